/*
 * Builds a full-screen dialog that lays round entries out in rows of eight, moves a highlight
 * image over them with the D-pad and reports the chosen round to an OnItemChangeListener. The
 * constructor does all building: initViews inflates the layout and reads sizes, then bindMatchInfo
 * creates one EnlargeTextView per entry and preselects the latest playable round. focusIndex
 * tracks the highlighted entry and checkedIndex the chosen one, both as indices into roundViews.
 */
package com.brivelia.sport.browse;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.squareup.picasso.Picasso;
import com.brivelia.autofitviews.ImageView;
import com.brivelia.autofitviews.LinearLayout;
import com.brivelia.dev.common.widget.NoticeToast;
import com.brivelia.sport.R;
import com.brivelia.sport.browse.bean.MenuBaseBean;
import com.brivelia.sport.browse.bean.SecondMenuBean;
import com.brivelia.sport.browse.views.EnlargeTextView;
import com.brivelia.sport.browse.views.OnItemChangeListener;
import com.brivelia.sport.efferct.ViewAnimations;
import com.brivelia.sport.util.SportLog;

import java.util.ArrayList;
import java.util.List;

public class RoundDialog extends Dialog implements View.OnFocusChangeListener {

	/**
	 * Pixel sizes read in initViews; being static, every instance sees the values from the latest
	 * construction.
	 */
	private static int itemWidth = 0;
	private static int itemGap = 0;
	private static int itemHeight = 0;
	private static int smallTextSize = 0;
	private static int largeTextSize = 0;
	private ImageView focusView;
	private ImageView logoView;
	private LinearLayout container;
	private ArrayList roundViews = new ArrayList();

	private int focusIndex;

	private int[] focusLocation = new int[2];
	private int checkedIndex;
	private int[] checkedLocation = new int[2];

	private OnItemChangeListener listener;

	/**
	 * initViews may take the context as listener, but the next line replaces it with _listener
	 * even when that is null; bindMatchInfo runs last so its initial selection already reaches
	 * that listener.
	 */
	public RoundDialog(Context context, int theme, OnItemChangeListener _listener, SecondMenuBean matchInfo) {
		super(context, theme);
		this.initViews(context);
		listener = _listener;
		bindMatchInfo(matchInfo);
	}

	/**
	 * Returns the first index whose value reads true while its successor's does not; only the
	 * string true, in any letter case, counts. For example, true,true,false,false gives 1. If the
	 * loop never breaks, the result is size - 1, so three true values give 2 and three false
	 * values also give 2.
	 */
	private int findLatestRoundIndex(List<MenuBaseBean> items) {
		int result = 0;
		// Latest Round just neighbours with the next Round that has not been
		// incorporated
		int newstEubIndex;
		for(newstEubIndex = 0; newstEubIndex < items.size(); newstEubIndex++){
			MenuBaseBean mi = items.get(newstEubIndex);
			SportLog.error("RoundDialog", "getNewstRound:" + mi.toString());
			try {
				if (Boolean.valueOf(mi.getValue())) {
					if (newstEubIndex < items.size() - 1) {
						if (!Boolean.valueOf(items
								.get(newstEubIndex + 1).getValue())) {
							result = newstEubIndex;
							SportLog.error("RoundDialog", "getNewstRound:" + items.get(newstEubIndex + 1).toString());
							break;
						}
					}
				}
			} catch (ArrayIndexOutOfBoundsException e) {
				e.printStackTrace();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		if(newstEubIndex == items.size()){
			result = newstEubIndex -1;
		}

		return result;
	}

	/**
	 * Focuses the entry at focusIndex and slides the highlight over it in 150 ms, centred
	 * horizontally: an entry at x=200 with a 138 px highlight and itemWidth 98 gives 200 - (138 -
	 * 98) / 2 = 180.
	 */
	private void animateFocusToCurrent() {
		EnlargeTextView focusEtv = (EnlargeTextView) roundViews.get(focusIndex);
		focusEtv.requestFocus();
		focusEtv.getLocationInWindow(focusLocation);

		float actorLeft = focusLocation[0] - (focusView.getWidth() - itemWidth) / 2;
		ViewAnimations.animateMoveXY(focusView, actorLeft, focusLocation[1], 150);
	}

	private void setCurrentRound(int index) {
		checkedIndex = index;
		selectRound(checkedIndex);
	}

	private void initViews(Context context) {
		super.setContentView(R.layout.dialog_round);
		focusView = (ImageView) super.findViewById(R.id.dialog_focus_green);
		logoView = (ImageView) super.findViewById(R.id.dialog_match_logo);
		container = (LinearLayout) super.findViewById(R.id.dialog_container);

		Resources res = context.getResources();
		itemWidth = res.getDimensionPixelSize(R.dimen.width_98);
		itemGap = res.getDimensionPixelSize(R.dimen.width_26);
		itemHeight = res.getDimensionPixelSize(R.dimen.height_42);
		smallTextSize = res.getDimensionPixelSize(R.dimen.text_size_26);
		largeTextSize = res.getDimensionPixelSize(R.dimen.text_size_30);

		if (context instanceof OnItemChangeListener) {
			listener = (OnItemChangeListener) context;
		}

		Window w = getWindow();
		WindowManager.LayoutParams lp = w.getAttributes();
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		lp.width = dm.widthPixels;
		lp.height = dm.heightPixels;
		w.setAttributes(lp);

	}

	private void addRoundItem(LinearLayout parent, MenuBaseBean mi) {
		EnlargeTextView etv = new EnlargeTextView(getContext());
		etv.setTextSizeEnlargeAble(false);
		etv.setTextColor(getContext().getResources().getColorStateList(R.color.text_color_sel));
		etv.setTextNeedShader(true);
		etv.setTag(mi);
		etv.setGravity(Gravity.CENTER);
		etv.setText(mi.getTitle());
		etv.setOnFocusChangeListener(this);
		// Entries whose value is not the string true are disabled, and selectRound refuses them.
		etv.setEnabled(Boolean.parseBoolean(mi.getValue()));
		parent.addView(etv, new android.widget.LinearLayout.LayoutParams(itemWidth, itemHeight));
		// Appending here keeps each view's index in roundViews equal to its entry's index in the
		// list.
		roundViews.add(etv);

	}

	private void bindMatchInfo(SecondMenuBean mi) {
		// The logo loads only when a URL is present; an empty entry list returns before any row is
		// built or any round is selected.
		if (!TextUtils.isEmpty(mi.getLogo720()))
			Picasso.with(getContext()).load(mi.getLogo720()).into(logoView);

		List<MenuBaseBean> matchs = mi.getSecondMenus();
		if (matchs == null || matchs.isEmpty())
			return;
		LinearLayout ll = null;
		roundViews = new ArrayList();
		int size = matchs.size();
		for (int i = 0; i < size; i++) {
			// 生成新行
			if ((i % 8) == 0) {
				// Every eighth entry opens a new row that starts with a blank itemGap spacer; with
				// ten entries, row one holds 0 to 7 and row two holds 8 and 9.
				ll = new LinearLayout(getContext());
				ll.setOrientation(LinearLayout.HORIZONTAL);
				ll.setBackgroundResource(R.drawable.ic_sp_football_lunci);
				android.widget.LinearLayout.LayoutParams lproundcount = new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, itemHeight);
				lproundcount.topMargin = getContext().getResources().getDimensionPixelSize(R.dimen.space_27);
				container.addView(ll, lproundcount);

				com.brivelia.autofitviews.View head = new com.brivelia.autofitviews.View(getContext());
				ll.addView(head, new android.widget.LinearLayout.LayoutParams(itemGap, itemHeight));
			}
			// 加入最后
			if (((i + 1) % 8) == 0 || i == size - 1) {
				// The last entry of a row or of the list gets a plain tail spacer, and every other
				// entry gets a divider spacer.
				addRoundItem(ll, matchs.get(i));
				com.brivelia.autofitviews.View tail = new com.brivelia.autofitviews.View(getContext());
				ll.addView(tail, new android.widget.LinearLayout.LayoutParams(itemGap, itemHeight));
			} else {
				addRoundItem(ll, matchs.get(i));
				com.brivelia.autofitviews.View v = new com.brivelia.autofitviews.View(getContext());
				v.setBackgroundResource(R.drawable.dri_sp_football_lunci);
				ll.addView(v, new android.widget.LinearLayout.LayoutParams(itemGap, itemHeight));
			}
		}

		checkedIndex = findLatestRoundIndex(matchs);
		setCurrentRound(checkedIndex);
	}

	private void selectRound(int idx) {
		if (idx >= roundViews.size()) {
			SportLog.error("RoundDialog", "RoundDialog : makeSingleChecked :OutofIndex=" + idx);
			return;
		}
		// An enabled entry becomes the only checked one, its window position is stored and the
		// listener gets true; a disabled entry only shows a notice with duration 3000.
		if (((EnlargeTextView) roundViews.get(idx)).isEnabled()){
			for (int i = 0; i < roundViews.size(); i++){
				((EnlargeTextView) roundViews.get(i)).setChecked(i==idx);
			}
			((EnlargeTextView) roundViews.get(idx)).getLocationInWindow(checkedLocation);
			if (listener != null){
				listener.onItemChanged(idx, (View) roundViews.get(idx), true);
			}
		} else {
			//轮次未开始提示
			NoticeToast.makeText(getContext(), R.string.toast_err_current_round_not_incorporated, 3000).show();
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only key-down events are handled. Arrows are consumed even when they cannot move, so
		// default focus search never runs. Up and down step by 8, one row: DOWN from 3 with ten
		// entries stays put, and UP from 9 goes to 1.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			int eventCode = event.getKeyCode();
			switch (eventCode) {
			case KeyEvent.KEYCODE_DPAD_LEFT:
				if (focusIndex > 0){
					focusIndex--;
					animateFocusToCurrent();
				}
				
				return true;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				if (focusIndex < roundViews.size() - 1){
					focusIndex++;
					animateFocusToCurrent();
				}
				return true;
			case KeyEvent.KEYCODE_DPAD_UP:
				if ((focusIndex - 8) >= 0){
					focusIndex -= 8;
					animateFocusToCurrent();
				}
				return true;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				if ((focusIndex + 8) < roundViews.size()){
					focusIndex += 8;
					animateFocusToCurrent();
				}

				return true;

			case KeyEvent.KEYCODE_ENTER:
			case KeyEvent.KEYCODE_DPAD_CENTER:
				checkedIndex = focusIndex;
				selectRound(checkedIndex);
				return true;
			default:
				break;
			}
		}

		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onDetachedFromWindow() {

		SportLog.debug("RoundDialog", "onDetachedFromWindow");
		super.onDetachedFromWindow();
	}

	@Override
	public void onFocusChange(View view, boolean isFocused) {
		// Repeats the centring used in animateFocusToCurrent, so focus reaching an entry by any
		// route moves the highlight.
		if (isFocused) {
			view.getLocationInWindow(focusLocation);
			float newX = focusLocation[0] - (focusView.getWidth() - itemWidth) / 2;
			ViewAnimations.animateMoveXY(focusView, newX, focusLocation[1], 150);
		}

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// By now the views are laid out, so widths and window positions are valid; the highlight
		// starts at focusIndex, initially 0, not at the preselected round.
		if (hasFocus && !roundViews.isEmpty()) {
			this.animateFocusToCurrent();
		}
	}
}
