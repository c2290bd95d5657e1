package com.brivelia.sport.browse.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * newArray returns ScheduleBean[], which is allowed where a VersusBaseBean[] is expected.
 */
final class ScheduleBeanCreator implements Parcelable.Creator<VersusBaseBean> {

	@Override
	public ScheduleBean[] newArray(int size) {
		return new ScheduleBean[size];
	}

	@Override
	public VersusBaseBean createFromParcel(Parcel in) {
		// Reads the seven base versus fields, then title, channel, end time and away score, in writer
		// order.
		ScheduleBean bean = new ScheduleBean();
		bean.matchId = in.readLong();
		bean.matchTime = in.readLong();
		bean.homeTeam = in.readString();
		bean.awayTeam = in.readString();
		bean.score = in.readString();
		bean.homeLogo = in.readString();
		bean.awayLogo = in.readString();
		bean.title = in.readString();
		bean.channel = in.readString();
		bean.endTime = in.readLong();
		bean.awayScore = in.readString();
		return bean;
	}

}
