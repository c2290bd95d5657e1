package cn.gardario.vui.service;

/**
 * The stock module's handle: execute cancels the running quote, search fetches one.
 */
public interface ActionProvider extends ServiceHandle{
	void execute();

	void search(String stock, StockListener callback);
}
