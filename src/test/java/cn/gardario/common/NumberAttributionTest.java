package cn.gardario.common;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NumberAttributionTest {

	@Test
	public void carrierAndPlaceOfANumber() throws Exception {
		NumberAttribution.init(RuntimeEnvironment.getApplication().getAssets().open("attribution.mg"));
		assertEquals("北京 北京 移动", NumberAttribution.getAttributionAndVendor("+86 138-0013-8000"));
		assertEquals("中国移动 广东 广州", NumberAttribution.getVendorAndAttribution("13802001234"));
		// A prefix missing from the table still has its carrier; other numbers have nothing.
		assertEquals("电信", NumberAttribution.getAttributionAndVendor("13300001111"));
		assertEquals("中国联通", NumberAttribution.getVendorAndAttribution("0086 130 0000 1111"));
		assertEquals("", NumberAttribution.getAttributionAndVendor("010-62345678"));
		assertEquals("13800138000", NumberFormat.getCleanPhoneNumber("+86 (138) 0013-8000"));
	}
}
