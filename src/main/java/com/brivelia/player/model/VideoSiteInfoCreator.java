/*
 * Rebuilds VideoSiteInfo from a Parcel: the first two strings become site and link, then srtUrl
 * and the VideoUrl list follow.
 */
package com.brivelia.player.model;

import android.os.Parcel;
import android.os.Parcelable;

final class VideoSiteInfoCreator implements Parcelable.Creator {

    VideoSiteInfoCreator() {

    }

    @Override
    public VideoSiteInfo createFromParcel(Parcel parcel) {
        VideoSiteInfo videoSiteInfo = new VideoSiteInfo(parcel.readString(),
                parcel.readString());
        videoSiteInfo.srtUrl = parcel.readString();
        // The list is resolved with VideoUrl's class loader and replaces the empty default list.
        videoSiteInfo.videoUrls = parcel.readArrayList(VideoUrl.class
                .getClassLoader());
        return videoSiteInfo;
    }

    @Override
    public VideoSiteInfo[] newArray(int i) {
        return newVideoSiteInfoArray(i);
    }

    public VideoSiteInfo[] newVideoSiteInfoArray(int i) {
        return new VideoSiteInfo[i];
    }

}
