package com.brivelia.sport.browse.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class ReserveBeanCreator implements Parcelable.Creator<ReserveBean> {

	@Override
	public ReserveBean[] newArray(int size) {
		return new ReserveBean[size];
	}

	@Override
	public ReserveBean createFromParcel(Parcel in) {
		// The schedule creator's layout, then the channel id. The read order must match what
		// ReserveBean writes.
		ReserveBean b = new ReserveBean();
		b.matchId=in.readLong();
		b.matchTime=in.readLong();
		b.homeTeam=in.readString();
		b.awayTeam=in.readString();
		b.score=in.readString();
		b.homeLogo=in.readString();
		b.awayLogo=in.readString();
		b.title=in.readString();
		b.channel=in.readString();
		b.endTime=in.readLong();
		b.awayScore=in.readString();
		b.channelId=in.readString();
		
		return b;
	}

}
