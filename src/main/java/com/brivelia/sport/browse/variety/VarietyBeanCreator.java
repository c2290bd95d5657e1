/*
 * Rebuilds a VarietyBean from a Parcel by reading eight strings in a fixed order. The order must
 * match the order in which the strings were written, or values land in the wrong fields. newArray
 * returns a typed VarietyBean array of the requested size.
 */
package com.brivelia.sport.browse.variety;

import android.os.Parcel;
import android.os.Parcelable;

final class VarietyBeanCreator implements
        Parcelable.Creator {
    public VarietyBean parse(Parcel in) {
        VarietyBean b = new VarietyBean();
        b.title = in.readString();
        b.backgroundUrl = in.readString();
        b.description = in.readString();
        b.logoUrl = in.readString();
        b.showTimeUrl = in.readString();
        b.subtitle = in.readString();
        b.eventId = in.readString();
        b.playUrl = in.readString();
        return b;
    }

    public VarietyBean[] newBeanArray(int size) {
        return new VarietyBean[size];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return parse(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newBeanArray(size);
    }
}
