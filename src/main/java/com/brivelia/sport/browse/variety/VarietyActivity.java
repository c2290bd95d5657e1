/*
 * Shows the variety list in an endless gallery with a background image and a position counter.
 * VarietyLoader fetches the list on a worker thread and posts message 0 to handler5, which calls
 * registerLoginReceiver to attach the adapter. Each selection restarts a delayed message 1, which
 * calls unregisterLoginReceiver to load the background of the item that is selected when it fires.
 * Clicking an item opens SportPlayerActivity with its bean, and the arrow views step the
 * selection. onDestroy evicts the loader and drops queued messages.
 */
package com.brivelia.sport.browse.variety;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.brivelia.autofitviews.Gallery;
import com.brivelia.autofitviews.TextView;
import com.brivelia.common.module.BaseActivity;
import com.brivelia.dev.common.analytics.PageAnalytics;
import com.brivelia.dev.common.logging.TaskExecutor;
import com.brivelia.sport.R;
import com.brivelia.sport.player.SportPlayerActivity;
import com.brivelia.sport.util.EvictableTask;

import java.util.List;

public class VarietyActivity extends BaseActivity implements
		AdapterView.OnItemSelectedListener, View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Set by VarietyLoader on its worker thread before it sends message 0, then read on the main
	 * thread from handler callbacks.
	 */
	List varietyList;
	private int itemCount = 0;
	private Gallery gallery;
	private ImageView backgroundView;
	private ImageView leftArrow;
	private ImageView rightArrow;
	private TextView nameView;
	private VarietyItemView currentItemView;
	private int midPosition;

	Handler handler5 = new VarietyHandler(this);

	@Override
	protected void onPause() {
		
		MobclickAgent.onPageEnd("VarietyFrag");
        	MobclickAgent.onPause(this);
		super.onPause();
		PageAnalytics.endSession(this, "VarietyFrag", null);
        	PageAnalytics.trackPageEnd(this);
	}

	@Override
	protected void onResume() {
		
		MobclickAgent.onPageStart("VarietyFrag");
        	MobclickAgent.onResume(this);
		super.onResume();
		PageAnalytics.startSession(this, "VarietyFrag", null);
        	PageAnalytics.recordPageStart(this);
	}

	/**
	 * Runs on message 0 after a non-empty list has loaded. itemCount must be set first because
	 * each later position lookup divides by it.
	 */
	final void registerLoginReceiver() {
		itemCount = varietyList.size();
		gallery.setAdapter(new VarietyAdapter(varietyList, this));
		// Start deep inside the endless adapter so the gallery can scroll both ways.
		midPosition = itemCount * 1000;
		// With 5 items this is 5000, and 5000 % 5 = 0, so the first item starts selected.
		gallery.setSelection(midPosition);
		gallery.setOnItemSelectedListener(this);
		gallery.setOnItemClickListener(this);
		leftArrow.setOnClickListener(this);
		rightArrow.setOnClickListener(this);
	}

	final void unregisterLoginReceiver() {
		// Maps the endless gallery position back into the list: with 5 items, position 5003 gives
		// index 3. An empty background URL leaves the previous image in place.
		int selectedItemPosition = gallery.getSelectedItemPosition();
		VarietyBean varietyBean = (VarietyBean) varietyList
				.get(selectedItemPosition % itemCount);
		if (!TextUtils.isEmpty(varietyBean.getBackgroundUrl())) {
			Picasso.with(this).load(varietyBean.getBackgroundUrl()).into(backgroundView);
		}
	}

	@Override
	public boolean interceptKeyEvent(KeyEvent event) {
		return true;
	}

	@Override
	public void onClick(View v) {
		int selectedItemPosition = gallery.getSelectedItemPosition();
		if (v.getId() == R.id.variety_left) {
			selectedItemPosition--;
			gallery.setSelection(selectedItemPosition, true);
		} else if (v.getId() == R.id.variety_right) {
			selectedItemPosition++;
			gallery.setSelection(selectedItemPosition, true);
		}
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		this.setContentView(R.layout.sport_activity_variety);
		backgroundView = (ImageView) findViewById(R.id.variety_bg);
		gallery = (Gallery) findViewById(R.id.variety_gallery);
		leftArrow = (ImageView) findViewById(R.id.variety_left);
		rightArrow = (ImageView) findViewById(R.id.variety_right);
		nameView = (TextView) findViewById(R.id.variety_name);
		// Loading starts after the views are found, so the message-0 callback can use the gallery
		// and the arrows.
		TaskExecutor.execute(loaderListener);
	}

	/**
	 * Built when the activity is constructed. Evicting it in onDestroy stops a load that finishes
	 * late from posting message 0.
	 */
	private EvictableTask loaderListener = new VarietyLoader(this);

	@Override
	public void onDestroy() {
		super.onDestroy();
		loaderListener.onEvicted();
		// Clears any queued setup or background message, because gallery and backgroundView are
		// set to null next.
		handler5.removeCallbacksAndMessages(null);
		gallery = null;
		backgroundView = null;
	}

	@Override
	public void onItemClick(AdapterView adapterView, View view, int i, long id) {
		// The adapter wraps i by modulo, so any gallery position yields a bean, which is passed to
		// the player under player_extra.
		VarietyBean varietyBean = (VarietyBean) gallery.getAdapter().getItem(i);
		Intent intent = new Intent(this, SportPlayerActivity.class);
		intent.putExtra("player_extra", varietyBean);
		startActivity(intent);
		MobclickAgent.onEvent(this, varietyBean.getEventId());
		PageAnalytics.trackEventValue(this, "sport_action_art", varietyBean.toString());
	}

	@Override
	public void onItemSelected(AdapterView adapterView, View view, int i,
			long id) {

		// Each selection cancels the pending background load and schedules it again 200 ms later,
		// so fast scrolling loads only the item it stops on.
		handler5.removeMessages(1);
		handler5.sendEmptyMessageDelayed(1, 200L);
		if (currentItemView != null)
			currentItemView.animateFocus(false);
		((VarietyItemView) view).animateFocus(true);
		currentItemView = (VarietyItemView) view;
		// One-based index for the counter: position 5003 with 5 items gives 3 + 1 = 4, shown as
		// 4/5.
		int curPosition = i % itemCount + 1;
		String strTemp = getResources().getString(R.string.variety_zongyi)
				+ " " + curPosition + "/" + itemCount
				+ getResources().getString(R.string.variety_bu);
		SpannableString spnStrng = new SpannableString(strTemp);
		// Colours the text white up to the slash and orange from the first space to the slash,
		// which overrides the white there. The text from the slash to the end is white.
		spnStrng.setSpan(new ForegroundColorSpan(Color.WHITE), 0,
				strTemp.indexOf("/"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spnStrng.setSpan(
				new ForegroundColorSpan(getResources().getColor(
						R.color.orange_66)), strTemp.indexOf(" "),
				strTemp.indexOf("/"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spnStrng.setSpan(new ForegroundColorSpan(Color.WHITE),
				strTemp.indexOf("/"), strTemp.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		nameView.setText(spnStrng);
	}

	@Override
	public void onNothingSelected(AdapterView adapterView) {

	}

	@Override
	public boolean canShowScreenSaver() {
		return false;
	}
}
