package com.brivelia.player.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 帐号信息
 */
public class Account implements Parcelable {
    public String name;
    public String type;

    public Account(String name, String type) {
        this.name = name;
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order must match AccountCreator: name, type.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(type);
    }

    public static final Parcelable.Creator CREATOR = new AccountCreator();
}
