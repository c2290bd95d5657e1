/*
 * Rebuilds a ReviewBean from a parcel. It reads the same fields as the schedule creator, with the
 * play URL list read between channel and end time.
 */
package com.brivelia.sport.browse.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class ReviewBeanCreator implements Parcelable.Creator<VersusBaseBean> {

	@Override
	public VersusBaseBean[] newArray(int size) {
		// The array is a ReviewBean[], so storing any other VersusBaseBean in it throws
		// ArrayStoreException.
		return new ReviewBean[size];
	}

	@Override
	public VersusBaseBean createFromParcel(Parcel in) {
		ReviewBean b = new ReviewBean();
		b.matchId=in.readLong();
		b.matchTime=in.readLong();
		b.homeTeam=in.readString();
		b.awayTeam=in.readString();
		b.score=in.readString();
		b.homeLogo=in.readString();
		b.awayLogo=in.readString();
		b.title=in.readString();
		b.channel=in.readString();
		// playUrls follows channel. PlayUrl's class loader lets readArrayList rebuild its elements.
		b.playUrls=in.readArrayList(PlayUrl.class.getClassLoader());
		b.endTime=in.readLong();
		b.awayScore=in.readString();
		return b;
	}

}
