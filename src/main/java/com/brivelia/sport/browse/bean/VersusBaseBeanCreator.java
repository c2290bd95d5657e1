/*
 * Rebuilds a VersusBaseBean from a parcel: two longs, then five strings. The schedule, reserve and
 * review creators read this same prefix before their own fields.
 */
package com.brivelia.sport.browse.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class VersusBaseBeanCreator implements Parcelable.Creator<VersusBaseBean> {

	@Override
	public VersusBaseBean[] newArray(int size) {
		return new VersusBaseBean[size];
	}

	@Override
	public VersusBaseBean createFromParcel(Parcel in) {
		VersusBaseBean bean = new VersusBaseBean();
		bean.matchId=in.readLong();
		bean.matchTime=in.readLong();
		bean.homeTeam=in.readString();
		bean.awayTeam=in.readString();
		bean.score=in.readString();
		bean.homeLogo=in.readString();
		bean.awayLogo=in.readString();
		return bean;

	}

}
