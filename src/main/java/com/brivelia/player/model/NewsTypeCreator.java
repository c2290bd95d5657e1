/*
 * Parcel creator for NewsType that leaves all field reading to the package-private
 * NewsType(Parcel) constructor; newArray returns a NewsType array behind its declared Object[]
 * type.
 */
package com.brivelia.player.model;

import android.os.Parcel;
import android.os.Parcelable;

final class NewsTypeCreator implements Parcelable.Creator {

    NewsTypeCreator() {

    }

    @Override
    public NewsType createFromParcel(Parcel parcel) {
        return readNewsType(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newNewsTypeArray(i);
    }

    public NewsType readNewsType(Parcel parcel) {
        return new NewsType(parcel);
    }

    public NewsType[] newNewsTypeArray(int i) {
        return new NewsType[i];
    }

}
