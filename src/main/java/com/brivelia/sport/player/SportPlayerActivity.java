/*
 * Plays either a match review (ReviewBean) or a multi-set program (VarietyBean or TopicItemBean)
 * passed in the launching intent. onCreate builds the loading dialog, wires the video view's
 * listeners and control panels, then reads the intent and starts a background load task for that
 * kind of item. The current position is tracked by sourceIndex, varietySetIndex and
 * matchFragIndex. Completion or error calls playNext, which steps to the next link fragment, then
 * to the next set, and finishes the activity when none remain. The class also serves the control
 * panels as their PlayerHost and set-list adapter, supplying the title, source, position and set
 * rows.
 */
package com.brivelia.sport.player;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivelia.common.module.BaseActivity;
import com.brivelia.dev.common.analytics.PageAnalytics;
import com.brivelia.dev.common.bgtask.SoketSpeedService;
import com.brivelia.dev.common.logging.AppUtils;
import com.brivelia.dev.common.logging.ScreenFit;
import com.brivelia.dev.common.logging.TaskExecutor;
import com.brivelia.dev.common.widget.NoticeToast;
import com.brivelia.player.Media.BufferingUpdateListener;
import com.brivelia.player.Media.CompletionListener;
import com.brivelia.player.Media.ErrorListener;
import com.brivelia.player.Media.InfoListener;
import com.brivelia.player.Media.PreparedListener;
import com.brivelia.player.Media.SeekCompleteListener;
import com.brivelia.player.Media.VideoPlayer;
import com.brivelia.player.Media.VideoView;
import com.brivelia.player.api.PlayerHost;
import com.brivelia.player.controller.MediaController;
import com.brivelia.player.controller.SeekPanel;
import com.brivelia.player.controller.SetsAdapter;
import com.brivelia.player.controller.SetsPager;
import com.brivelia.player.model.OnIndexChangedListener;
import com.brivelia.player.model.SpeedChangedReceiver;
import com.brivelia.player.text.StringFormatUtils;
import com.brivelia.sport.R;
import com.brivelia.sport.browse.SportsDataLoader;
import com.brivelia.sport.browse.bean.PlayUrl;
import com.brivelia.sport.browse.bean.ReviewBean;
import com.brivelia.sport.browse.topic.TopicItemBean;
import com.brivelia.sport.browse.variety.VarietyBean;
import com.brivelia.sport.player.panel.VolumeControl;
import com.brivelia.sport.util.EvictableTask;
import com.brivelia.sport.util.SportLog;
import com.brivelia.sport.widget.LoadingDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SportPlayerActivity extends BaseActivity implements BufferingUpdateListener, CompletionListener, ErrorListener, InfoListener, PreparedListener, SeekCompleteListener,
		PlayerHost, SetsAdapter, OnIndexChangedListener {

	VideoView videoView;
	LoadingDialog loadingDialog;
	SetsPager setsAdapter;
	private SeekPanel seekHintView;
	MediaController controlPanel;
	/** playdata */
	Object playData;

	private String matchName;
	private int bufferPercent;
	private SpeedChangedReceiver speedReceiver;
	List sourceSets;
	/**
	 * Index into the PlayUrl list of the review, or of the current set.
	 */
	int sourceIndex = 0;
	/**
	 * Index of the link fragment within the selected source. playNext advances it, and it is reset
	 * to 0 whenever another set is chosen.
	 */
	int matchFragIndex = 0;
	int reserveIndex = 0;
	/**
	 * Position in varietySets of the set being played. Readers index varietySets with it directly,
	 * so it must stay below varietySets.size().
	 */
	int varietySetIndex = 0;
	/**
	 * Last value received by onIndexChanged, handed back by getSpeed.
	 */
	private int playerMode = 0;
	/**
	 * Null until the set list is loaded. Most readers check for null before indexing it.
	 */
	List varietySets = null;
	private int decodeType = 100;

	/**
	 * Needs loadingDialog to exist already, which is why onCreate creates it first. The item type
	 * decides the loader: reviews go through loadMatch, while VarietyBean and TopicItemBean go
	 * through varietyLoadCallback. An extra of any other type starts nothing, and a missing extra
	 * only shows a toast while the activity stays open.
	 */
	private void initFromIntent(Intent intent) {
		playData = intent.getParcelableExtra("player_extra");
		matchName = intent.getStringExtra("player_match_name");
		// reload basketball loading
		if (SportsDataLoader.isBasketballLeague(intent.getStringExtra("player_match_value"))) {
			loadingDialog.setLoadingImage("loading_basketball.png", R.drawable.loading_board);
		}
		if (playData != null) {
			if (playData instanceof ReviewBean) {
				ReviewBean play = (ReviewBean) playData;
				SportLog.info(SportPlayerActivity.class.getSimpleName(), play.toString());
				loadingDialog.setMessage(play.getHomeTeam() + " VS " + play.getAwayTeam());
				loadMatch();

			} else if (playData instanceof VarietyBean) {
				VarietyBean play = (VarietyBean) playData;
				SportLog.info(SportPlayerActivity.class.getSimpleName(), play.toString());
				// reload basketball loading
				if (SportsDataLoader.isBasketballLeague(play.getName())) {
					loadingDialog.setLoadingImage("loading_basketball.png", R.drawable.loading_board);
				}
				loadingDialog.setMessage(play.getName() + " - " + play.getSubtitle());

				TaskExecutor.execute(varietyLoadCallback);
			} else if (playData instanceof TopicItemBean) {
				TopicItemBean play = (TopicItemBean) playData;
				SportLog.info(SportPlayerActivity.class.getSimpleName(), play.toString());
				loadingDialog.setMessage(play.getTitle());
				TaskExecutor.execute(varietyLoadCallback);
			}
		} else {
			NoticeToast.makeText(SportPlayerActivity.this, R.string.player_empty_param, 1000).show();
		}
	}

	/**
	 * Leaving takes two presses. The first press shows a hint, sets exitPending and schedules
	 * ClearBusyFlagTask on handler6 for 2 seconds later. A press while exitPending is still true
	 * performs the normal back action.
	 */
	private void handleBack() {
		if (exitPending) {// exit
			super.onBackPressed();

		} else {
			NoticeToast.makeText(this, R.string.exit_player, 1000).show();
			exitPending = true;
			handler6.postDelayed(new ClearBusyFlagTask(this), 2 * 1000);
		}

	}

	/**
	 * Used for the back-press timer and for the delayed message 2 sent in onCreate. onDestroy
	 * removes messages with what 0, 1 and 2 so they do not reach a destroyed activity.
	 */
	Handler handler6 = new PlayerMessageHandler(this);

	/**
	 * Listeners must be set before any load can lead to playback. The speed receiver registered
	 * here is unregistered in onDestroy, so the two calls must stay paired.
	 */
	private void initPlayer() {
		videoView.setDecodeType(decodeType);
		videoView.setOnBufferingUpdateListener(this);
		videoView.setOnCompletionListener(this);
		videoView.setOnErrorListener(this);
		videoView.setOnInfoListener(this);
		videoView.setOnPreparedListener(this);

		seekHintView = new SeekPanel(this, this);
		controlPanel = new SportPlayerController(this);
		controlPanel.setVideoView(videoView);
		controlPanel.addPanel("seek", seekHintView);
		VolumeControl mediaCenter = new VolumeControl(this);
		controlPanel.addPanel("menu", mediaCenter);
		speedReceiver = new SpeedChangedReceiver(this);
		IntentFilter intentFilter = new IntentFilter("myvst.intent.action.Speed_Changed_BROADCAST");
		registerReceiver(speedReceiver, intentFilter);
	}

	/**
	 * Background task started by initFromIntent for VarietyBean and TopicItemBean items.
	 */
	private EvictableTask varietyLoadCallback = new SetLoadTask(this);

	private void loadMatch() {
		TaskExecutor.execute(matchLoadCallback);
	}

	/**
	 * Task run by loadMatch for every item type, both on first load and whenever playNext or a set
	 * click moves on.
	 */
	EvictableTask matchLoadCallback = new UrlParseTask(this);
	boolean exitPending = false;

	/**
	 * Example for a review whose current source has 3 fragments: at indexes 0 and 1 it moves to
	 * the next fragment and reloads, and at 2 the activity finishes. For programs the fragment
	 * count comes from the links of the current set's source. After a set's last fragment the next
	 * set starts at fragment 0, and after the last set the activity finishes. If varietySets is
	 * still null, nothing happens.
	 */
	private void playNext() {

		if (playData instanceof ReviewBean) {
			if (matchFragIndex < ((PlayUrl) ((ReviewBean) playData).getPlayUrls().get(sourceIndex)).getUrls().length - 1) {
				matchFragIndex++;
				loadMatch();
				NoticeToast.makeText(SportPlayerActivity.this, R.string.player_continue, 1000).show();
				loadingDialog.showLoading(SportPlayerActivity.this);

			} else {
				finish();
			}
		} else if (playData instanceof VarietyBean || playData instanceof TopicItemBean) {
			if (varietySets != null) {
				if (matchFragIndex < ((PlayUrl) ((VarietySet) varietySets.get(varietySetIndex)).getUrls().get(sourceIndex)).getLinks().length - 1) {
					matchFragIndex++;
					loadMatch();
					NoticeToast.makeText(SportPlayerActivity.this, R.string.player_continue, 1000).show();
					loadingDialog.showLoading(SportPlayerActivity.this);
				} else if (varietySetIndex < varietySets.size() - 1) {
					matchFragIndex = 0;
					varietySetIndex++;
					loadMatch();
					NoticeToast.makeText(SportPlayerActivity.this, R.string.player_continue_set, 3000).show();
					if (playData instanceof VarietyBean) {
						loadingDialog.setMessage(((VarietyBean) playData).getName() + " - " + ((VarietySet) varietySets.get(varietySetIndex)).getName());
					} else if (playData instanceof TopicItemBean) {
						loadingDialog.setMessage(((TopicItemBean) playData).getTitle() + " - " + ((VarietySet) varietySets.get(varietySetIndex)).getName());
					}
					loadingDialog.showLoading(SportPlayerActivity.this);
				} else {
					finish();
				}
			}

		}

	}

	@Override
	public void onBackPressed() {
		handleBack();
	}

	/**
	 * Order matters: the dialog must exist before initFromIntent uses it, and initPlayer runs
	 * before any load is started. Message 2 is sent with a 500 ms delay, and onPrepared removes it
	 * if playback is ready sooner.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sport_activity_player);
		videoView = (VideoView) findViewById(R.id.player_vv);
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setMessage(R.string.pop_loading_);
		startService(new Intent(this, SoketSpeedService.class));
		handler6.sendEmptyMessageDelayed(2, 500);
		initPlayer();
		initFromIntent(getIntent());

	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(speedReceiver);
		handler6.removeMessages(2);
		handler6.removeMessages(0);
		handler6.removeMessages(1);
		seekHintView.release();
		super.onDestroy();
	}

	/**
	 * Up, left, right, enter and center all open the seek panel with the same two colour
	 * drawables. Down opens the sets panel and menu opens the menu panel. Every key is still
	 * passed on to the superclass afterwards.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		SportLog.error("SportPlayerActivity", "==========>>>>>>>>>>onKeyDown:keyCode=" + keyCode);
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
			controlPanel.showDefault("seek");
			seekHintView.setSeekDrawables(null, new ColorDrawable(getResources().getColor(R.color.blue_seek_progress)), new ColorDrawable(getResources().getColor(R.color.green_seek_change)),
					null);
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			controlPanel.showDefault("sets");
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			controlPanel.showDefault("seek");
			seekHintView.setSeekDrawables(null, new ColorDrawable(getResources().getColor(R.color.blue_seek_progress)), new ColorDrawable(getResources().getColor(R.color.green_seek_change)),
					null);
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			controlPanel.showDefault("seek");
			seekHintView.setSeekDrawables(null, new ColorDrawable(getResources().getColor(R.color.blue_seek_progress)), new ColorDrawable(getResources().getColor(R.color.green_seek_change)),
					null);
			break;
		case KeyEvent.KEYCODE_MENU:

			controlPanel.showDefault("menu");

			break;
		case KeyEvent.KEYCODE_ENTER:
		case KeyEvent.KEYCODE_DPAD_CENTER:
			controlPanel.showDefault("seek");
			seekHintView.setSeekDrawables(null, new ColorDrawable(getResources().getColor(R.color.blue_seek_progress)), new ColorDrawable(getResources().getColor(R.color.green_seek_change)),
					null);
			// Controls are shown while playing and hidden while paused.
			if (!isPaused()) {
				seekHintView.showControls();
			} else {
				seekHintView.hideControls();
			}
			break;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		PageAnalytics.endSession(this, SportPlayerActivity.class.getSimpleName(), null);
		PageAnalytics.trackPageEnd(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		PageAnalytics.startSession(this, SportPlayerActivity.class.getSimpleName(), null);
		PageAnalytics.recordPageStart(this);
	}

	/**
	 * Returns the last buffering percentage from onBufferingUpdate, or 0 before the first report.
	 */
	@Override
	public int hasLifecycleApp() {
		return bufferPercent;
	}

	@Override
	public View createView(int index, Object object, ViewGroup parent, View reuseView) {
		return getSetItemView(index, (VarietySet) object, parent, reuseView);
	}

	@Override
	public String encodeState(int index, Object object) {
		return null;
	}

	/**
	 * A new row is inflated on every call, and reuseView is not used. The set index is read as a
	 * yyyyMMdd number and shown as month and day; if it does not parse, the raw index is shown.
	 * The row of the set now playing gets a "* " prefix with the playlog_sel image spanned in.
	 * varietySets is indexed here without a null check, and any throwable is caught and printed,
	 * so the row is returned as built so far.
	 */
	public View getSetItemView(int index, VarietySet item, ViewGroup parent, View reuseView) {
		Context context = parent.getContext();
		View view = LayoutInflater.from(context).inflate(R.layout.layout_control_sets_item, parent, false);
		view.setBackgroundResource(R.drawable.sport_set_sel);
		try {
			TextView tv = (TextView) view.findViewById(R.id.sets_item_tv_set); // set
			if (null != item) {
				tv.setTypeface(ScreenFit.getFont(context));
				tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenFit.scaleIntAuto(context, 30));
				String sets;
				try {
					SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
					Date setsDateF = dateFormat.parse(String.valueOf(item.getIndex()));
					dateFormat = new SimpleDateFormat("MM- dd", Locale.getDefault());
					sets = dateFormat.format(setsDateF);
				} catch (ParseException e) {
					sets = item.getIndex() + "";
				}

				if (item.getIndex() == ((VarietySet) varietySets.get(varietySetIndex)).getIndex()) {
					Drawable image = AppUtils.getDrawable(this, R.drawable.playlog_sel);
					tv.setText(StringFormatUtils.spanImage("* " + sets, image, 0, ScreenFit.scaleIntAuto(this, 21),
							ScreenFit.scaleIntAuto(this, 25), 1));
				} else {
					tv.setText(sets);
				}
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
		return view;
	}

	@Override
	public void bindView(int index, Object object, View view, boolean click, boolean longClick) {
		onSetItemOperation(index, (VarietySet) object, view, click, longClick);
	}

	/**
	 * Only clicks act, and only on a set other than the one playing. The comparison uses
	 * varietySets.indexOf, so it relies on VarietySet equality. The new set starts at fragment 0,
	 * is loaded through loadMatch, and the click is reported to analytics with the set name.
	 */
	public void onSetItemOperation(int index, VarietySet item, View view, boolean click, boolean longClick) {
		if (click) {
			SportLog.error("SportPlayerActivity", "onItemOpration:click");
			if (varietySets.indexOf(item) != varietySetIndex) {
				SportLog.error("SportPlayerActivity", "onItemOpration:click=" + varietySetIndex);
				if (playData instanceof VarietyBean) {
					loadingDialog.setMessage(((VarietyBean) playData).getName() + " - " + item.getName());
				} else if (playData instanceof TopicItemBean) {
					loadingDialog.setMessage(((TopicItemBean) playData).getTitle() + " - " + item.getName());
				}

				varietySetIndex = varietySets.indexOf(item);
				matchFragIndex = 0;
				loadMatch();
				PageAnalytics.trackEventValue(this, "sport_action_play_sets_click", item.getName());
			}
		}
	}

	@Override
	public void bindLabels(int index, Object object, View[] targets) {
		bindSetItemTitles(index, (VarietySet) object, targets);
	}

	/**
	 * When the set index parses as yyyyMMdd, targets[0] gets the set name and targets[1] the
	 * formatted date. Otherwise the labels show the index range of the page holding this set and
	 * of the page after it.
	 */
	public void bindSetItemTitles(int index, VarietySet item, View... targets) {
		SportLog.info(SportPlayerActivity.class.getSimpleName(), item.toString());
		TextView nameView = (TextView) targets[0];
		TextView dateView = (TextView) targets[1];
		try {
			SimpleDateFormat dateFormat;
			Date setsDateF;
			dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
			setsDateF = dateFormat.parse(String.valueOf(item.getIndex()));
			nameView.setText(item.getName());
			dateFormat = new SimpleDateFormat("( yyyy- MM- dd \u671f )", Locale.getDefault());
			dateView.setText(dateFormat.format(setsDateF));

		} catch (ParseException e) {
			// index is not a date: label by episode range of the current and next page
			int itemCount = setsAdapter.getItemCount();
			int pageSize = setsAdapter.getPageSize();
			// Example with 25 items, page size 10 and index 13: page 1 covers positions 10 to 19,
			// and since 19 < 24 a next page exists. If a page ended exactly at position 24,
			// hasNextTitle would be false.
			int pageIndex = index / pageSize;
			int prevTitleIndex = pageIndex * pageSize;
			int nextTitleIndex = prevTitleIndex + pageSize - 1;
			boolean hasNextTitle = nextTitleIndex < (itemCount - 1);
			if (!hasNextTitle) {
				nextTitleIndex = (itemCount - 1);
			}
			VarietySet item1 = (VarietySet) setsAdapter.getItem(prevTitleIndex);
			VarietySet item2 = (VarietySet) setsAdapter.getItem(nextTitleIndex);
			// A page with one item yields the same object at both ends, so a single index is
			// shown. min and max keep the range in order even if the indexes run downward.
			if (item1 == item2) {
				nameView.setText("\u7b2c  " + item1.getIndex() + " \u96c6  | " + item.getName());
			} else {
				int idx1 = item1.getIndex();
				int idx2 = item2.getIndex();
				nameView.setText("\u7b2c  " + Math.min(idx1, idx2) + " - " + Math.max(idx1, idx2) + " \u96c6 | " + item.getName());
			}

			if (hasNextTitle) {
				int npt = pageIndex + 1;
				// Continuing the example, the next page spans 20 to 29 and is clamped to 24, so
				// targets[1] shows the range between the indexes at positions 20 and 24. For index
				// 23 on that last page, targets[1] is cleared instead.
				prevTitleIndex = npt * pageSize;
				nextTitleIndex = prevTitleIndex + pageSize - 1;
				if (nextTitleIndex > (itemCount - 1)) {
					nextTitleIndex = (itemCount - 1);
				}
				VarietySet nextItem1 = (VarietySet) setsAdapter.getItem(prevTitleIndex);
				VarietySet nextItem2 = (VarietySet) setsAdapter.getItem(nextTitleIndex);
				if (nextItem1 == nextItem2) {
					dateView.setText(" \u7b2c " + nextItem1.getIndex() + " \u96c6  ");
				} else {
					dateView.setText("\u7b2c " + Math.min(nextItem1.getIndex(), nextItem2.getIndex()) + "- " + Math.max(nextItem1.getIndex(), nextItem2.getIndex()) + " \u96c6  ");
				}
			} else {
				dateView.setText(null);
			}

		}
	}

	/**
	 * A finished clip advances through playNext, as an error does.
	 */
	@Override
	public void onCompletion(VideoPlayer mp) {

		SportLog.error(SportPlayerActivity.class.getSimpleName(), "onCompletion,mVarietySetIndex=" + varietySetIndex + ",mMatchFragIndex=" + matchFragIndex);
		playNext();

	}

	@Override
	public void onBufferingUpdate(VideoPlayer mp, int percent) {
		bufferPercent = percent;
	}

	@Override
	public boolean seekTo(int step) {
		boolean result = false;
		if (videoView != null) {
			videoView.seekTo((long) step);
			result = true;
		}
		return result;
	}

	@Override
	public boolean interceptKeyEvent(KeyEvent event) {
		return true;
	}

	/**
	 * An error shows a toast and then advances exactly like a finished clip. This method always
	 * returns true.
	 */
	@Override
	public boolean onError(VideoPlayer mp, int what, int extra) {
		NoticeToast.makeText(SportPlayerActivity.this, R.string.player_error, 3000).show();
		playNext();
		return true;
	}

	/**
	 * Other info codes are ignored. For programs the dialog message is refreshed with the current
	 * set name before it is shown.
	 */
	@Override
	public boolean onInfo(VideoPlayer mp, int what, int extra, Bundle data) {
		// 701: buffering started, 702: buffering ended
		if (what == 701) {
			if (playData instanceof VarietyBean) {
				VarietyBean bean = ((VarietyBean) playData);
				if (varietySets != null) {
					loadingDialog.setMessage(bean.getName() + " - " + ((VarietySet) varietySets.get(varietySetIndex)).getName());
				}
			} else if (playData instanceof TopicItemBean) {
				TopicItemBean bean = ((TopicItemBean) playData);
				if (varietySets != null) {
					loadingDialog.setMessage(bean.getTitle() + " - " + ((VarietySet) varietySets.get(varietySetIndex)).getName());
				}
			}
			loadingDialog.showLoading(this);
		} else if (what == 702) {
			loadingDialog.dismiss();
		}

		return true;
	}

	@Override
	public Object getExtra(int type) {
		return null;
	}

	@Override
	public void onPrepared(VideoPlayer mp) {
		// The loading dialog is closed before playback starts. Aspect mode 0 is applied on every
		// prepare.
		// A link that prepares within the first 500 ms must not get the loading shown after it.
		handler6.removeMessages(2);
		loadingDialog.dismiss();
		if (videoView != null) {
			videoView.start();
			videoView.setAspectMode(0);
		}
	}

	/**
	 * Any not-playing state counts as paused, including before the video is prepared. Without a
	 * video view the result is false.
	 */
	@Override
	public boolean isPaused() {
		if (videoView != null) {
			return !videoView.isPlaying();
		}
		return false;
	}

	@Override
	public long getDuration() {
		if (videoView != null) {
			return videoView.getDuration();
		}
		return 0;
	}

	@Override
	public void onIndexChanged(int idx) {
		playerMode = idx;
	}

	@Override
	public long getPosition() {
		if (videoView != null) {
			return videoView.getPosition();
		}
		return 0;
	}

	/**
	 * Only ACTION_DOWN picks a panel, by which third of the screen height was touched. With a
	 * height of 1080, y below 360 opens seek, y between 360 and 720 opens menu, and anything else,
	 * including exactly 360 or 720, opens sets. A touch at y == 0 opens nothing, because 0 also
	 * marks every other action. The event always goes on to the superclass.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		float yY = 0;
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			yY = ev.getY();
		}
		if (yY != 0) {

			if (yY < ScreenFit.getScreenHeight(SportPlayerActivity.this) / 3) {
				controlPanel.showDefault("seek");
				seekHintView.setSeekDrawables(null, new ColorDrawable(getResources().getColor(R.color.blue_seek_progress)), new ColorDrawable(getResources().getColor(R.color.green_seek_change)),
						null);
			} else if (yY > ScreenFit.getScreenHeight(SportPlayerActivity.this) / 3 && yY < ScreenFit.getScreenHeight(SportPlayerActivity.this) / 3 * 2) {

				controlPanel.showDefault("menu");
			} else {
				controlPanel.showDefault("sets");
			}
		}

		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean canShowScreenSaver() {
		return false;
	}

	@Override
	public void play() {
		if (videoView != null) {
			videoView.start();
		}
	}

	@Override
	public void pause() {
		if (videoView != null) {
			videoView.pause();
		}
	}

	/**
	 * For a review, the intent's match name wins over the bean's. An empty name or "review_today"
	 * gives just "H VS A", otherwise the result is "X : H VS A". For programs the title is the
	 * item name, " - " and the current set name, and it is null while sets are not loaded.
	 */
	@Override
	public CharSequence getPlayTitle() {
		String title = null;

		if (playData instanceof ReviewBean) {
			ReviewBean bean = (ReviewBean) playData;
			title = matchName;
			if (TextUtils.isEmpty(title)) {
				title = bean.getMatchName();
			}
			String teamText;
			if (TextUtils.isEmpty(title) || title.equals("review_today")) {
				teamText = bean.getHomeTeam() + " VS " + bean.getAwayTeam();
			} else {
				teamText = title + " : " + bean.getHomeTeam() + " VS " + bean.getAwayTeam();
			}
			title = teamText;
		} else if (playData instanceof VarietyBean) {
			VarietyBean bean = (VarietyBean) playData;
			if (varietySets != null) {
				String setsText = " - " + ((VarietySet) varietySets.get(varietySetIndex)).getName();
				title = bean.getName() + setsText;
			}

		} else if (playData instanceof TopicItemBean) {
			TopicItemBean bean = (TopicItemBean) playData;
			if (varietySets != null) {
				String setsText = " - " + ((VarietySet) varietySets.get(varietySetIndex)).getName();
				title = bean.getTitle() + setsText;
			}
		}

		return title;
	}

	/**
	 * Returns null for programs until their sets are loaded, and for any other item type.
	 */
	@Override
	public String getSource() {
		String address = null;

		if (playData instanceof ReviewBean) {
			ReviewBean bean = (ReviewBean) playData;
			address = ((PlayUrl) bean.getPlayUrls().get(sourceIndex)).getPlayAddress();
		} else if (playData instanceof VarietyBean || playData instanceof TopicItemBean) {
			if (varietySets != null) {
				address = ((PlayUrl) ((VarietySet) varietySets.get(varietySetIndex)).getUrls().get(sourceIndex)).getPlayAddress();
			}
		}
		return address;
	}

	@Override
	public int getSpeed() {
		return playerMode;
	}

	/**
	 * Pushes the loaded sets and the playing position into the sets pager, and does nothing until
	 * both exist.
	 */
	@Override
	public void onDataChanged() {
		SportLog.error("SportPlayerActivity", "onShow");
		if (setsAdapter != null) {
			if (varietySets != null) {
				setsAdapter.setItems(varietySets, varietySetIndex);
			}

		}
	}

}
