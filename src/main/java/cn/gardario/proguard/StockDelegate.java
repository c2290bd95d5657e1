package cn.gardario.proguard;

import cn.gardario.vui.service.ActionProvider;

/**
 * Exposes only reset, which cancels the model's running stock task.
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

}
