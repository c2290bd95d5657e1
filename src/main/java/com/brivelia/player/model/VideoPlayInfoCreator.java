/*
 * Rebuilds VideoPlayInfo from a Parcel, reading uuid, title, total, the set list, pic, cid,
 * totalPage and realTotal in the order writeToParcel wrote them.
 */
package com.brivelia.player.model;

import android.os.Parcel;
import android.os.Parcelable;

final class VideoPlayInfoCreator implements Parcelable.Creator {
    VideoPlayInfoCreator() {

    }

    @Override
    public VideoPlayInfo createFromParcel(Parcel parcel) {
        VideoPlayInfo videoPlayInfo = new VideoPlayInfo(parcel.readString(),
                parcel.readString());
        videoPlayInfo.total = parcel.readInt();
        // readArrayList returns a new list that replaces the default one; its VideoSetInfo
        // elements are resolved with that class's loader.
        videoPlayInfo.setsInfo = parcel.readArrayList(VideoSetInfo.class
                .getClassLoader());
        videoPlayInfo.pic = parcel.readString();
        videoPlayInfo.cid = parcel.readInt();
        videoPlayInfo.totalPage = parcel.readInt();
        videoPlayInfo.realTotal = parcel.readInt();
        return videoPlayInfo;
    }

    @Override
    public VideoPlayInfo[] newArray(int i) {
        return newVideoPlayInfoArray(i);
    }

    public VideoPlayInfo[] newVideoPlayInfoArray(int i) {
        return new VideoPlayInfo[i];
    }

}
