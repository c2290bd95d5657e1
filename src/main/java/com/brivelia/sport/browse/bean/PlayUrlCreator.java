/*
 * Rebuilds a PlayUrl from a parcel, reading the name and then the URL array, the order the writer
 * must use.
 */
package com.brivelia.sport.browse.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class PlayUrlCreator implements Parcelable.Creator<PlayUrl> {

	@Override
	public PlayUrl[] newArray(int size) {
		return new PlayUrl[size];
	}

	@Override
	public PlayUrl createFromParcel(Parcel in) {
		PlayUrl capt = new PlayUrl();
		capt.name = in.readString();
		capt.urls = in.createStringArray();
		return capt;
	}

}
