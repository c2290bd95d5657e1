/*
 * Parcelable stream entry holding a time range, quality level, URL and subtitle URL; it sorts by
 * quality, compares equal on start, end, quality and url, and round-trips through VideoUrlCreator.
 */
package com.brivelia.player.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivelia.player.parse.IParseable;

import java.util.HashMap;

/**
 * 视频信息
 * 
 * 属性：开始时间，结束时间，清晰度，播放的地址
 */
public class VideoUrl implements IParseable, Comparable {
	
    public int start = -1;
    public int end = -1;
    public int quality = 0;
    public String url = null;
    public String srtUrl = null;
    public HashMap extras = new HashMap();

    private int flag =0;
    
    public VideoUrl() {
    	
    }
    
    // higher quality sorts first
    public int compareQuality(VideoUrl value){
		if(this.quality > value.quality){
			return -1;
		}else if(this.quality < value.quality){
			return 1;
		}
		return 0;
	}
    @Override
	public int compareTo(Object another) {
		// Casts the argument, so comparing with anything other than a VideoUrl throws
		// ClassCastException; quality 3 against quality 1 returns -1.
		return compareQuality((VideoUrl) another);
	}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only start, end, quality, url and srtUrl are written; extras and flag are not, so a copy
        // read back has an empty extras map and flag 0.
        dest.writeInt(start);
        dest.writeInt(end);
        dest.writeInt(quality);
        dest.writeString(url);
        dest.writeString(srtUrl);
    }
    
    @Override
    public boolean equals(Object object) {
        if (object != null && object instanceof VideoUrl) {
            final VideoUrl o = (VideoUrl) object;
            return o.start == this.start && o.end == this.end
                    && o.quality == this.quality && o.url.equals(this.url);
        }
        return super.equals(object);
    }

    @Override
    public int hashCode() {
        // With the defaults start -1, end -1, quality 0 and a null url the hash is 31 * (31 * -32)
        // = -30752.
        return 31 * (31 * (31 * start + end) + quality) + (url != null ? url.hashCode() : 0);
    }
    
    public static final Parcelable.Creator CREATOR = new VideoUrlCreator();

    @Override
    public String toString() {
        return "VideoUrl [start=" + start + ", end=" + end + ", quality="
                + quality + ", url=" + url + ", srtUrl=" + srtUrl + "]";
    }
}
