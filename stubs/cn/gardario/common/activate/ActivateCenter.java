package cn.gardario.common.activate;

import android.os.Handler;
import android.os.Looper;

/**
 * Stands in for the activation server client. The activation server can't be had, so every
 * activate() is refused (-110003, not activated), reported on the main thread.
 */
public class ActivateCenter {
	public static final int ERROR_NOT_ACTIVATED = -110003;
	private IActivateListener listener;

	public void setListener(IActivateListener listener) {
		this.listener = listener;
	}

	public void setDomain(String domain) {
	}

	public void setVendor(String vendor) {
	}

	public void setType(String type) {
	}

	public void setPackage(String pkg) {
	}

	public void setVersion(String version) {
	}

	public void setUdid(String udid) {
	}

	public void activate() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null)
					listener.onActivateResult(ERROR_NOT_ACTIVATED);
			}
		});
	}
}
