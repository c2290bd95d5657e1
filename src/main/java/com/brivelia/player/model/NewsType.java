/*
 * Parcelable category record holding a name, a uuid and a count; its only constructor reads those
 * three fields back in the same order writeToParcel writes them, and NewsTypeCreator calls it.
 */
package com.brivelia.player.model;

import android.os.Parcel;
import android.os.Parcelable;

public class NewsType implements Parcelable {
    public String name;
    public String uuid;
    /**
     * Starts at -1, but the Parcel constructor always overwrites it with the stored int.
     */
    public int totalNum = -1;
    NewsType(Parcel in) {
        this.name = in.readString();
        this.uuid = in.readString();
        this.totalNum = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeString(uuid);
        out.writeInt(totalNum);
    }
    
    @Override
    public boolean equals(Object object) {
        if (object != null) {
            final NewsType o = (NewsType)object;
            return o.name.equals(this.name) && o.uuid.equals(this.uuid) ;
        }
        return super.equals(object);
    }

    @Override
    public int hashCode() {
        // Hashes only name and uuid, the same fields equals compares, so totalNum never affects
        // lookups; name "a" (97) with a null uuid gives 31 * 97 = 3007.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (uuid != null ? uuid.hashCode() : 0);
        return result;
    }

    public static final Parcelable.Creator CREATOR = new NewsTypeCreator();

    @Override
    public String toString() {
        return "NewsType [name=" + name + ", uuid=" + uuid + ", totalNum="
                + totalNum + "]";
    }
}
