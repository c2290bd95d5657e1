package com.brivelia.player.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 影片描述
 */
public class VideoDescribe implements Parcelable {
    public String uuid;
    public int cid;
    public String title;
    public String pic;
    public String director;
    public String actor;
    public String area;
    public String year;
    public String desc;
    public String language;
    public String type;
    public String score;
    public String updateTime;
    public String alias;
    public String site;
    public int total;
    public String subtitle;
    public int totalPage;
    public int quality;
    public int duration;
    public int playCount;
    public int state;
    public String extra;

    public VideoDescribe() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order must match VideoDescribeCreator.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uuid);
        dest.writeInt(cid);
        dest.writeString(title);
        dest.writeString(pic);
        dest.writeString(director);
        dest.writeString(actor);
        dest.writeString(area);
        dest.writeString(year);
        dest.writeString(desc);
        dest.writeString(language);
        dest.writeString(type);
        dest.writeString(score);
        dest.writeString(updateTime);
        dest.writeString(alias);
        dest.writeString(site);
        dest.writeInt(total);
        dest.writeString(subtitle);
        dest.writeInt(totalPage);
        dest.writeInt(quality);
        dest.writeInt(duration);
        dest.writeInt(playCount);
        dest.writeInt(state);
        dest.writeString(extra);
    }

    public static final Parcelable.Creator CREATOR = new VideoDescribeCreator();
}
