/*
 * Collects MediaInfo items and returns their albums, artists or titles as lists in the order the
 * items were added, until release drops the backing list for good.
 */
package cn.gardario.vui.modes;

import cn.gardario.common.util.LogUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AudioMedia {
	public static final String TAG = "AudioMedia";
	/**
	 * Only addMediaInfo adds to this raw list, so each element is a MediaInfo; release sets it to
	 * null, which every method checks first.
	 */
	private List mMediaList = new ArrayList();

	public void addMediaInfo(MediaInfo mi) {
		if (null == mMediaList) {
			LogUtil.e(TAG, "addMediaInfo;mMediaList has been released!");
		} else {
			mMediaList.add(mi);
		}
	}

	public List getMediaAlbum() {
		if (null == mMediaList) {
			LogUtil.e(TAG, "getMediamAlbum;mMediaList has been released!");
			return null;
		}

		// Builds a new list on each call, so callers can change it without touching the stored
		// items; an empty store gives an empty list, not null.
		List mAlbum = new ArrayList();
		Iterator iter = mMediaList.iterator();
		while (iter.hasNext()) {
			MediaInfo mMediaInfo = (MediaInfo) iter.next();
			mAlbum.add(mMediaInfo.getAlbum());
		}
		return mAlbum;
	}

	public List getMediaArtist() {
		if (null == mMediaList) {
			LogUtil.e(TAG, "getMediaArtist;mMediaList has been released!");
			return null;
		}

		List mArtist = new ArrayList();
		Iterator iter = mMediaList.iterator();
		while (iter.hasNext()) {
			MediaInfo mMediaInfo = (MediaInfo) iter.next();
			mArtist.add(mMediaInfo.getArtist());
		}
		return mArtist;
	}

	public List getMediaTitle() {
		if (null == mMediaList) {
			LogUtil.e(TAG, "getMediaTitle;mMediaList has been released!");
			return null;
		}

		List mTitle = new ArrayList();
		Iterator iter = mMediaList.iterator();
		while (iter.hasNext()) {
			MediaInfo mMediaInfo = (MediaInfo) iter.next();
			mTitle.add(mMediaInfo.getTitle());
		}
		return mTitle;
	}

	public void release(){
		if (null != mMediaList) {
			mMediaList.clear();
		}
		mMediaList = null;
	}
}
