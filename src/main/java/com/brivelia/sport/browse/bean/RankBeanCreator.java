package com.brivelia.sport.browse.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class RankBeanCreator implements Parcelable.Creator<RankBean> {

	@Override
	public RankBean[] newArray(int size) {
		return new RankBean[size];
	}

	@Override
	public RankBean createFromParcel(Parcel in) {
		// Every field is a string except rank and points, which are ints. The writer must use the
		// same order and types, or every later field shifts.
		RankBean b = new RankBean();
		b.teamId=in.readString();
		b.teamName=in.readString();
		b.teamLogo=in.readString();
		b.rank=in.readInt();
		b.played=in.readString();
		b.won=in.readString();
		b.drawn=in.readString();
		b.lost=in.readString();
		b.goalsFor=in.readString();
		b.goalsAgainst=in.readString();
		b.points=in.readInt();
		b.goalDifference=in.readString();
		b.group=in.readString();
		b.league=in.readString();
		b.season=in.readString();
		b.percent=in.readString();
		b.status=in.readString();
		b.fumble=in.readString();
		return b;
	}

}
