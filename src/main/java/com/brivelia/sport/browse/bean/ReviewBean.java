package com.brivelia.sport.browse.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A played match with its replay sources (PlayUrl entries). Sent to the player as the
 * "player_extra" extra.
 */
public class ReviewBean extends VersusBaseBean {

	public static final Parcelable.Creator<VersusBaseBean> CREATOR = new ReviewBeanCreator();

	List playUrls;

	public List getPlayUrls() {
		return playUrls;
	}

	public void setPlayUrls(List playUrls) {
		this.playUrls = playUrls;
	}

	public String getHomeTeam() {
		return homeTeam;
	}

	public String getAwayTeam() {
		return awayTeam;
	}

	public String getMatchName() {
		return title;
	}

	@Override
	public void writeToParcel(Parcel p, int flags) {
		super.writeToParcel(p, flags);
		p.writeString(title);
		p.writeString(channel);
		p.writeList(playUrls);
		p.writeLong(endTime);
		p.writeString(awayScore);
	}

}
