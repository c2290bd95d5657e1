/*
 * Draws text as a Drawable, optionally on top of a nine-patch background whose padding frames and
 * centers the text. The constructor seeds size, typeface, style and color from the theme's
 * textAppearance, falling back to 15 px black text. Changes to text, size or typeface rebuild a
 * StaticLayout as wide as the text's natural width, and its size sets textBounds. The intrinsic
 * size combines textBounds with the background, while bounds given by the host only move the
 * drawing origin and place the centered text.
 */
package com.brivelia.player.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

import com.brivelia.dev.common.logging.ScreenFit;

public class TextDrawable extends Drawable {
	/**
	 * Case numbers in the constructor's switch are positions in this array, as returned by
	 * TypedArray.getIndex.
	 */
	private static final int[] TEXT_ATTRS = {
			android.R.attr.textSize,
			android.R.attr.typeface,
			android.R.attr.textStyle,
			android.R.attr.textColor };

	private static final int[] APPEARANCE_ATTRS = { android.R.attr.textAppearance };
	
	private Context context;
	private Resources resources;
	private TextPaint paint;
	private Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
	
	private Rect textBounds;
	
	private Rect bounds = new Rect();
	
	private CharSequence text = "";
	
	private StaticLayout layout;
	
	private ColorStateList textColors;
	
	private Drawable background;
	
	private Rect backPadding = null;
	
	public TextDrawable(Context context) {
		this.context = context;
		resources = context.getResources();
		
		textBounds = new Rect();
		paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		paint.density = resources.getDisplayMetrics().density;
		paint.setDither(true);
		
		int textSize = 15;
		final int typefaceIndex;
		
		final int textStyle;
		
		ColorStateList textColor = null;
		
		final TypedArray appearance = context.getTheme().obtainStyledAttributes(APPEARANCE_ATTRS);
		// A value of -1 means the theme sets no textAppearance, which leaves every fallback in
		// place.
		int ap = appearance.getResourceId(0, -1); // 获取主题的文字外观样式
		appearance.recycle();
		
		//从主题的文字外观样式中读取文字属性
		TypedArray a = (ap != -1) ? context.obtainStyledAttributes(ap, TEXT_ATTRS): null;
		if(a != null)  {
			// 申明局部变量
			int textSize1 = textSize;
			int textStyle1 = -1;
			int typefaceIndex1 = -1;
			for(int i=0; i<a.getIndexCount(); i++) {
				// 下标对应TEXT_ATTRS中的位置
				final int attr = a.getIndex(i);
				switch (attr) {
				case 0: // textSize
					textSize1 = a.getDimensionPixelSize(attr, textSize1);
					break;
				case 1: // typeface
					typefaceIndex1 = a.getInt(attr, typefaceIndex1);
					break;
				case 2: // textStyle
					textStyle1 = a.getInt(attr, textStyle1);
					break;
				case 3: // textColor
					textColor = a.getColorStateList(attr);
					break;
				default:
					break;
				}
			}
			a.recycle();
			// 赋值给外层变量
			textSize = textSize1;
			typefaceIndex = typefaceIndex1;
			textStyle = textStyle1;
		}
		else {
			typefaceIndex = -1;
			textStyle = -1;
		}
		
		if(textColor == null)
			textColor = ColorStateList.valueOf(0xff000000);
		setTextColor(textColor);
		setTextSizePx(textSize); // 设置字体大小
		
		Typeface tf = null;
		// Indexes 1 to 3 select a built-in family; anything else, including the -1 fallback,
		// leaves tf null for setTypefaceStyle.
		switch(typefaceIndex) {
		case 1:
			tf = Typeface.SANS_SERIF;
			break;
		case 2:
			tf = Typeface.SERIF;
			break;
		case 3:
			tf = Typeface.MONOSPACE;
			break;
		}
		//设置字体样式
		setTypefaceStyle(tf, textStyle);
	}

	private void updateLayout() {
		float width = Layout.getDesiredWidth(text, paint);
		
		// Width is the desired width of the whole text, so lines break only at explicit line
		// breaks and the widest line sets the layout width.
		layout = new StaticLayout(text, paint, (int) width, alignment, 1, 0, false);
		
		textBounds.set(0, 0, layout.getWidth(), layout.getHeight());
		
		invalidateSelf();
	}
	
	private void setTextSizePx(float size) {
		if (size != paint.getTextSize()) {
			paint.setTextSize(size);
			updateLayout();
		}
	}
	
	private void drawBackground(Canvas c) {
		if(background != null) {
			// The background is drawn at its intrinsic size from the bounds' origin, not stretched
			// to the bounds.
			background.setBounds(0, 0, getIntrinsicWidth(), getIntrinsicHeight());
			background.draw(c);
		}
	}
	
	private boolean updateColor(int[] state) {
		// Falls back to -1 (opaque white) when no state in the list matches; returns true only
		// when the paint color changed.
		int newColor = textColors.getColorForState(state, -1);
		if(paint.getColor() != newColor) {
			paint.setColor(newColor);
			return true;
		}
		else
			return false;
	}
	
	private void drawText(Canvas c) {
		c.save();
		
		if(backPadding != null) {
			final int boundsWidth = bounds.right - bounds.left - backPadding.left - backPadding.right;
			
			final int boundsHeight = bounds.bottom - bounds.top - backPadding.top - backPadding.bottom;
			
			final int textWidth = textBounds.right - textBounds.left;
			
			final int textHeight = textBounds.bottom - textBounds.top;
			
			// Centers the text in the area inside the padding, or pins it to the padding corner
			// when it does not fit: bounds 200 wide with 10 px padding on each side leave 180, so
			// 100 px of text gets dx = 10 + 40 = 50.
			final int dx = (boundsWidth > textWidth) ? backPadding.left + ((boundsWidth - textWidth) / 2) : backPadding.left;
			
			final int dy = (boundsHeight > textHeight) ? backPadding.top + ((boundsHeight - textHeight) / 2) : backPadding.top;
			
			c.translate(dx, dy);
		}
		
		layout.draw(c);
		
		c.restore();
	}
	
	public void setColor(int color) {
		setTextColor(ColorStateList.valueOf(color));
	}
	
	/**
	 * The unit is ignored: COMPLEX_UNIT_PX returns size unchanged, so setTextSize with any unit
	 * and 20 gives 20 px.
	 */
	public void setTextSize(int unit, float size) {
		// 尺寸始终按像素处理
		setTextSizePx(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, size, resources.getDisplayMetrics()));
	}
	
	
	public void setTextColor(ColorStateList colors) {
		textColors = colors;
		updateColor(getState());
	}
	
	public void setTypeface(Typeface tf) {
		
		Typeface type2 = ScreenFit.getFont(context.getApplicationContext());
		
		// A non-null app font from ScreenFit overrides tf every time and forces a relayout; tf is
		// applied only when that font is null and differs from the current one.
		if(type2 != null) {
			paint.setTypeface(type2);
			updateLayout();
		}
		else {
			if(paint.getTypeface() != tf) {
				paint.setTypeface(tf);
				updateLayout();
			}
		}
	}
	
	/**
	 * 设置字体样式
	 * 
	 * @param tf
	 * @param style
	 * @see Typeface#BOLD
	 * @see Typeface#NORMAL
	 */
	public void setTypefaceStyle(Typeface tf, int style) {
		if(style > 0) {
			if(tf == null) {
				tf = Typeface.defaultFromStyle(style);
			}
			else {
				tf = Typeface.create(tf, style);
			}
			
			setTypeface(tf);
			
			final int typefaceStyle = tf != null ? tf.getStyle() : 0;
			// need holds the style bits the typeface lacks, which are then faked: asking
			// BOLD_ITALIC of a typeface whose style is BOLD gives need = ITALIC, so there is no
			// fake bold and the skew is -0.25.
			final int need = style & ~typefaceStyle;
			
			paint.setFakeBoldText((need & Typeface.BOLD) != 0 ? true : false);
			
			paint.setTextSkewX(((need & Typeface.ITALIC) != 0) ? -0.25f : 0f);
		}
		else {
			paint.setFakeBoldText(false);
			paint.setTextSkewX(0f);
			setTypeface(tf);
		}
	}
	
	public void setBackgroundDrawable(Drawable drawable) {
		// 设置背景
		if(drawable instanceof NinePatchDrawable) {
			backPadding = new Rect();
			drawable.getPadding(backPadding);
			Log.d("TextDrawable", "mBackPadding=" + backPadding);
		}
		this.background = drawable;
		
		invalidateSelf();
	}
	
	public void setText(CharSequence text) {
		text = (text == null) ? "" : text;
		
		this.text = text;
		
		updateLayout();
	}
	
	@Override
	public void draw(Canvas canvas) {
		canvas.save();
		if(!bounds.isEmpty())
			canvas.translate(bounds.left,  bounds.top);
		
		drawBackground(canvas);
		drawText(canvas);
		
		canvas.restore();
	}

	@Override
	public int getIntrinsicHeight() {
		int h = textBounds.isEmpty() ? 0 : textBounds.bottom - textBounds.top;
		if(background != null && backPadding != null) {
			final int h1 = background.getIntrinsicHeight();
			// Text taller than the background's content area adds the padding; otherwise the
			// background height wins: a 60 px background with 10+10 padding gives 60 for 30 px
			// text and 70 for 50 px text.
			if(h > h1 - backPadding.top - backPadding.bottom) {
				h += (backPadding.top + backPadding.bottom);
			}
			else {
				h = h1;
			}
		}
		return h;
	}

	@Override
	public int getIntrinsicWidth() {
		int w = textBounds.isEmpty() ? 0 : textBounds.right - textBounds.left;
		if(background != null && backPadding != null) {
			final int w1 = background.getIntrinsicWidth();
			if(w > w1 - backPadding.left - backPadding.right) {
				w += (backPadding.left + backPadding.right);
			}
			else {
				w = w1;
			}
		}
		else {
			// Unlike height, empty text with no padded background reports -1, the Drawable value
			// for no intrinsic width.
			if(textBounds.isEmpty()) {
				w = -1;
			}
		}
		
		return w;
	}
	
	@Override
	public int getOpacity() {
		return android.graphics.PixelFormat.TRANSLUCENT;
	}
	
	@Override
	public boolean isStateful() {
		return textColors.isStateful();
	}
	
	@Override
	protected void onBoundsChange(Rect bounds) {
		this.bounds.set(bounds);
	}
	
	@Override
	protected boolean onStateChange(int[] state) {
		return updateColor(state);
	}

	@Override
	public void setAlpha(int alpha) {
		// Alpha and color filter affect only the text paint, not the background.
		if(paint.getAlpha() != alpha) {
			paint.setAlpha(alpha);
		}
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		if(paint.getColorFilter() != cf)
			paint.setColorFilter(cf);
	}
}
