/*
 * Rebuilds VideoUrl from a Parcel by reading start, end, quality, url and srtUrl in the order
 * writeToParcel wrote them; extras stay as the new object's empty map.
 */
package com.brivelia.player.model;

import android.os.Parcel;
import android.os.Parcelable;

final class VideoUrlCreator implements Parcelable.Creator {
    VideoUrlCreator() {

    }

    @Override
    public VideoUrl createFromParcel(Parcel parcel) {
        VideoUrl videoUrl = new VideoUrl();
        videoUrl.start = parcel.readInt();
        videoUrl.end = parcel.readInt();
        videoUrl.quality = parcel.readInt();
        videoUrl.url = parcel.readString();
        videoUrl.srtUrl = parcel.readString();
        return videoUrl;
    }

    @Override
    public VideoUrl[] newArray(int i) {
        return newVideoUrlArray(i);
    }

    public VideoUrl[] newVideoUrlArray(int i) {
        return new VideoUrl[i];
    }

}
