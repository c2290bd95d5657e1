/*
 * Rebuilds VideoDescribe from a Parcel by assigning its fields one by one after the no-argument
 * constructor; newArray returns a VideoDescribe array behind an Object[] signature.
 */
package com.brivelia.player.model;

import android.os.Parcel;
import android.os.Parcelable;

final class VideoDescribeCreator implements Parcelable.Creator {

    VideoDescribeCreator() {

    }

    @Override
    public VideoDescribe createFromParcel(Parcel parcel) {
        return readVideoDescribe(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newVideoDescribeArray(i);
    }

    public VideoDescribe readVideoDescribe(Parcel parcel) {
        // A Parcel holds no field names, so these 23 reads must follow exactly the order and types
        // the writer used; one shifted string or int misaligns every later field. For instance,
        // uuid is the first string and cid the int right after it, so swapping cid and title would
        // read each from the other's slot.
        VideoDescribe videoDescribe = new VideoDescribe();
        videoDescribe.uuid = parcel.readString();
        videoDescribe.cid = parcel.readInt();
        videoDescribe.title = parcel.readString();
        videoDescribe.pic = parcel.readString();
        videoDescribe.director = parcel.readString();
        videoDescribe.actor = parcel.readString();
        videoDescribe.area = parcel.readString();
        videoDescribe.year = parcel.readString();
        videoDescribe.desc = parcel.readString();
        videoDescribe.language = parcel.readString();
        videoDescribe.type = parcel.readString();
        videoDescribe.score = parcel.readString();
        videoDescribe.updateTime = parcel.readString();
        videoDescribe.alias = parcel.readString();
        videoDescribe.site = parcel.readString();
        videoDescribe.total = parcel.readInt();
        videoDescribe.subtitle = parcel.readString();
        videoDescribe.totalPage = parcel.readInt();
        videoDescribe.quality = parcel.readInt();
        videoDescribe.duration = parcel.readInt();
        videoDescribe.playCount = parcel.readInt();
        videoDescribe.state = parcel.readInt();
        videoDescribe.extra = parcel.readString();
        return videoDescribe;
    }

    public VideoDescribe[] newVideoDescribeArray(int i) {
        return new VideoDescribe[i];
    }

}
