/*
 * Rebuilds VideoDetailInfo from a Parcel: seventeen strings, then five ints, then the per-set map,
 * all in the order the writer produced them.
 */
package com.brivelia.player.model;

import android.os.Parcel;
import android.os.Parcelable;

final class VideoDetailInfoCreator implements Parcelable.Creator {

    VideoDetailInfoCreator() {

    }

    @Override
    public VideoDetailInfo createFromParcel(Parcel parcel) {
        return readVideoDetailInfo(parcel);
    }

    @Override
    public VideoDetailInfo[] newArray(int i) {
        return newVideoDetailInfoArray(i);
    }

    public VideoDetailInfo readVideoDetailInfo(Parcel parcel) {
        VideoDetailInfo videoDetailInfo = new VideoDetailInfo();
        // Unlike VideoDescribeCreator, all strings come before the ints here, so this sequence
        // cannot be reordered without changing its writer in the same way.
        videoDetailInfo.uuid = parcel.readString();
        videoDetailInfo.title = parcel.readString();
        videoDetailInfo.pic = parcel.readString();
        videoDetailInfo.director = parcel.readString();
        videoDetailInfo.actor = parcel.readString();
        videoDetailInfo.area = parcel.readString();
        videoDetailInfo.year = parcel.readString();
        videoDetailInfo.desc = parcel.readString();
        videoDetailInfo.type = parcel.readString();
        videoDetailInfo.language = parcel.readString();
        videoDetailInfo.score = parcel.readString();
        videoDetailInfo.alias = parcel.readString();
        videoDetailInfo.updateTime = parcel.readString();
        videoDetailInfo.site = parcel.readString();
        videoDetailInfo.subtitle = parcel.readString();
        videoDetailInfo.tags = parcel.readString();
        videoDetailInfo.extra = parcel.readString();
        videoDetailInfo.cid = parcel.readInt();
        videoDetailInfo.total = parcel.readInt();
        videoDetailInfo.totalPage = parcel.readInt();
        videoDetailInfo.quality = parcel.readInt();
        videoDetailInfo.duration = parcel.readInt();
        // readMap adds entries into the map already held by setInfoMap rather than replacing it,
        // so that field must be non-null after construction; values are resolved with
        // VideoSetInfo's class loader.
        parcel.readMap(videoDetailInfo.setInfoMap, VideoSetInfo.class.getClassLoader());
        return videoDetailInfo;
    }

    public VideoDetailInfo[] newVideoDetailInfoArray(int i) {
        return new VideoDetailInfo[i];
    }

}
