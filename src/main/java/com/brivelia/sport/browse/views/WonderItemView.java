/*
 * A clickable tile with an image and a title. Its focus hooks style the title: gaining or losing
 * focus sets the title's selected state, and becoming focusable gives it a highlight background.
 */
package com.brivelia.sport.browse.views;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.squareup.picasso.Picasso;
import com.brivelia.autofitviews.ImageView;
import com.brivelia.autofitviews.LinearLayout;
import com.brivelia.autofitviews.TextView;
import com.brivelia.sport.R;

public class WonderItemView extends LinearLayout{

	private ImageView image;
	private TextView title;
	
	public WonderItemView(Context context) {
		super(context);
		inflate(context, R.layout.view_wonder_item, this);
		image = (ImageView)findViewById(R.id.wonder_item_img);
		title = (TextView)findViewById(R.id.wonder_item_title);
		this.setClickable(true);
	}

	public void setBoldTitle(){
		title.setTypeface(Typeface.DEFAULT_BOLD);
	}
	
	@Override
	protected void onFocusChanged(boolean gainFocus, int direction,
			Rect previouslyFocusedRect) {
		title.setSelected(gainFocus);
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
	}
	
	public void setItemTitle(String itemTitle){
		title.setText(itemTitle);
	}
	
	/**
	 * Picasso loads the resource asynchronously, so the image may appear after this returns.
	 */
	public void setDrawableRes(int drawableId){
	    Picasso.with(getContext()).load(drawableId).into(image);
	}
	
	/**
	 * Only true sets the background; passing false later leaves it in place.
	 */
	@Override
	public void setFocusable(boolean focusable) {
		if (focusable) {
			title.setBackgroundResource(R.drawable.wonder_item_sel);
		}
		super.setFocusable(focusable);
	}
	
	public void setItemTitleColor(int color){
		title.setTextColor(color);
	}
}
