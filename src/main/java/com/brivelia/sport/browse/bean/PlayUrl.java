package com.brivelia.sport.browse.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One source of a video: the site name and its links. A link holding several fragments is split
 * on '#' by the loaders, so urls holds the fragments in play order.
 */
public class PlayUrl implements Parcelable {

	public static final Parcelable.Creator<PlayUrl> CREATOR = new PlayUrlCreator();

	String name;
	String[] urls;

	/** The site, shown as the play source. */
	public String getPlayAddress() {
		return name;
	}

	public void setSite(String site) {
		this.name = site;
	}

	public String[] getUrls() {
		return urls;
	}

	public void setUrls(String[] urls) {
		this.urls = urls;
	}

	public String[] getLinks() {
		return urls;
	}

	public void setLinks(String[] links) {
		this.urls = links;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel p, int flags) {
		p.writeString(name);
		p.writeStringArray(urls);
	}

}
