package com.brivelia.sport.browse.variety;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One variety show. The show's uuid is kept as eventId and its video id as playUrl, the names
 * VarietyBeanCreator reads them back under.
 */
public class VarietyBean implements Parcelable {

	public static final Parcelable.Creator CREATOR = new VarietyBeanCreator();

	String title;
	String backgroundUrl;
	String description;
	String logoUrl;
	String showTimeUrl;
	String subtitle;
	String eventId;
	String playUrl;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setDesc(String desc) {
		this.description = desc;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public void setBg(String bg) {
		this.backgroundUrl = bg;
	}

	public void setPic(String pic) {
		this.logoUrl = pic;
	}

	public void setPic2(String pic2) {
		this.showTimeUrl = pic2;
	}

	public void setUuid(String uuid) {
		this.eventId = uuid;
	}

	public void setVid(String vid) {
		this.playUrl = vid;
	}

	public String getName() {
		return title;
	}

	public String getBackgroundUrl() {
		return backgroundUrl;
	}

	public String getDescription() {
		return description;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public String getShowTimeUrl() {
		return showTimeUrl;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getEventId() {
		return eventId;
	}

	/** The show's uuid. */
	public String getId() {
		return eventId;
	}

	/** The show's video id. */
	public String getType() {
		return playUrl;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel p, int flags) {
		p.writeString(title);
		p.writeString(backgroundUrl);
		p.writeString(description);
		p.writeString(logoUrl);
		p.writeString(showTimeUrl);
		p.writeString(subtitle);
		p.writeString(eventId);
		p.writeString(playUrl);
	}

	@Override
	public String toString() {
		return "VarietyBean [title=" + title + ", subtitle=" + subtitle + ", uuid=" + eventId + ", vid="
				+ playUrl + "]";
	}
}
