/*
 * A home-screen tile whose content depends on the action string of the BlockBean it receives. The
 * options are live hint rows, a rotating review entry, a rotating reserve entry, a topic image, or
 * an empty record tile. The three EvictableTask loaders fetch data through TaskExecutor, write it
 * into the package-visible list fields, and post message codes to BlockHandler. The handler then
 * calls back into addLiveHints, showReserve/nextReserve or showReview/nextReview. The reserve and
 * review steps rotate one VersusView entry every five seconds by reposting their own message, and
 * detaching evicts the loaders and clears every pending code.
 */
package com.brivelia.sport.main.views;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.brivelia.autofitviews.FrameLayout;
import com.brivelia.autofitviews.LinearLayout;
import com.brivelia.dev.common.logging.TaskExecutor;
import com.brivelia.sport.R;
import com.brivelia.sport.browse.bean.ReserveBean;
import com.brivelia.sport.browse.bean.VersusBaseBean;
import com.brivelia.sport.main.BlockBean;
import com.brivelia.sport.util.EvictableTask;
import com.brivelia.sport.util.SportLog;
import com.brivelia.sport.widget.VersusView;

import java.util.List;
import java.util.Map;

public class BlockView extends FrameLayout implements OnHintRefreshListener{

	private ImageView bgView, topicView;
	
	private BlockTitleView titleView;
	private VersusView versusView;
	
	private LinearLayout liveContent;
	private LinearLayout otherContent;
	
	/**
	 * The loaders fill these lists on a worker thread and only send the handler message after
	 * assigning them. The handler steps read them afterwards.
	 */
	List liveList;
	List reserveList;
	List reviewList;
	/**
	 * Review data grouped by key, as the loader returns it. It is stored as an extra view tag when
	 * reviews are shown.
	 */
	Map reviewMap;
	
	/**
	 * Created while the view is constructed, so it is bound to the constructing thread's looper,
	 * and every handler step runs there.
	 */
	Handler handler = new BlockHandler(this);
	private EvictableTask liveLoader = new LiveLoader(this);
	private EvictableTask reserveLoader = new ReserveLoader(this);
	private EvictableTask reviewLoader = new ReviewLoader(this);
	
	/**
	 * Static, so the rotation position is shared by every BlockView instance. The show methods
	 * reset it to 0 when it is at or beyond the size of a newly loaded list.
	 */
	private static int reserveIndex = 0;
	private static int reviewIndex = 0;
	
	public BlockView(Context context) {
		this(context, null);
	}
	public BlockView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.view_main_block, this);
		
		versusView = (VersusView) findViewById(R.id.main_block_versus);
		titleView = (BlockTitleView) findViewById(R.id.main_block_title);
		bgView = (ImageView) findViewById(R.id.main_block_innerbg);
		topicView = (ImageView) findViewById(R.id.main_block_topic);
		liveContent = (LinearLayout) findViewById(R.id.main_block_content_live);
		otherContent = (LinearLayout) findViewById(R.id.main_block_content_other);
		setLayoutParams(new android.widget.FrameLayout.LayoutParams(
				getResources().getDimensionPixelSize(R.dimen.width_357), 
				getResources().getDimensionPixelSize(R.dimen.height_282)));
		setFocusable(true);
	}

	/**
	 * Null data is ignored. The bean is kept as a view tag, and the action string selects which
	 * content container is visible. An action that matches no branch only sets the title and the
	 * background.
	 */
	public void setBlockData(BlockBean blockData) {
		if (blockData != null) {
			setTag(R.id.tag_main_block_data, blockData);
			String action = blockData.getAction();
			titleView.setTitle(blockData.getTitle());
			if (action.equals("com.brivelia.sport.intent.action.LIVE")) {
				liveContent.setVisibility(View.VISIBLE);
				otherContent.setVisibility(View.INVISIBLE);
				topicView.setVisibility(View.INVISIBLE);
				initTransition();
				// Live data is fetched only while liveList is null or empty; once it is filled,
				// later calls do not reload it.
				if (liveList == null || (liveList != null && liveList.isEmpty())) {
					TaskExecutor.execute(liveLoader);
				}
			} else if (action.equals("com.brivelia.sport.intent.action.RECODE")) {
				liveContent.setVisibility(View.INVISIBLE);
				otherContent.setVisibility(View.INVISIBLE);
				topicView.setVisibility(View.INVISIBLE);
			} else if (action.equals("com.brivelia.sport.intent.action.REVIEW")) {
				liveContent.setVisibility(View.INVISIBLE);
				otherContent.setVisibility(View.VISIBLE);
				topicView.setVisibility(View.INVISIBLE);
				// Drops any pending nextReview so the old rotation stops while the loader
				// refetches; showReview starts it again.
				handler.removeMessages(4);
				TaskExecutor.execute(reviewLoader);
			} else if (action.equals("com.brivelia.sport.intent.action.SUBSCRIBE")) {
				liveContent.setVisibility(View.INVISIBLE);
				otherContent.setVisibility(View.VISIBLE);
				topicView.setVisibility(View.INVISIBLE);
				// Same as the review branch: the pending nextReserve is dropped until showReserve
				// has the new list.
				handler.removeMessages(2);
				TaskExecutor.execute(reserveLoader);
			} else if (action.equals("com.brivelia.sport.intent.action.TOPIC")) {
				liveContent.setVisibility(View.INVISIBLE);
				otherContent.setVisibility(View.INVISIBLE);
				topicView.setVisibility(View.VISIBLE);
				// Topic tiles show a fixed string as the title and move the bean's title into the
				// introduce line.
				titleView.setTitle(getResources().getString(R.string.block_topic));
				titleView.setIntroduce(blockData.getTitle());
			}
			// The background is loaded with Picasso only when a URL is set, with a default
			// drawable shown while it loads.
			if (!TextUtils.isEmpty(blockData.getBg())) {
				Picasso.with(getContext()).load(blockData.getBg()).placeholder(R.drawable.default_block_bg).into(bgView);
			}
		}
	}
	
	@SuppressLint("NewApi")
	private void initTransition() {
		LayoutTransition lTransition = new LayoutTransition();
		if (Build.VERSION.SDK_INT >= 16) {
			lTransition.enableTransitionType(LayoutTransition.APPEARING);
			lTransition.enableTransitionType(LayoutTransition.DISAPPEARING);
		}
		lTransition.setStartDelay(LayoutTransition.APPEARING, 300);
		lTransition.setStartDelay(LayoutTransition.DISAPPEARING, 300);
		lTransition.setStartDelay(LayoutTransition.CHANGE_APPEARING, 0);
		lTransition.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0);
		liveContent.setLayoutTransition(lTransition);
	}
	
	final void addLiveHints() {
		// Adds at most three hint rows; for example, with five live entries only indices 0 to 2
		// are added. Each row gets this view as its refresh callback. liveList is non-null on both
		// paths that reach here, message 0 and onReserveUpdated.
		int size = Math.min(liveList.size(), 3);
		for (int i = 0; i < size; i++) {
			android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(
					android.widget.LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.height_37));
			params.topMargin = getResources().getDimensionPixelSize(R.dimen.space_18);
			LiveHintLine hintLine = new LiveHintLine(getContext());
			hintLine.setFrushHintCallBack(this);
			hintLine.setLiveHintLineData((VersusBaseBean) liveList.get(i));
			liveContent.addView(hintLine, params);
		}
		// The first live entry's channel name becomes the introduce text, so entries must be
		// ReserveBean here as well.
		if (liveList != null && !liveList.isEmpty()) {
			ReserveBean bean = (ReserveBean) liveList.get(0);
			titleView.setIntroduce(bean.getChannelName());
		}
	}
	
	/**
	 * Runs from message 1, about a second after ReserveLoader finishes. The '*' in the string
	 * resource is replaced by the count, so four reserves show 4. The shared index is reset to 0
	 * if it is out of range, that entry is shown, and message 2 is scheduled five seconds later.
	 */
	final void showReserve() {
		if (reserveList != null && !reserveList.isEmpty()) {
			titleView.setIntroduce(getResources().getString(R.string.main_block_reserve).replace("*", String.valueOf(reserveList.size())));
			if (reserveIndex >= reserveList.size()) {
				reserveIndex = 0;
			}
			versusView.setVisibility(View.VISIBLE);
			versusView.setVersusData((VersusBaseBean) reserveList.get(reserveIndex), true);
			handler.sendEmptyMessageDelayed(2, 5000);
		} else {
			titleView.setIntroduce(getResources().getString(R.string.main_block_reserve).replace("*", "0"));
			versusView.clearVersus();
		}
	}
	
	final void nextReserve() {
		SportLog.info("RecommendBlock", "freshUserReserve");
		
		// Steps around the list: with three reserves the index goes 0, 1, 2, 0. Each step
		// reschedules itself, so the rotation runs until message 2 is removed.
		if (reserveIndex < reserveList.size()-1) {
    		reserveIndex++;
    	} else {
    		reserveIndex = 0;
    	}
		
		SportLog.info("RecommendBlock", "freshUserReserve:"+reserveIndex);
		
		versusView.setVisibility(View.VISIBLE);
		versusView.setVersusData((VersusBaseBean) reserveList.get(reserveIndex), true);
		handler.sendEmptyMessageDelayed(2, 5000);
	}
	
	/**
	 * Runs from message 3, right after ReviewLoader. It works like showReserve, but also stores
	 * reviewMap as an extra tag. An empty list only updates the count text to 0.
	 */
	final void showReview() {
		if (reviewList != null && !reviewList.isEmpty()) {
			setTag(R.id.tag_main_block_data_extra, reviewMap);
			titleView.setIntroduce(getResources().getString(R.string.main_block_review).replace("*", String.valueOf(reviewList.size())));
			if (reviewIndex >= reviewList.size()) {
				reviewIndex = 0;
			}
			versusView.setVisibility(View.VISIBLE);
			versusView.setVersusData((VersusBaseBean) reviewList.get(reviewIndex), true);
			handler.sendEmptyMessageDelayed(4, 5000);
		} else {
			titleView.setIntroduce(getResources().getString(R.string.main_block_review).replace("*", String.valueOf(0)));
		}
	}
	
	final void nextReview() {
		// Same wrap-around stepping as nextReserve, rescheduling message 4 every five seconds.
		if (reviewIndex < reviewList.size()-1) {
			reviewIndex++;
    	} else {
    		reviewIndex = 0;
    	}
		
		versusView.setVisibility(View.VISIBLE);
		versusView.setVersusData((VersusBaseBean) reviewList.get(reviewIndex), true);
		handler.sendEmptyMessageDelayed(4, 5000);
	}
	
	public void loadReserves() {
		// The rotation stops until showReserve has the new list, which may be shorter or null.
		handler.removeMessages(2);
		TaskExecutor.execute(reserveLoader);
	}

	@Override
	public void onReserveUpdated(ReserveBean bean) {
		if (liveList != null && liveList.size() > 3) {
			liveList.remove(bean);
			if (liveContent.getChildCount() > 0) {
				liveContent.removeAllViews();
			}
			addLiveHints();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		liveLoader.onEvicted();
		reserveLoader.onEvicted();
		reviewLoader.onEvicted();
		handler.removeMessages(0);
		handler.removeMessages(1);
		handler.removeMessages(2);
		handler.removeMessages(3);
		handler.removeMessages(4);
		super.onDetachedFromWindow();
	}
}
