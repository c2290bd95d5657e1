/*
 * Rebuilds a TopicItemBean from a Parcel by reading its fields one at a time. The untyped
 * createFromParcel and newArray hand off to the typed helpers.
 */
package com.brivelia.sport.browse.topic;

import android.os.Parcel;
import android.os.Parcelable;

final class TopicItemBeanCreator implements Parcelable.Creator {

	public TopicItemBean readTopicItem(Parcel parcel) {
		// Fields are read in a fixed order of strings and ints, which must match the order they
		// were written. A single mismatch shifts every field after it.
		TopicItemBean p = new TopicItemBean();
		p.act = parcel.readString();
		p.area = parcel.readString();
		p.bg = parcel.readString();
		p.cat = parcel.readString();
		p.cation = parcel.readInt();
		p.cid = parcel.readInt();
		p.quality = parcel.readString();
		p.desc = parcel.readString();
		p.hits = parcel.readInt();
		p.honour = parcel.readString();
		p.love = parcel.readInt();
		p.mark = parcel.readString();
		p.pic = parcel.readString();
		p.tickets = parcel.readString();
		p.title = parcel.readString();
		p.subTitle = parcel.readString();
		p.uuid = parcel.readString();
		p.year = parcel.readInt();
		return p;
	}

	public TopicItemBean[] newItemArray(int size) {
		return new TopicItemBean[size];
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return readTopicItem(source);
	}

	@Override
	public Object[] newArray(int size) {
		// Hands back a TopicItemBean array of the requested size through the raw Object[]
		// signature.
		return newItemArray(size);
	}

}
