/*
 * Parcelable video entry with title, picture and link, plus a position, an optional NewsType and a
 * source URL. writeToParcel fixes the field order that NewsVideoCreator reads back, and equality
 * and hashing use only title, pic and link.
 */
package com.brivelia.player.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivelia.player.parse.IParseable;

public class NewsVideo implements IParseable {
	public String title;
	public String pic;
	public String link;
	public int index;
	public NewsType type;
	public String originUrl;
	
	public NewsVideo(String title, String pic, String link) {
		this.title = title;
		this.pic = pic;
		this.link = link;
	}

	@Override
	public int describeContents() {
	    return 0;
	}

	@Override
	public boolean equals(Object arg0) {
	    if (arg0 != null) {
	        final NewsVideo o = (NewsVideo)arg0;
	        return this.title.equals(o.title) && this.pic.equals(o.pic) && this.link.equals(o.link);
	    }
	    return super.equals(arg0);
	}

	@Override
	public int hashCode() {
	    // Uses the same three fields as equals; for title "a" (97) with null pic and link the
	    // result is 31 * 31 * 97 = 93217.
	    int result = title != null ? title.hashCode() : 0;
	    result = 31 * result + (pic != null ? pic.hashCode() : 0);
	    result = 31 * result + (link != null ? link.hashCode() : 0);
	    return result;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	    dest.writeString(this.title);
	    dest.writeString(this.pic);
	    dest.writeString(this.link);
	    dest.writeString(this.originUrl);
	    dest.writeInt(this.index);
	    // Written last and as a nested Parcelable with its class name, so a null type is read back
	    // as null by NewsVideoCreator.
	    dest.writeParcelable(type, flags);
	}
	
	public static final Parcelable.Creator CREATOR = new NewsVideoCreator();

    @Override
    public String toString() {
        return "NewsVideo [title=" + title + ", pic=" + pic + ", link=" + link
                + ", originUrl=" + originUrl + ", type=" + type + "]";
    }
}
