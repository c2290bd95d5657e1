/*
 * Scales pixel sizes drawn against a 1280x720 design to the actual display, and also reads a few
 * custom view attributes and loads a shared asset font. Screen size, density and the derived
 * scales are computed on first use and then kept in static fields for the life of the process, so
 * a later display change is not reflected. Horizontal sizes go through scaleInt and vertical ones
 * through scaleIntRatio. Views implementing AutoFitView can switch scaling off; every other view
 * is scaled.
 */
package com.brivelia.dev.common.logging;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.WindowManager;

import com.brivelia.dev.common.StyleableAttrs;

import java.math.BigDecimal;

/**
 * 屏幕适配方案实现类
 */
public final class ScreenFit {
	private static volatile Typeface font;
	/**
	 * 屏幕分辨率
	 */
	private static int screenWidth, screenHeight, densityDpi;

	/**
	 * 长边比例与短边比例中的较小值
	 */
	private static float minScale;

	/**
	 * 设计稿尺寸
	 */
	private static float designWidth = 1280;
	/**
	 * Together with designWidth, this sets the reference: the longer screen side is divided by
	 * 1280 and the shorter by 720.
	 */
	private static float designHeight = 720;

	/**
	 * 根据 View 获取
	 *
	 * @param view
	 *            View
	 * @return float
	 */
	public static float scaleFloatForView(View view, float size) {
		// A view that does not implement AutoFitView is always scaled.
		boolean autoFit = true;
		if (view instanceof AutoFitView) {
			autoFit = ((AutoFitView) view).getEnabledAutoFit();
		}
		return scaleFloat(view.getContext(), size, autoFit);
	}

	public static boolean readImgAnimationAttr(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs,
				StyleableAttrs.VST_IMG_ANIMATION);
		// Reads index 0 of the VST_IMG_ANIMATION array. Animation stays on when the attribute is
		// absent.
		boolean enableAnimation = a.getBoolean(0, true);
		a.recycle();
		return enableAnimation;
	}

	public static Typeface getFont(Context context) {
		if (font == null) {
			synchronized (ScreenFit.class) {
				if (font == null) {
					// If the asset fails to load, the font stays null, this method returns null,
					// and the next call tries again.
					try {
						font = Typeface.createFromAsset(
								context.getAssets(), "fonts/flfbls.ttf");
					} catch (Exception e){
						e.printStackTrace();
					}
				}
			}
		}
		return font;
	}

	public static float scaleFloat(Context context, float size,
			boolean enabledAutoFit) {
		if (enabledAutoFit) {
			// Float sizes always use the long-side scale and are rounded half-up to a whole
			// number. So 13.3 on a 1920x1080 screen becomes 19.95 and then 20.0.
			float scale = getLongSideScale(context);

			size *= scale;
			BigDecimal n = new BigDecimal(size);
			size = n.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
		}
		return size;
	}

	/**
	 * 获取屏幕高度
	 *
	 * @param context
	 *            Context
	 * @return int
	 */
	public static int getScreenHeight(Context context) {
		// The lock guards only the zero check. The value comes from getScreenDimension, which
		// fills in both width and height.
		if (screenHeight == 0) {
			synchronized (ScreenFit.class) {
				if (screenHeight == 0) {
					return getScreenDimension(context, true);
				}
			}
		}
		return screenHeight;
	}

	public static int scaleIntAuto(Context context, int size) {
		return scaleInt(context, size, true);
	}

	public static int scaleInt(Context context, int size, boolean enabledAutoFit) {
		if (enabledAutoFit) {
			float scale = getMinScale(context);
			// If the long-side and short-side scales are within 0.15 of each other, the screen
			// counts as the design's shape and the long-side scale is used; otherwise the smaller
			// scale is used. At 1280x800 the scales are 1.0 and about 1.11, so 100 stays 100. At
			// 1024x768 they are 0.8 and about 1.07, so 100 becomes 80.
			if (Math.abs(getLongSideScale(context) - getShortSideScale(context)) < 0.15) {
				scale = getLongSideScale(context);
			}
			BigDecimal n = new BigDecimal(scale * size);
			size = n.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
		}
		return size;
	}

	/**
	 * 获取屏幕尺寸
	 *
	 * @param context
	 *            Context
	 * @param isHeight
	 *            boolean
	 * @return int
	 */
	public static int getScreenDimension(Context context, boolean isHeight) {
		// Reads the metrics while either cached side is still zero. Both sides are then set
		// together from the first context's display.
		if (screenWidth * screenHeight == 0) {

			final DisplayMetrics metrics = new DisplayMetrics();

			WindowManager windowManager = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			windowManager.getDefaultDisplay().getMetrics(metrics);

			screenWidth = metrics.widthPixels;
			screenHeight = metrics.heightPixels;
		}
		return isHeight ? screenHeight : screenWidth;
	}

	/**
	 * 根据 View 获取
	 *
	 * @param view
	 *            View
	 * @param px
	 *            int
	 * @return int
	 */
	public static int scaleIntForView(View view, int px) {
		boolean autoFit = true;
		if (view instanceof AutoFitView) {
			autoFit = ((AutoFitView) view).getEnabledAutoFit();
		}
		return scaleInt(view.getContext(), px, autoFit);
	}

	/**
	 * 根据 View 获取 LayoutParams
	 *
	 * @param view
	 *            View
	 * @param lp
	 *            LayoutParams
	 * @return LayoutParams
	 */
	public static LayoutParams scaleLayoutParams(View view, LayoutParams lp) {
		boolean autoFit = true;
		if (view instanceof AutoFitView) {
			autoFit = ((AutoFitView) view).getEnabledAutoFit();
		}
		if (autoFit) {
			// Margins are scaled in place: left and right with the horizontal rule, top and bottom
			// with the vertical one.
			if (lp instanceof MarginLayoutParams) {
				((MarginLayoutParams) lp).leftMargin = scaleViewInt(view,
						((MarginLayoutParams) lp).leftMargin);
				((MarginLayoutParams) lp).rightMargin = scaleViewInt(view,
						((MarginLayoutParams) lp).rightMargin);
				((MarginLayoutParams) lp).topMargin = scaleIntForViewVertical(
						view, ((MarginLayoutParams) lp).topMargin);
				((MarginLayoutParams) lp).bottomMargin = scaleIntForViewVertical(
						view, ((MarginLayoutParams) lp).bottomMargin);
			}
			// WRAP_CONTENT and MATCH_PARENT are negative flags, not sizes, so they are kept as
			// they are. The same lp object is changed and returned, so passing it in twice scales
			// it twice.
			if (lp.width != LayoutParams.WRAP_CONTENT
					&& lp.width != LayoutParams.MATCH_PARENT) {
				lp.width = scaleViewInt(view, lp.width);
			}
			if (lp.height != LayoutParams.WRAP_CONTENT
					&& lp.height != LayoutParams.MATCH_PARENT) {
				lp.height = scaleIntForViewVertical(view, lp.height);
			}
		}
		return lp;
	}

	/**
	 * 根据 Context 获取
	 *
	 * @param context
	 *            Context
	 * @param attrs
	 *            AttributeSet
	 * @return boolean
	 */
	public static boolean readAutoFitAttr(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs,
				StyleableAttrs.VST_AUTO_FIT);
		boolean enableAutoFit = a.getBoolean(0, true);
		a.recycle();
		return enableAutoFit;
	}

	public static int getScreenWidth(Context context) {
		if (screenWidth == 0) {
			synchronized (ScreenFit.class) {
				if (screenWidth == 0) {
					return getScreenDimension(context, false);
				}
			}
		}
		return screenWidth;
	}

	/**
	 * 根据 Context 缩放尺寸
	 *
	 * @param context
	 *            Context
	 * @param size
	 *            int
	 * @return int
	 */
	public static int scaleIntDefault(Context context, int size) {
		return scaleInt(context, size, true);
	}

	public static int scaleIntHorizontal(Context context, int size,
			boolean enabledAutoFit) {
		return scaleInt(context, size, enabledAutoFit);
	}

	/**
	 * 根据 View 获取
	 *
	 * @param view
	 *            View
	 * @param px
	 *            int
	 * @return int
	 */
	public static int scaleViewInt(View view, int px) {
		return scaleIntForView(view, px);
	}

	/**
	 * 根据 Context 获取
	 *
	 * @param context
	 *            Context
	 * @param attrs
	 *            AttributeSet
	 * @return int
	 */
	public static int readImgBackgroundAttr(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs,
				StyleableAttrs.VST_IMG_BACKGROUND);
		// Returns -1 when the attribute is unset, which is not a valid resource id.
		int resId = a.getResourceId(0, -1);
		a.recycle();
		return resId;
	}

	/**
	 * 获取长边比例与短边比例中的较小值
	 *
	 * @param context
	 *            Context
	 * @return float
	 */
	public static float getMinScale(Context context) {
		// Computed once. A 1920x1080 screen gives min(1.5, 1.5) = 1.5.
		if (minScale == 0) {
			synchronized (ScreenFit.class) {
				if (minScale == 0) {
					minScale = Math.min(getLongSideScale(context),
							getShortSideScale(context));
				}
			}
		}
		return minScale;
	}

	public static int scaleIntByMin(Context context, int size) {
		return scaleIntRatio(context, size, true);
	}

	public static int scaleIntRatio(Context context, int size,
			boolean enabledAutoFit) {
		if (enabledAutoFit) {
			float scale = getMinScale(context);
			// Uses the same 0.15 rule as scaleInt, but here the short-side scale is chosen. So at
			// 1280x800 a vertical 100 becomes 111 while a horizontal 100 stays 100.
			if (Math.abs(getLongSideScale(context) - getShortSideScale(context)) < 0.15) {
				scale = getShortSideScale(context);
			}
			size = new BigDecimal(scale * size).setScale(0,
					BigDecimal.ROUND_HALF_UP).intValue();
		}
		return size;
	}

	public static int scaleIntForViewVertical(View view, int px) {
		boolean autoFit = true;
		if (view instanceof AutoFitView) {
			autoFit = ((AutoFitView) view).getEnabledAutoFit();
		}
		return scaleIntRatio(view.getContext(), px, autoFit);
	}

	public static int readImgSrcAttr(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs,
				StyleableAttrs.VST_IMG_SRC);
		int resId = a.getResourceId(0, -1);
		a.recycle();
		return resId;
	}

	/**
	 * 长边的比例
	 */
	private static float longSideScale = 0;

	public static float getLongSideScale(Context context) {
		if (longSideScale == 0) {
			synchronized (ScreenFit.class) {
				if (longSideScale == 0) {
					// The longer screen side over 1280, whatever the orientation. For example, a
					// 1080x1920 portrait screen gives 1920 / 1280 = 1.5.
					longSideScale = Math.max(getScreenWidth(context),
							getScreenHeight(context)) / designWidth;
				}
			}
		}
		return longSideScale;
	}

	public static int[] readDrawableAttrs(Context context, AttributeSet attrs) {
		int[] attrArray = new int[4];
		TypedArray a = context.obtainStyledAttributes(attrs,
				StyleableAttrs.VST_TEXTVIEW_DRAWABLE);
		// Reads four resource ids in the order of VST_TEXTVIEW_DRAWABLE, each -1 when unset.
		for (int i = 0; i < 4; ++i) {
			attrArray[i] = a.getResourceId(i, -1);
		}
		a.recycle();
		return attrArray;
	}

	/**
	 * 短边的比例
	 */
	private static float shortSideScale = 0;

	public static float getShortSideScale(Context context) {
		if (shortSideScale == 0) {
			synchronized (ScreenFit.class) {
				if (shortSideScale == 0) {
					// The shorter screen side over 720. For example, 800 / 720 gives about 1.11.
					shortSideScale = Math.min(getScreenWidth(context),
							getScreenHeight(context)) / designHeight;
				}
			}
		}
		return shortSideScale;
	}

	/**
	 * 获取屏幕密度
	 *
	 * @param context
	 *            Context
	 * @return int
	 */
	public static int getDensityDpi(Context context) {
		if (densityDpi == 0) {
			synchronized (ScreenFit.class) {
				if (densityDpi == 0) {
					DisplayMetrics metrics = new DisplayMetrics();
					// Uses the application context, unlike getScreenDimension, and is cached
					// separately from the screen size.
					WindowManager wm = (WindowManager) context
							.getApplicationContext().getSystemService(
									Context.WINDOW_SERVICE);
					wm.getDefaultDisplay().getMetrics(metrics);
					densityDpi = metrics.densityDpi;
				}
			}
		}
		return densityDpi;
	}
}
