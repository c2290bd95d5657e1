/*
 * Parcelable playback description for one title: identity, picture, category id, counters and a
 * list of per-set entries; writeToParcel defines the order VideoPlayInfoCreator reads back.
 */
package com.brivelia.player.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivelia.dev.common.logging.LogUtil2;

import java.util.ArrayList;

/**
 * 电影播放信息
 */
public class VideoPlayInfo implements Parcelable {
    public String uuid;
    public String title;
    public int total = 1;
    public ArrayList setsInfo = new ArrayList();
    public int totalPage =1;
    public int realTotal=1;
    public String pic;
    public int cid;
    
    public VideoPlayInfo() {
    }
    
    public VideoPlayInfo(String uuid, String title) {
        this.uuid = uuid;
        this.title = title;
    }
    
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Every toString call also logs totalPage and realTotal through LogUtil2, so printing this
        // object has a logging side effect.
        LogUtil2.info("totalPage="+totalPage+", realTotal ="+realTotal);
        return "VideoPlayInfo [uuid=" + uuid + ", title=" + title + ", pic="
                + pic + ", cid=" + cid + ", total=" + total + ", mSetsInfo="
                + setsInfo +", totalPage="+ totalPage+ "]";
    }

    @Override
    public void writeToParcel(Parcel dest, int arg1) {
        dest.writeString(uuid);
        dest.writeString(title);
        dest.writeInt(total);
        // writeList stores each element with its class name, and the reader supplies
        // VideoSetInfo's class loader to resolve them.
        dest.writeList(setsInfo);
        dest.writeString(pic);
        dest.writeInt(cid);
        dest.writeInt(totalPage);
        dest.writeInt(realTotal);
    }

    public static final Parcelable.Creator CREATOR = new VideoPlayInfoCreator();

}
