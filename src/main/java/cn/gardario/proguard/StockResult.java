package cn.gardario.proguard;

import cn.gardario.vui.modes.StockInfo;

import org.json.JSONObject;

/**
 * A stock request: the stock named, and whether there is a quote to show.
 */
public class StockResult extends SessionRequest {
	public boolean isStockDisplay;
	public StockInfo stockInfo;

	@Override
	protected void readIntent(JSONObject intent, JSONObject json) {
		String name = value(intent, "name");
		String code = value(intent, "code");
		isStockDisplay = name != null || code != null;
		if (isStockDisplay) {
			stockInfo = new StockInfo();
			stockInfo.setName(name);
			stockInfo.setCode(code);
		}
	}
}
