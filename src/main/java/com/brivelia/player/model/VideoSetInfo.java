/*
 * Parcelable entry with an index, name, picture and page, carrying a list of playSiteInfos;
 * equality and hashing use idx, name and page only, and writeToParcel fixes the order
 * VideoSetInfoCreator reads.
 */
package com.brivelia.player.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class VideoSetInfo implements Parcelable{
    public int idx;
    public String name;
    public String pic;
    public ArrayList playSiteInfos = new ArrayList();
    public int page;
    public VideoSetInfo(int idx, String name) {
        this.idx = idx;
        this.name = name;
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public boolean equals(Object o) {
        if(o != null && o instanceof VideoSetInfo) {
            VideoSetInfo info = (VideoSetInfo)o;
            return idx == info.idx && name.equals(info.name) && page == info.page;
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // For idx 2, a null name and page 1 this gives 31 * (31 * 2) + 1 = 1923; pic and
        // playSiteInfos never change the hash.
        return 31 * (31 * idx + (name != null ? name.hashCode() : 0)) + page;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(idx);
        dest.writeString(name);
        dest.writeString(pic);
        // Each list element is written with its class name, which VideoSetInfoCreator resolves
        // with VideoSiteInfo's loader.
        dest.writeList(playSiteInfos);
        dest.writeInt(page);
    }
    
    public static final Parcelable.Creator CREATOR = new VideoSetInfoCreator();

    @Override
    public String toString() {
        return "VideoSetInfo [idx=" + idx + ", name=" + name + ", pic=" + pic
                + ", page=" + page + ", playSiteInfos=" + playSiteInfos + "]";
    }
}
