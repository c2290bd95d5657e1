package com.brivelia.player.parse;

import android.os.Parcelable;

/**
 * A parsed player model that can be handed between components in a Parcel.
 */
public interface IParseable extends Parcelable {
}
