/*
 * Looks up display resources for video sources: a platform identifier string selects a bundled
 * icon drawable, and an integer quality level selects a short display label.
 */
package com.brivelia.player.view;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.brivelia.dev.common.logging.AppUtils;
import com.brivelia.player.DrawableResources;

public class PlatformIcons {

	/**
	 * Matching is exact and case-sensitive, and the literal is the receiver of equals, so a null
	 * platform simply matches nothing.
	 */
	public static Drawable getPlatformIcon(Context c, String platform) {

		Drawable	d = null;
		
		if("163".equals(platform)) {
			d = AppUtils.getDrawable(c, DrawableResources.ic_platform_163);
		}
		else if("56w".equals(platform)) {
			d = AppUtils.getDrawable(c, DrawableResources.ic_platform_56);
		}
		else if("cntv".equals(platform)) {
			d = AppUtils.getDrawable(c, DrawableResources.ic_platform_cntv);
		}
		else if("funshion".equals(platform)) {
			d = AppUtils.getDrawable(c, DrawableResources.ic_platform_funshion);
		}
		else if("qiyi".equals(platform)) {
			d = AppUtils.getDrawable(c, DrawableResources.ic_platform_iqiyi);
		}
		else if("letv".equals(platform)) {
			d = AppUtils.getDrawable(c, DrawableResources.ic_platform_letv);
		}
		else if("pps".equals(platform)) {
			d = AppUtils.getDrawable(c, DrawableResources.ic_platform_pps);
		}
		else if("pptv".equals(platform)) {
			d = AppUtils.getDrawable(c, DrawableResources.ic_platform_pptv);
		}
		else if("qqlive".equals(platform)) {
			d = AppUtils.getDrawable(c, DrawableResources.ic_platform_tencent);
		}
		else if("sina".equals(platform)) {
			d = AppUtils.getDrawable(c, DrawableResources.ic_platform_sina);
		}
		else if("sohu".equals(platform)) {
			d = AppUtils.getDrawable(c, DrawableResources.ic_platform_sohu);
		}
		else if("tudou".equals(platform)) {
			d = AppUtils.getDrawable(c, DrawableResources.ic_platform_tudou);
		}
		else if("youku".equals(platform)) {
			d = AppUtils.getDrawable(c, DrawableResources.ic_platform_youku);
		}
		else if("tv189".equals(platform)) {
			d = AppUtils.getDrawable(c, DrawableResources.ic_platform_tv189);
		}
		else if("xunlei".equals(platform)) {
			d = AppUtils.getDrawable(c, DrawableResources.ic_platform_xunlei);
		}
		else if("baofeng".equals(platform)) {
			d = AppUtils.getDrawable(c, DrawableResources.ic_platform_baofeng);
		}
		else if("imgo".equals(platform) || "imgotv".equals(platform)) {
			d = AppUtils.getDrawable(c, DrawableResources.ic_platform_imgo);
		}
		else if("wasu".equals(platform)) {
			d = AppUtils.getDrawable(c, DrawableResources.ic_platform_wasu);
		}
		else if("bilibili".equals(platform)) {
			d = AppUtils.getDrawable(c, DrawableResources.ic_platform_bilibili);
		}
		else if("acfun".equals(platform)) {
			d = AppUtils.getDrawable(c, DrawableResources.ic_platform_acfun);
		}
		else if("baidu".equals(platform)) {
			d = AppUtils.getDrawable(c, DrawableResources.ic_platform_baidu);
		}
		else {
			// Any unlisted identifier, including null, falls back to the generic ic_platform_other
			// icon.
			d = AppUtils.getDrawable(c, DrawableResources.ic_platform_other);
		}
		
		return d;
	}
	
	
	/**
	 * Levels 0 through 6 map to fixed display labels, the last being 4K.
	 */
	public static String getQualityName(int q) {
		String name = null;
		// Any other level leaves name unset, so the result is null and callers must handle that.
		switch (q) {
		// Labels are literal strings, not resources, so they are not localized through the
		// resource system.
		case 0:
			name = "流畅";
			break;
		case 1:
			name = "标清";
			break;
		case 2:
			name = "高清";
			break;
		case 3:
			name = "超清";
			break;
		case 4:
			name = "蓝光";
			break;
		case 5:
			name = "原画";
			break;
		case 6:
			name = "4K";
			break;
		}
		
		return name;
	}
	

}
