package com.brivelia.sport.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.brivelia.sport.Styleable;

/**
 * A text with a picture loaded by Picasso beside it. Direction 0 puts the picture above the text,
 * 1 below, 2 on the left and 3 on the right.
 */
public class PicassoTextView extends TextView implements Target {

	private int direction;
	private int drawableWidth;
	private int drawableHeight;
	private Drawable defaultDrawable;

	public PicassoTextView(Context context) {
		super(context);
	}

	public PicassoTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, Styleable.PicassoTextView);
		direction = a.getInt(Styleable.PicassoTextView_drawableDirection, 0);
		setCompoundDrawablePadding(a.getDimensionPixelSize(Styleable.PicassoTextView_drawableSpace, 0));
		drawableWidth = a.getDimensionPixelSize(Styleable.PicassoTextView_drawable_width, 0);
		drawableHeight = a.getDimensionPixelSize(Styleable.PicassoTextView_drawable_height, 0);
		defaultDrawable = a.getDrawable(Styleable.PicassoTextView_text_drawable);
		a.recycle();
		setDrawable(defaultDrawable);
	}

	public void setDrawableDirection(int direction) {
		this.direction = direction;
	}

	public void setDrawableSize(int width, int height) {
		this.drawableWidth = width;
		this.drawableHeight = height;
	}

	public void setDrawableSpace(int space) {
		setCompoundDrawablePadding(space);
	}

	/** Shows text with the picture at url; an empty url shows the default picture. */
	public void setContent(String text, String url) {
		setText(text);
		setDrawable(defaultDrawable);
		Picasso.with(getContext()).cancelRequest(this);
		if (!TextUtils.isEmpty(url)) {
			Picasso.with(getContext()).load(url).into(this);
		}
	}

	public void setImageAndText(String url, String text) {
		setContent(text, url);
	}

	private void setDrawable(Drawable drawable) {
		if (drawable != null) {
			drawable.setBounds(0, 0, drawableWidth > 0 ? drawableWidth : drawable.getIntrinsicWidth(),
					drawableHeight > 0 ? drawableHeight : drawable.getIntrinsicHeight());
		}
		setCompoundDrawables(direction == 2 ? drawable : null, direction == 0 ? drawable : null,
				direction == 3 ? drawable : null, direction == 1 ? drawable : null);
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
		setDrawable(new BitmapDrawable(getResources(), bitmap));
	}

	@Override
	public void onBitmapFailed(Drawable errorDrawable) {
	}

	@Override
	public void onPrepareLoad(Drawable placeHolderDrawable) {
	}
}
