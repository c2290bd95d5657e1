/*
 * A serializable record for one live channel, filled from a database row, whose identity is the
 * pair of channel ID and group.
 */
package com.brivelia.live;

import java.io.Serializable;
import java.util.ArrayList;

public class LiveChannel implements Serializable {

	public String title;
	public String channelId;
	public String qxdCode;
	public String epgCode;
	public String area;
	public String[] urlList;
	public String[] tsUrls;
	public String defaultGroup = "默认";
	/**
	 * Holds LiveType entries, one per category of the channel.
	 */
	public ArrayList types = null;

	public boolean hasEpg = false;
	public boolean hasBackup = false;
	public int channelNum;
	public int sortOrder = 0;
	public int state = 0;
	public boolean favorite = false;
	public boolean hidden = false;
	@Override
	public boolean equals(Object o) {
		if(o instanceof LiveChannel) {
			LiveChannel channel2 = (LiveChannel)o;
			// The same channelId under two different groups counts as two distinct channels.
			return channelId.equals(channel2.channelId) && defaultGroup.equals(channel2.defaultGroup);

		} else {
			return super.equals(o);
		}
	}
	@Override
	public int hashCode() {
		// Uses the same two fields as equals so hashed collections agree, with a null field
		// counting as 0; for example, id hash h with a null group gives 31*h.
		return 31 * (channelId != null ? channelId.hashCode() : 0) + (defaultGroup != null ? defaultGroup.hashCode() : 0);
	}
	@Override
	public String toString() {
		return "LiveChannel[" + title + "]" + defaultGroup;
	}
	

}
