/*
 * Rebuilds Account objects from a Parcel by reading two strings in order and passing them to the
 * Account constructor; newArray only allocates an empty typed array.
 */
package com.brivelia.player.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AccountCreator implements Parcelable.Creator {

    public AccountCreator() {

    }

    @Override
    public Account createFromParcel(Parcel parcel) {
        return readAccount(parcel);
    }

    @Override
    public Account[] newArray(int i) {
        return newAccountArray(i);
    }

    public Account readAccount(Parcel parcel) {
        return new Account(parcel.readString(), parcel.readString());
    }

    public Account[] newAccountArray(int i) {
        return new Account[i];
    }

}
