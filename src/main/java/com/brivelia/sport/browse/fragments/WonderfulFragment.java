/*
 * Plays highlight clips in a video view beside a scrollable list of sections, switching between a
 * windowed layout and full screen. setSectionData fills the list rows and the flat playedBeans
 * sequence. showBean shows a clip's teams and score and runs PlayTask in the background, which
 * resolves a URL and posts it to PlayHandler to start playback. Completion or error advances
 * through playedBeans, and currentIndex decides which row is highlighted. Back, D-pad and click
 * handlers move between windowed, full screen with list, and full screen without list.
 */
package com.brivelia.sport.browse.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.brivelia.autofitviews.FrameLayout;
import com.brivelia.autofitviews.ImageView;
import com.brivelia.autofitviews.LinearLayout;
import com.brivelia.autofitviews.ScrollView;
import com.brivelia.dev.common.analytics.PageAnalytics;
import com.brivelia.dev.common.logging.ScreenFit;
import com.brivelia.dev.common.logging.TaskExecutor;
import com.brivelia.dev.common.widget.NoticeToast;
import com.brivelia.player.Media.CompletionListener;
import com.brivelia.player.Media.ErrorListener;
import com.brivelia.player.Media.InfoListener;
import com.brivelia.player.Media.PreparedListener;
import com.brivelia.player.Media.SeekCompleteListener;
import com.brivelia.player.Media.VideoPlayer;
import com.brivelia.player.Media.VideoView;
import com.brivelia.player.api.MediaInfo2;
import com.brivelia.player.api.PlayerControl;
import com.brivelia.sport.R;
import com.brivelia.sport.browse.bean.WonderfulBean;
import com.brivelia.sport.browse.views.WonderItemView;
import com.brivelia.sport.efferct.ViewAnimations;
import com.brivelia.sport.util.EvictableTask;
import com.brivelia.sport.util.SportLog;
import com.brivelia.sport.widget.PicassoTextView;
import com.brivelia.sport.widget.VersusStatusView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WonderfulFragment extends Fragment implements View.OnClickListener,
		View.OnFocusChangeListener, View.OnKeyListener, CompletionListener,
		ErrorListener, InfoListener, PreparedListener, SeekCompleteListener,
		PlayerControl, MediaInfo2 {

	private FrameLayout videoContainer;
	private LinearLayout titleLayout;
	private ScrollView listContainer;
	
	VideoView videoView;
	
	private PicassoTextView team1View;
	private PicassoTextView team2View;
	private VersusStatusView scoreView;
	
	private LinearLayout listLayout;

	private ImageView focusView;

	/**
	 * Every clip in the order its rows were added; currentIndex indexes this list, so row order
	 * and playback order agree.
	 */
	private List playedBeans = new ArrayList<WonderfulBean>();

	/**
	 * currentBean, videoUrls, the index fields, fullScreen and videoView are package-visible
	 * because PlayTask, PlayHandler and VideoClickListener read or write them.
	 */
	WonderfulBean currentBean;
	List videoUrls;
	private int currentIndex = 0;
	int playUrlIndex = 0;
	int sourceIndex = 0;
	int videoUrlIndex = 0;
	
	boolean fullScreen = false;
	private boolean listShown = true;
	

	private void initViews(View p) {
		videoContainer = (FrameLayout) p.findViewById(R.id.wonderful_vv_fl);
		videoView = (VideoView) p.findViewById(R.id.wonderful_vv);
		videoView.setAspectMode(1);
		titleLayout = (LinearLayout) p.findViewById(R.id.wonderful_vv_title);

		team1View = (PicassoTextView) p.findViewById(R.id.wonderful_title_team1);
		team2View = (PicassoTextView) p.findViewById(R.id.wonderful_title_team2);

		scoreView = (VersusStatusView) p
				.findViewById(R.id.wonderful_title_socre);

		listContainer = (ScrollView) p
				.findViewById(R.id.wonderful_list_container);
		listLayout = (LinearLayout) p.findViewById(R.id.wonderful_list);

		focusView = (ImageView) p.findViewById(R.id.wonder_vv_focus);
		// The focus frame is 50 px wider and taller than the windowed video and starts 25 px
		// further left, so it overhangs each side by 25 px; with vertical centering this frames
		// the layout setFullScreen(false) gives the video container.
		android.widget.FrameLayout.LayoutParams flm = (android.widget.FrameLayout.LayoutParams) focusView
				.getLayoutParams();
		flm.width = ScreenFit.scaleIntDefault(getActivity(),
				getResources().getDimensionPixelSize(R.dimen.width_752)) + 50;
		flm.height = ScreenFit.scaleIntByMin(getActivity(),
				getResources().getDimensionPixelSize(R.dimen.height_528)) + 50;
		flm.leftMargin = ScreenFit.scaleIntAuto(getActivity(),
				getResources().getDimensionPixelSize(R.dimen.space_98)) - 25;
		flm.gravity = Gravity.CENTER_VERTICAL;
		focusView.setLayoutParams(flm);

		videoView.setOnKeyListener(this);
		videoView.setOnFocusChangeListener(this);
		videoView.setOnCompletionListener(this);
		videoView.setOnErrorListener(this);
		videoView.setOnPreparedListener(this);
		videoView.setOnClickListener(new VideoClickListener(this));
	}
	
	/**
	 * Null beans are ignored. playTask reads currentBean and the index fields when it runs, so
	 * they must be set before this call.
	 */
	private void showBean(WonderfulBean bean){
		if(bean != null){
			team1View.setText(bean.getTeam1());
			team2View.setText(bean.getTeam2());
			if(!TextUtils.isEmpty(bean.getTeam1Logo())){
				Picasso.with(getActivity()).load(bean.getTeam1Logo()).into(team1View);
			}
			if(!TextUtils.isEmpty(bean.getTeam2Logo())){
				Picasso.with(getActivity()).load(bean.getTeam2Logo()).into(team2View);
			}
			scoreView.setScore(bean.getScore1(), bean.getScore2());
			TaskExecutor.execute(playTask);
			PageAnalytics.trackEventValue(getActivity(), "sport_action_play_list_left", bean.getTitle());
		}
	}

	/**
	 * Beans are appended to playedBeans before any row is built, so a failure while building rows
	 * is caught and logged but leaves the data added. An empty title adds no header row, and
	 * header rows carry no tag, so refreshItemColors skips them.
	 */
	private void addSection(String title, List<?> beans) {
		playedBeans.addAll(beans);
		try {
			if (!TextUtils.isEmpty(title)) {
				WonderItemView tv = new WonderItemView(getActivity());
				tv.setItemTitle(title);
				tv.setBoldTitle();
				tv.setDrawableRes(R.drawable.ic_sp_clock);
				listLayout.addView(tv);
			}

			for (WonderfulBean bean : (List<WonderfulBean>) beans) {
				WonderItemView tv1 = new WonderItemView(getActivity());
				tv1.setItemTitle(bean.getTitle());
				tv1.setDrawableRes(R.drawable.ic_sp_clock_line);
				tv1.setFocusable(true);
				tv1.setTag(bean);
				tv1.setOnClickListener(this);
				listLayout.addView(tv1);
			}

		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	/**
	 * Going full screen slides the list off by its own width and the title up by its height over
	 * 250 ms, sizes the container to a scaled 1280 by 720, and moves focus to the container;
	 * leaving reverses each step. listShown keeps the list slide here from running twice in one
	 * direction.
	 */
	private void setFullScreen(boolean full) {
		if(full){
			if(listShown){
				ViewAnimations.moveByX(listContainer, listContainer.getWidth(), 250);
				listShown = false;
			}
			focusView.setVisibility(View.INVISIBLE);
			
			android.widget.FrameLayout.LayoutParams vvfl = (android.widget.FrameLayout.LayoutParams) videoContainer
					.getLayoutParams();
			vvfl.width = ScreenFit.scaleIntDefault(getActivity(), 1280);
			vvfl.height = ScreenFit.scaleIntByMin(getActivity(), 720);
			vvfl.setMargins(0, 0, 0, 0);
			videoContainer.setLayoutParams(vvfl);
			
			videoView.setAspectMode(1);
			
			ViewAnimations.smoothMoveByY(titleLayout, -titleLayout.getHeight(), 250);
			
			fullScreen = true;
			videoContainer.requestFocus();
		}else{
			android.widget.FrameLayout.LayoutParams vvfl = (android.widget.FrameLayout.LayoutParams) videoContainer
					.getLayoutParams();
			vvfl.width = ScreenFit.scaleIntDefault(
					getActivity(),
					getResources().getDimensionPixelSize(R.dimen.width_752));
			vvfl.height = ScreenFit.scaleIntByMin(
					getActivity(),
					getResources().getDimensionPixelSize(R.dimen.height_528));
			vvfl.leftMargin = ScreenFit
					.scaleIntAuto(
							getActivity(),
							getResources().getDimensionPixelSize(
									R.dimen.space_98));
			vvfl.gravity = Gravity.CENTER_VERTICAL;
			videoContainer.setLayoutParams(vvfl);
			
			videoView.setAspectMode(1);
			
			if(videoContainer.hasFocus()){
				focusView.setVisibility(View.VISIBLE);
			}
			
			ViewAnimations.smoothMoveByY(titleLayout, titleLayout.getHeight(), 250);
			if(!listShown){
				ViewAnimations.moveByX(listContainer, -listContainer.getWidth(), 250);
				listShown = true;
			}
			fullScreen = false;
		}
		// The event label is one of two literal strings, chosen by full.
		PageAnalytics.trackEventValue(getActivity(),"sport_action_play_window_size",full?"放大":"缩小");
		Log.i("WonderfulFragment", "isListShow="+listShown);
	}

	/**
	 * Casts every child to WonderItemView, as addSection adds only those. A row matches by
	 * playedBeans.indexOf, so for a bean added twice only its first row is highlighted.
	 */
	private void refreshItemColors() {
		for (int i = 0; i < listLayout.getChildCount(); i++) {
			WonderItemView tv = (WonderItemView) listLayout.getChildAt(i);
			if (tv.getTag() != null && tv.getTag() instanceof WonderfulBean) {
				WonderfulBean bean = (WonderfulBean) tv.getTag();
				if (playedBeans.indexOf(bean) == currentIndex) {
					tv.setItemTitleColor(getResources().getColor(R.color.green_light));
				} else {
					tv.setItemTitleColor(getResources().getColor(R.color.text_color_menu_sel));
				}
			}
		}
	}

	/**
	 * Stops at the last clip; there is no wrap back to the first.
	 */
	private void playNext() {
		if (currentIndex < playedBeans.size() - 1) {
			currentIndex ++;
			currentBean = (WonderfulBean) playedBeans.get(currentIndex);
			showBean(currentBean);
			refreshItemColors();
		}
	}
	
	/**
	 * The isAnimating check keeps a second slide from starting mid-animation, and bringToFront
	 * makes the list draw over the full-screen video. Focus moves into the list even when it was
	 * already shown.
	 */
	final void showList(){
		if (!listShown && !ViewAnimations.isAnimating()) {
			ViewAnimations.moveByX(listContainer, -listContainer.getWidth(), 250);
			listShown = true;
			listContainer.bringToFront();
		}
		if (!listLayout.hasFocus()) {
			listLayout.requestFocus();
		}
	}
	
	/**
	 * Only hides in full screen, since the windowed layout keeps the list visible, and then moves
	 * focus to the video container.
	 */
	private void hideList(){
		if (fullScreen && !ViewAnimations.isAnimating()) {
			ViewAnimations.moveByX(listContainer, listContainer.getWidth(), 250);
			listShown = false;
			if(!videoContainer.hasFocus()){
				videoContainer.requestFocus();
			}
		}
	}
	
	@Override
	public int hasLifecycleApp() {
		return 0;
	}

	/**
	 * Shows a toast and moves to the next clip; at the last clip only the toast appears.
	 */
	@Override
	public void onCompletion(VideoPlayer mp) {
		NoticeToast.makeText(getActivity(), R.string.player_wonder_next, 3000).show();
		playNext();
	}

	/**
	 * Autoplay only happens for device 1 and once more than two rows exist; it starts at
	 * currentIndex, which is 0 until a clip is picked.
	 */
	public void setSectionData(Map dataList, int device) {
		if (dataList != null && !dataList.isEmpty()) {
			for (Map.Entry en : (Set<Map.Entry>) dataList.entrySet()) {
				addSection((String) en.getKey(), (List) en.getValue());
			}
			
			if(device == 1 && listLayout.getChildCount() > 2){
				currentBean = (WonderfulBean) playedBeans.get(currentIndex);
				showBean(currentBean);
				refreshItemColors();
			}
		}
	}
	
	/**
	 * Activating replays the current bean by rerunning its URL lookup rather than resuming;
	 * deactivating stops the view.
	 */
	protected void setPlaybackActive(boolean active) {
		if(videoView != null){
			if(active){
				if(currentBean != null){
					showBean(currentBean);
				}
			}else{
				SportLog.debug("WonderfulFragment", "setVideoViewPlayStatus==========>>stop");
				videoView.stop();
			}
		}
	}

	@Override
	public boolean seekTo(int msec) {
		if(videoView != null){
			videoView.seekTo(msec);
			return true;
		}else{
			return false;
		}
	}

	/**
	 * Errors are treated like completion, and returning true marks them handled.
	 */
	@Override
	public boolean onError(VideoPlayer mp, int what, int extra) {
		NoticeToast.makeText(getActivity(), R.string.player_error, 3000).show();
		playNext();
		return true;
	}

	@Override
	public boolean onInfo(VideoPlayer mp, int what, int extra, Bundle bundle) {
		return true;
	}

	/**
	 * Playback starts once prepared, and the aspect mode switches to 0 here, while the layout code
	 * sets it back to 1.
	 */
	@Override
	public void onPrepared(VideoPlayer mp) {
		if(videoView != null){
			videoView.start();
			videoView.setAspectMode(0);
		}
	}

	protected void setVideoZOrder(boolean onTop) {
		SportLog.error("WonderfulFragment", "setZorder=====>>>"+onTop);
		if(onTop){
			videoView.pause();
		}else{
			videoView.start();
		}
	}

	/**
	 * Reports not paused when there is no view, so callers get false rather than an exception.
	 */
	@Override
	public boolean isPaused() {
		return videoView != null ? !videoView.isPlaying() : false;
	}

	@Override
	public long getDuration() {
		if(videoView != null){
			return videoView.getDuration();
		}
		return 0;
	}

	@Override
	public long getPosition() {
		if(videoView != null){
			return videoView.getPosition();
		}
		return 0;
	}

	@Override
	public void play() {
		if(videoView != null){
			videoView.start();
		}
	}

	@Override
	public void pause() {
		if(videoView != null){
			videoView.pause();
		}
	}

	@Override
	public CharSequence getPlayTitle() {
		return currentBean != null ? currentBean.getTitle() : null;
	}

	@Override
	public String getSource() {
		return null;
	}

	@Override
	public int getSpeed() {
		return 0;
	}

	protected View getVideoContainer() {
		return videoContainer;
	}

	protected View getListView() {
		return listLayout;
	}
	
	/**
	 * Returns true when back was consumed: full screen with the list shown hides the list, full
	 * screen without it returns to windowed, and windowed returns false.
	 */
	protected boolean handleBack(){
		if(fullScreen && listShown){
			hideList();
		}else if(fullScreen){
			setFullScreen(false);
		}else{
			return false;
		}
		return true;
	}

	/**
	 * Clicking the clip already playing in windowed mode enters full screen; any other click
	 * switches clips and restarts playback. In full screen a chosen clip also hides the list.
	 */
	@Override
	public void onClick(View v) {
		if (v instanceof WonderItemView) {
			WonderfulBean bean = (WonderfulBean) v.getTag();
			if(bean.equals(currentBean) && !fullScreen){
				setFullScreen(true);
			}else{
				currentBean = bean;
				currentIndex = playedBeans.indexOf(currentBean);
				showBean(currentBean);
				refreshItemColors();
			}
			if(fullScreen && listShown){
				hideList();
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_browse_wonderful, container, false);
		initViews(view);
		return view;
	}

	@Override
	public void onDestroyView() {
		// Drops any queued play message so a URL resolved earlier is not started after the view is
		// torn down.
		handler.removeMessages(0);
		if(videoView != null){
			videoView.stop();
		}
		super.onDestroyView();
	}

	/**
	 * The focus frame follows the video's focus only in windowed mode; in full screen it stays
	 * hidden.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!fullScreen) {
			if (hasFocus) {
				focusView.setVisibility(View.VISIBLE);
			} else {
				focusView.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Up, down and right bring up the list but return false so normal focus movement still
		// happens. Center or enter enters full screen when windowed, and otherwise shows the list.
		// Left is consumed only in full screen, keeping focus on the video.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_UP:
			case KeyEvent.KEYCODE_DPAD_DOWN:
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				showList();
				return false;
			case KeyEvent.KEYCODE_DPAD_CENTER:
			case KeyEvent.KEYCODE_ENTER:
				if (!fullScreen) {
					setFullScreen(!fullScreen);
					return true;
				} else {
					showList();
					return false;
				}
			case KeyEvent.KEYCODE_DPAD_LEFT:
				return fullScreen;
			}
		}
		return false;
	}

	/**
	 * Both fields are created with the fragment, so the handler exists before showBean runs
	 * playTask, which posts to it.
	 */
	Handler handler = new PlayHandler(this);

	private EvictableTask playTask = new PlayTask(this);
}
