package com.brivelia.sport.browse.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A match that can be reserved, with the live channel that shows it. Sent to the alarm receiver
 * as the "alarm_extra" extra.
 */
public class ReserveBean extends VersusBaseBean {

	public static final Parcelable.Creator<ReserveBean> CREATOR = new ReserveBeanCreator();

	String channelId;

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getChannelName() {
		return channel;
	}

	public void setChannelName(String channelName) {
		this.channel = channelName;
	}

	@Override
	public void writeToParcel(Parcel p, int flags) {
		super.writeToParcel(p, flags);
		p.writeString(title);
		p.writeString(channel);
		p.writeLong(endTime);
		p.writeString(awayScore);
		p.writeString(channelId);
	}

}
