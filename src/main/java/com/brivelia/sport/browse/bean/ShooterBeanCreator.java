/*
 * Rebuilds a ShooterBean from a parcel: rank, name, goals, penalties, team name, logo and assists.
 * The ints and strings must come in exactly the order the writer used.
 */
package com.brivelia.sport.browse.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class ShooterBeanCreator implements Parcelable.Creator<ShooterBean> {

	@Override
	public ShooterBean[] newArray(int size) {
		return new ShooterBean[size];
	}

	@Override
	public ShooterBean createFromParcel(Parcel in) {
		ShooterBean b = new ShooterBean();
		b.rank = in.readInt();
		b.playerName = in.readString();
		b.goals=in.readInt();
		b.penalties=in.readInt();
		b.teamName=in.readString();
		b.playerLogo=in.readString();
		b.assists=in.readInt();
		return b;
	}

}
