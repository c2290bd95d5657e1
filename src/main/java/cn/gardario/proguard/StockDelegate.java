package cn.gardario.proguard;

import cn.gardario.vui.service.ActionProvider;
import cn.gardario.vui.service.StockListener;

/**
 * Routes execute to cancelling the model's running stock task and search to a new one.
 */
final class StockDelegate implements ActionProvider  {
	final StockDataModel model;

	StockDelegate(StockDataModel stock) {
		this.model = stock;
	}

	@Override
	public void execute() {
		model.cancelStockSearch();
	}

	@Override
	public void search(String stock, StockListener callback) {
		model.searchStock(stock, callback);
	}

}
