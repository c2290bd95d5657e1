/*
 * Map search base that adds a list callback and a location listener to BaseSearch; release runs
 * the base release first, then drops both references.
 */
package cn.gardario.proguard;

import android.content.Context;

import cn.gardario.common.util.LogUtil;
import cn.gardario.vui.service.ListListener;
import cn.gardario.vui.service.LocationListener2;

public class MapSearch extends BaseSearch {
	protected ListListener mapCallback;
	protected LocationListener2 listener;

	public MapSearch(Context context) {
		super(context);
	}

	@Override
	public void release() {
		super.release();
		LogUtil.d("BaseMapSearch", "release");
		mapCallback = null;
		listener = null;
	}
}
