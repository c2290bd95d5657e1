/*
 * Rebuilds VideoSetInfo from a Parcel: idx and name go to the constructor in argument order, then
 * pic, the site list and page follow the writeToParcel order.
 */
package com.brivelia.player.model;

import android.os.Parcel;
import android.os.Parcelable;

final class VideoSetInfoCreator implements Parcelable.Creator {
    VideoSetInfoCreator() {

    }

    @Override
    public VideoSetInfo createFromParcel(Parcel parcel) {
        VideoSetInfo videoSetInfo = new VideoSetInfo(parcel.readInt(), parcel.readString());
        videoSetInfo.pic = parcel.readString();
        // Replaces the constructor's empty list with the list read back from the parcel.
        videoSetInfo.playSiteInfos = parcel.readArrayList(VideoSiteInfo.class.getClassLoader());
        videoSetInfo.page = parcel.readInt();
        return videoSetInfo;
    }

    @Override
    public VideoSetInfo[] newArray(int i) {
        return newVideoSetInfoArray(i);
    }

    public VideoSetInfo[] newVideoSetInfoArray(int i) {
        return new VideoSetInfo[i];
    }

}
