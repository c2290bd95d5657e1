/*
 * Shows a list of items as pages of pageSize equal-width cells, one page at a time in a flipper,
 * with up and down arrows and two labels for the selected item. The selected index, position, and
 * the previous one, lastPosition, are shared with SetsRow and compared by page. On the same page
 * the current row is refilled in place; otherwise a new row is built and slid in. Arrow clicks,
 * flings, the up and down keys and SetsRow's left and right keys change these fields and then call
 * refresh. Nothing is drawn until show sets attached, and createView must run before show or hide.
 */
package com.brivelia.player.controller;

import android.content.Context;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.Space;

import com.brivelia.autofitviews.ImageView;
import com.brivelia.autofitviews.RelativeLayout;
import com.brivelia.autofitviews.TextView;
import com.brivelia.autofitviews.ViewFlipper;
import com.brivelia.dev.common.logging.AppUtils;
import com.brivelia.dev.common.logging.ScreenFit;
import com.brivelia.player.AnimRes;
import com.brivelia.player.DrawableResources;
import com.brivelia.player.LayoutIds;
import com.brivelia.player.ViewResources;

import java.util.List;

public class SetsPager extends PlayerPanel {
	Context context3;
	/**
	 * Index of the selected item across the whole list, not within a page.
	 */
	int position = 0;
	/**
	 * Selected index before the last move; refresh compares its page with the page of position to
	 * choose between refilling and flipping.
	 */
	int lastPosition = 0;
	List items = null;
	int pageSize = 10;
	SetsAdapter adapter = null;
	
	/**
	 * Gap in pixels around and between cells, derived from 10 by ScreenFit.scaleIntAuto.
	 */
	int padding = 0;
	
	GestureDetector gestureDetector = null;

	private ImageView upArrow, downArrow;
	private ViewFlipper flipper;
	private Animation upAnim, downAnim;
	
	TextView infoView, nameView;
	
	public SetsPager(Context context, int pageSize) {
		super(context);
		this.context3 = context;
		this.pageSize = pageSize;
		padding = ScreenFit.scaleIntAuto(context3, 10);
	}
	
	/**
	 * Binds the clicked cell as both confirmed and selected and updates the labels for it;
	 * position itself is left unchanged, so refresh redraws the current page around the existing
	 * selection.
	 */
	void onItemClicked(int position, View view) {
		if(adapter != null) {
			final Object item = getItem(position);
			adapter.bindView(position, item, view, true, true);
			adapter.bindLabels(position, item, infoView, nameView);
			
			refresh();
		}
	}
	
	/**
	 * Builds a new row for the page holding position, or returns null when there are no items, no
	 * adapter or position is out of range. With pageSize 10, 23 items and position 21, the page is
	 * 2, start is 20 and end is clamped from 29 to 22, giving three item cells and seven Space
	 * fillers.
	 */
	private View buildPage(int position) {
		if(items != null && adapter != null) {
			final int size = items.size();
			
			if(position >= 0 && position < size) {
				final int pg = position / pageSize;
				
				final int start = pg * pageSize;
				int end = start + pageSize - 1;
				if(end > size - 1) {
					end = size - 1;
				}
				
				final SetsRow row = new SetsRow(this, context3);
				
				row.setGravity(Gravity.CENTER_VERTICAL);
				row.setPadding(padding, 0, padding, 0);
				
				for(int i = start; i <= end; i++) {
					final Object item = items.get(i);
					
					View view = adapter.createView(i, item, row, null);
					view.setTag(Integer.valueOf(i));
					view.setOnClickListener(new ItemClickListener(this));
					
					// Zero width with weight 1 gives every cell an equal share of the row; only
					// cells after the first get a left margin.
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
							0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
					lp.gravity = Gravity.CENTER_VERTICAL;
					lp.leftMargin = i > start ?  padding : 0;
					row.addView(view, lp);
				}
				
				// Fillers keep a short last page laid out with the same cell widths as a full one.
				final int offset = pageSize - row.getChildCount();
				
				for(int i = 0; i < offset; i++) {
					View view = new Space(context3);
					
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
							0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
					lp.gravity = Gravity.CENTER_VERTICAL;

					row.addView(view, lp);
				}
				
				row.selectItem(position);
				
				return row;
			}
		}
		
		return null;
	}
	
	private View inflateView() {
		RelativeLayout view = (RelativeLayout) LayoutInflater.from(context3).inflate(LayoutIds.layout_control_sets, container, false);
		
		upArrow = (ImageView) view.findViewById(ViewResources.sets_view_up);
		infoView = (TextView) view.findViewById(ViewResources.sets_tv_up);
		
		flipper = (ViewFlipper) view.findViewById(ViewResources.sets_vf_sets);
		
		nameView = (TextView) view.findViewById(ViewResources.sets_tv_up_name);
		downArrow = (ImageView) view.findViewById(ViewResources.sets_view_down);
		
		upArrow.setOnClickListener(new UpArrowClickListener(this));
		downArrow.setOnClickListener(new DownArrowClickListener(this));
		
		
		upArrow.setImageDrawable(AppUtils.getDrawable(context3, DrawableResources.set_up_arrow));
		downArrow.setImageDrawable(AppUtils.getDrawable(context3, DrawableResources.set_down_arrow));
		
		upAnim = AnimationUtils.loadAnimation(getContext(), AnimRes.arrow_up);
		downAnim = AnimationUtils.loadAnimation(getContext(), AnimRes.arrow_down);
		
		flipper.setEnabledAutoFit(false);
		
		// An empty row starts in the flipper, so the same-page branch of refresh always has a
		// current row to fill.
		SetsRow row = new SetsRow(this, context3);
		flipper.addView(row);
		
		// Has no effect here unless show has already set attached.
		refresh();
		
		return view;
	}
	
	/**
	 * Does nothing until attached. On a page change it keeps at most two rows in the flipper by
	 * dropping the oldest, appends the new one, and slides forward or back depending on which page
	 * index is larger; exceptions are printed, not thrown.
	 */
	final void refresh() {
		try {
			if(attached) {
				final int lastPageIndex = lastPosition / pageSize;
				final int nextPageIndex = position / pageSize;
				
				if(lastPageIndex == nextPageIndex) {//位于同一页面内
					final SetsRow row = (SetsRow) flipper.getCurrentView();
					row.fillPage(position);
				} else {
					final View view = buildPage(position);
					
					if(flipper.getChildCount() > 1) {
						flipper.removeViewAt(0);
					}
					
					flipper.addView(view, flipper.getChildCount(), 
							new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
					
					if(nextPageIndex > lastPageIndex) {
						flipper.setInAnimation(context3, AnimRes.translate_right_in);
						flipper.setOutAnimation(context3, AnimRes.translate_left_out);
						flipper.showNext();
					} else {
						flipper.setInAnimation(context3, AnimRes.translate_left_in);
						flipper.setOutAnimation(context3, AnimRes.translate_right_out);
						flipper.showPrevious();
					}
				}
				
				updateArrows();
			}
		} catch(Throwable tr) {
			tr.printStackTrace();
		}
	}
	
	private void updateArrows() {
		// p2 is the page count rounded up: 23 items at 10 per page give p1 2 and p2 3. With no
		// list, getItemCount is -1, so p1 and p2 are both 0 and the down arrow is hidden.
		final int p1 = getItemCount() / pageSize;
		final int p2 = getItemCount() == 0 ? 0 : 
			 pageSize * p1 < getItemCount() ? p1 + 1 : p1;
		
		final int index = position / pageSize;
		
		if(index - 1 >= 0) {
			upArrow.setVisibility(View.VISIBLE);
			upAnim.start();
			upArrow.startAnimation(upAnim);
		} else {
			upArrow.setVisibility(View.INVISIBLE);
			upArrow.clearAnimation();
		}
		
		if(index + 1 <= p2 - 1) {
			downArrow.setVisibility(View.VISIBLE);
			downArrow.startAnimation(downAnim);
		} else {
			downArrow.setVisibility(View.INVISIBLE);
			downArrow.clearAnimation();
		}
	}
	
	/**
	 * Moves the selection to the first item of the previous page; on the first page nothing
	 * changes.
	 */
	final void prevPage() {
		final int pg = (position / pageSize) - 1;
		
		if(pg >= 0) {
			int tmpPosition = pg * pageSize;
			
			lastPosition = position;
			position = tmpPosition;
			
			refresh();
		}
	}
	
	/**
	 * Moves the selection to the first item of the next page if one exists: with 23 items at 10
	 * per page, position 15 goes to 20, while position 20 stays.
	 */
	final void nextPage() {
		final int pg = position / pageSize;

		final int p1 = getItemCount() / pageSize;
		final int p2 = getItemCount() == 0 ? 0 : 
			 pageSize * p1 < getItemCount() ? p1 + 1 : p1;
		
		if(pg + 1 <= p2 - 1) {
			int tmpPosition = (pg + 1) * pageSize;
			
			lastPosition = position;
			position = tmpPosition;
			
			refresh();
		}
	}
	
	/**
	 * Returns null for a missing list or an index outside it instead of throwing.
	 */
	public Object getItem(int index) {
		return items != null && index < items.size() &&  index >= 0 ?
				items.get(index) : null;
	}
	
	public void setAdapter(SetsAdapter adapter) {
		this.adapter = adapter;
	}
	
	/**
	 * A null list is ignored, and an out-of-range position falls back to 0. Setting lastPosition
	 * equal to position makes refresh refill the current row in place without an animation.
	 */
	public void setItems(List items, int position) {
		if(items != null) {
			int size = items.size();
			
			if(position < 0 || position > size - 1) {
				position = 0;
			}
			
			this.items = items;
			this.lastPosition = position;
			this.position = position;
			
			refresh();
		}
	}
	
	@Override
	public boolean onKeyEvent(KeyEvent event) {
		// Only the first down event of a press counts, so holding a key does not turn page after
		// page.
		boolean down = (event.getRepeatCount() == 0)
				&& (event.getAction() == KeyEvent.ACTION_DOWN);
		
		switch(event.getKeyCode()) {
		case KeyEvent.KEYCODE_DPAD_UP:
			if(down) {
				prevPage();
			}
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			if(down) {
				nextPage();
			}
			break;
		// After hiding the current panel this case falls through, so the base class still gets the
		// back key.
		case KeyEvent.KEYCODE_BACK:
			this.getController().hideCurrent();
		default:
			return super.onKeyEvent(event);
		}
		
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// The detector exists only once createView has run; before that the base class handles
		// touches.
		if(gestureDetector != null) {
			return gestureDetector.onTouchEvent(ev);
		}
		
		return super.onTouchEvent(ev);
	}

	@Override
	protected View createView() {
		// Created before the views, so rows can feed touches to it as soon as they exist.
		gestureDetector = new GestureDetector(context3, new FlingListener(this));
		return inflateView();
	}

	/**
	 * Set by show and cleared by hide; refresh draws only while it is true.
	 */
	private boolean attached = false;
	
	@Override
	public void show() {
		try {
			if(adapter != null) {
				// The adapter reloads its data before the page is redrawn.
				adapter.onDataChanged();
			}
			attached = true;
			refresh();
		} catch(Throwable tr) {
			tr.printStackTrace();
		}
	}
	
	@Override
	public void hide() {
		this.attached = false;
		upArrow.clearAnimation();
		downArrow.clearAnimation();
	}

	public int getPageSize() {
		return pageSize;
	}

	public int getItemCount() {
		// Returns -1, not 0, when no list has been set.
		return items != null ? items.size() : -1;
	}
}
