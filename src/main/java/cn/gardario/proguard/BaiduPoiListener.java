package cn.gardario.proguard;

import cn.gardario.common.util.ErrorUtil;
import cn.gardario.common.util.LogUtil;

import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns Baidu POI replies into PoiInfo lists for owner.mapCallback, then destroys the searcher.
 */
final class BaiduPoiListener implements OnGetPoiSearchResultListener {
	final BaiduSearchService owner;

	BaiduPoiListener(BaiduSearchService owner) {
		this.owner = owner;
	}

	@Override
	public void onGetPoiResult(PoiResult result) {
		if (owner.isCancelled() || owner.isTimedOut())
			return;
		LogUtil.d("BaiduSearch", "onGetPoiResult:result " + result);
		owner.cancelTimeout();
		ErrorUtil error;
		ArrayList poiInfos = null;
		List pois = result != null ? result.getAllPoi() : null;
		if (result == null || result.error != null || pois == null || pois.size() == 0) {
			error = LocationError.fromCode(-102000);
			if (result != null && result.error != null)
				error.message = result.error.name();
		} else {
			error = LocationError.fromCode(0);
			poiInfos = new ArrayList();
			for (int i = 0; i < pois.size(); i++)
				poiInfos.add(BaiduSearchService.convertPoiInfo(
						(com.baidu.mapapi.search.core.PoiInfo) pois.get(i)));
		}
		if (owner.mapCallback != null)
			owner.mapCallback.onResults(poiInfos, error);
		owner.destroySearcher();
	}
}
