/*
 * Runs stock quote lookups for the session and cancels them on resume and release. StockDelegate,
 * handed out by getSession, calls searchStock and cancelStockSearch. Each search makes a new
 * StockInfoTask stored in stockTask, so cancelling reaches only the most recent one.
 */
package cn.gardario.proguard;

import cn.gardario.common.util.LogUtil;
import cn.gardario.preference.PreferenceDefaults;
import cn.gardario.vui.service.ActionProvider;
import cn.gardario.vui.service.SessionService;
import cn.gardario.vui.service.ServiceHandle;
import cn.gardario.vui.service.StateListener;
import cn.gardario.vui.service.StockListener;
import cn.gardario.vui.util.MathUtil;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Holds the stock session. The delegate fetches a quote and cancels the current stock task.
 */
public class StockDataModel implements SessionService {
	private StateListener listener = null;
	private StockInfoTask stockTask = null;
	private ActionProvider delegate;

	public StockDataModel() {
		// The delegate is built once, so getSession returns the same handle every time.
		delegate = new StockDelegate(this);
	}

	/**
	 * Fetches the quote of one stock code, waiting up to PreferenceDefaults.timeout milliseconds;
	 * on timeout the task is cancelled and the callback gets error -102009.
	 */
	final void searchStock(String stock, StockListener callback) {
		stockTask = new StockInfoTask();
		stockTask.setCallback(callback);
		try {
			// get blocks the caller until the task finishes or the timeout runs out.
			stockTask.execute(new String[] { stock }).get(PreferenceDefaults.timeout, TimeUnit.MILLISECONDS);
		} catch (TimeoutException e) {
			e.printStackTrace();
			// Cancelling clears the task's callback first, then the error is delivered here
			// directly.
			cancelStockSearch();
			if (callback != null) {
				callback.onStock(null, LocationError.fromCode(-102009));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void cancelStockSearch() {
		if (stockTask != null) {
			// The callback is cleared before cancel so the task no longer holds it.
			stockTask.setCallback(null);
			stockTask.cancel(true);
		}
	}

	@Override
	public void start() {
		LogUtil.d("StockDataModel", "stock startTime:" + MathUtil.getNowTime());
		// Loads PreferenceDefaults, then, if a listener is set, calls activate and then
		// deactivate.
		PreferenceDefaults.load();
		
		if (this.listener != null) {
			this.listener.activate();
		}

		if (listener != null) {
			listener.deactivate();
		}
		LogUtil.d("StockDataModel", "stock startTime:" + MathUtil.getNowTime());
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {
		this.cancelStockSearch();
	}

	@Override
	public void stop() {

	}

	@Override
	public void setCallback(StateListener listener) {
		this.listener = listener;
	}

	@Override
	public ServiceHandle getSession() {
		return delegate;
	}

	@Override
	public void release() {
		// Cancels any running task, then drops the reference so a later search starts fresh.
		cancelStockSearch();
		if (stockTask != null) {
			stockTask = null;
		}
	}

}
