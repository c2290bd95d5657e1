/*
 * Parcelable source entry with a site, a link, a subtitle URL and a list of VideoUrl streams,
 * written in the order VideoSiteInfoCreator reads back.
 */
package com.brivelia.player.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class VideoSiteInfo implements Parcelable {
    
    public String mlink;
    public String mSite;
    public String srtUrl;
    public ArrayList videoUrls = new ArrayList();

    public VideoSiteInfo(String site, String link) {
        mlink = link;
        mSite = site;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Site is written before link to match the constructor's (site, link) parameter order,
        // which the creator passes its first two reads into.
        dest.writeString(mSite);
        dest.writeString(mlink);
        dest.writeString(srtUrl);
        dest.writeList(videoUrls);
    }

    public static final Parcelable.Creator CREATOR = new VideoSiteInfoCreator();

    @Override
    public String toString() {
        return "VideoSiteInfo [mlink=" + mlink + ", mSite=" + mSite
                + ", srtUrl=" + srtUrl + ", mVideoUrlMap=" + videoUrls + "]";
    }

}
