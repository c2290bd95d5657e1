package com.brivelia.player.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * 影片详情，setInfoMap 存放各站点的分集信息（VideoSetInfo）
 */
public class VideoDetailInfo implements Parcelable {
    public String uuid;
    public String title;
    public String pic;
    public String director;
    public String actor;
    public String area;
    public String year;
    public String desc;
    public String type;
    public String language;
    public String score;
    public String alias;
    public String updateTime;
    public String site;
    public String subtitle;
    public String tags;
    public String extra;
    public int cid;
    public int total;
    public int totalPage;
    public int quality;
    public int duration;
    public Map setInfoMap = new HashMap();

    public VideoDetailInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order must match VideoDetailInfoCreator: seventeen strings, five ints, then the map.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uuid);
        dest.writeString(title);
        dest.writeString(pic);
        dest.writeString(director);
        dest.writeString(actor);
        dest.writeString(area);
        dest.writeString(year);
        dest.writeString(desc);
        dest.writeString(type);
        dest.writeString(language);
        dest.writeString(score);
        dest.writeString(alias);
        dest.writeString(updateTime);
        dest.writeString(site);
        dest.writeString(subtitle);
        dest.writeString(tags);
        dest.writeString(extra);
        dest.writeInt(cid);
        dest.writeInt(total);
        dest.writeInt(totalPage);
        dest.writeInt(quality);
        dest.writeInt(duration);
        dest.writeMap(setInfoMap);
    }

    public static final Parcelable.Creator CREATOR = new VideoDetailInfoCreator();
}
