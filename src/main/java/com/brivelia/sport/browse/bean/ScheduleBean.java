package com.brivelia.sport.browse.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivelia.sport.util.DateUtil;

/**
 * One match of a schedule round.
 */
public class ScheduleBean extends VersusBaseBean {

	public static final Parcelable.Creator<VersusBaseBean> CREATOR = new ScheduleBeanCreator();

	/** The match day, which groups a round's matches. */
	public String getDate() {
		return DateUtil.formatMillis(matchTime, "yyyy-MM-dd");
	}

	public long getMatchTime() {
		return matchTime;
	}

	public String getTeam1Name() {
		return homeTeam;
	}

	public String getTeam2Name() {
		return awayTeam;
	}

	public String getTeam1Score() {
		return score;
	}

	public String getTeam2Score() {
		return awayScore;
	}

	@Override
	public void writeToParcel(Parcel p, int flags) {
		super.writeToParcel(p, flags);
		p.writeString(title);
		p.writeString(channel);
		p.writeLong(endTime);
		p.writeString(awayScore);
	}

}
