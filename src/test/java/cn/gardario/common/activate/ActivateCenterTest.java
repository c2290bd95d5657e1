package cn.gardario.common.activate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import cn.gardario.preference.VuiConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivateCenterTest {

	@Test
	public void theActivationServerAlwaysRefuses() {
		// A TV assistant never passes the car assistant's activation gate.
		assertFalse("vui_car_assistant".equals(VuiConfig.appType));
		final int[] result = {1};
		ActivateCenter center = new ActivateCenter();
		center.setListener(new IActivateListener() {
			public void onActivateResult(int errCode) {
				result[0] = errCode;
			}
		});
		center.activate();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(ActivateCenter.ERROR_NOT_ACTIVATED, result[0]);
	}
}
