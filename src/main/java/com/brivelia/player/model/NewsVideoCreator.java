/*
 * Rebuilds NewsVideo from a Parcel in the exact order NewsVideo.writeToParcel used: three
 * constructor strings, originUrl, index, then the nested NewsType.
 */
package com.brivelia.player.model;

import android.os.Parcel;
import android.os.Parcelable;

final class NewsVideoCreator implements Parcelable.Creator {

    NewsVideoCreator() {

    }

    @Override
    public NewsVideo createFromParcel(Parcel parcel) {
        return readNewsVideo(parcel);
    }

    @Override
    public NewsVideo[] newArray(int i) {
        return newNewsVideoArray(i);
    }

    public NewsVideo readNewsVideo(Parcel parcel) {
        // Java evaluates arguments left to right, so the first three reads land in title, pic and
        // link respectively.
        NewsVideo video = new NewsVideo(parcel.readString(), parcel.readString(), parcel.readString());
        video.originUrl = parcel.readString();
        video.index = parcel.readInt();
        video.type = (NewsType) parcel.readParcelable(NewsType.class.getClassLoader());
        return video;
    }

    public NewsVideo[] newNewsVideoArray(int i) {
        return new NewsVideo[i];
    }

}
