/*
 * Shows one topic as a strip of items in MyScrollView, with info texts and a background image that
 * change as items gain focus. onCreate loads the animations, binds the views, fills the strip
 * through viewAdapter and starts a load task. Focus callbacks from the strip swap the info texts
 * with rotating exit animations and fade the background, while onIndexChanged keeps a sliding
 * window of posters loaded. Clicking an item opens the player with that item, and analytics
 * sessions follow onResume and onPause.
 */
package com.brivelia.sport.browse.topic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.brivelia.common.module.BaseActivity;
import com.brivelia.dev.common.analytics.PageAnalytics;
import com.brivelia.dev.common.logging.ScreenFit;
import com.brivelia.dev.common.logging.TaskExecutor;
import com.brivelia.sport.R;
import com.brivelia.sport.player.SportPlayerActivity;
import com.brivelia.sport.util.EvictableTask;

import java.util.ArrayList;
import java.util.List;

public class TopicDetailActivity extends BaseActivity implements FocusChangeListener,
        ItemViewCallback, ScrollCallback {

    private String pageName = "sport_topic";
    /**
     * Cycles from 0 to 3 to pick the exit direction of the info texts on each focus gain.
     */
    int animStep = 0;
    DisplayImageOptions noImageOptions;// 设置图片显示相关参数
    private Bundle trackBundle = new Bundle();

    private float touchDownY;
    private View infoLayout;
    TextView scoreView;
    TextView descView;
    TextView subtitleView;
    TextView countView;
    TextView titleView;
    private TextView indexView;

    List<TopicItemBean> items = new ArrayList<TopicItemBean>();
    String topicId;
    private DisplayImageOptions posterOptions;// 设置图片显示相关参数
    ImageView backgroundView;

    Handler handler4 = new TopicDetailHandler(this);
    private HandlerThread searchThread;

    MyScrollView scrollView;
    private String pendingKey = null;
    /**
     * Index from the previous onIndexChanged call, or -1 before the first, which triggers the
     * initial batch load.
     */
    private int lastPosition = -1;
    /**
     * Adapter index of the focused item, set in onGainFocus.
     */
    int currentIndex = 0;
    /**
     * When true, the next onIndexChanged reloads the whole window starting at currentIndex.
     */
    boolean pendingLoad = false;
    Animation topInAnim;
    Animation topOutAnim;
    Animation bottomInAnim;
    Animation bottomOutAnim;

    Animation leftInAnim;
    Animation leftOutAnim;
    Animation rightInAnim;
    Animation rightOutAnim;
    Animation fadeInAnim;
    Animation fadeOutAnim;

    TopicBean dataSource;

    private EvictableTask dataListener = new TopicLoadTask(this);
    private TopicItemProvider viewAdapter = new TopicItemAdapter(this);

    /**
     * Posters show a placeholder while loading, on failure and for empty URLs; the other option
     * set shows nothing in those cases. Both cache on disk only.
     */
    private void initOptions(Context context) {
        posterOptions = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisc(true)
                .showImageForEmptyUri(R.drawable.bg_moren_tuijina)
                .showImageOnFail(R.drawable.bg_moren_tuijina)
                .showImageOnLoading(R.drawable.bg_moren_tuijina).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888).build();

        noImageOptions = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisc(true)
                .showImageForEmptyUri(null).showImageOnFail(null).showImageOnLoading(null)
                .considerExifParams(true).bitmapConfig(Bitmap.Config.ARGB_8888).build();

    }

    private void loadPoster(View itemView, String url) {
        ImageView imageView = (ImageView) itemView.findViewById(R.id.content_image);
        ImageLoader.getInstance().displayImage(url, imageView, posterOptions,
                new ImageLoadListener(this));
    }

    /**
     * Keeps posters loaded around the selected index. The first call, or one with pendingLoad set,
     * requests posters from currentIndex up to ten past it, clamped to the last child. Later calls
     * load one poster at the leading edge and clear one at the trailing edge. Children and items
     * must line up by index.
     */
    void onIndexChanged(int index) {
        int end = scrollView.getChildCount() - 1;

        if (lastPosition == -1 || pendingLoad) {
            for (int i = currentIndex; i <= Math.min(currentIndex + 10, end); i++) {
                loadPoster(scrollView.getChildAt(i), items.get(i).getPic());
                // Cleared only when at least one poster is requested.
                pendingLoad = false;
            }
            lastPosition = index;
            return;
        }
        if (index > lastPosition) {
            // load the poster that comes into range and release the one that left it
            int next = Math.min(index + 10 - 1, end);
            View view = scrollView.getChildAt(next);
            ImageView imageView = (ImageView) view.findViewById(R.id.content_image);
            // A drawable is present only while the poster is loaded, because clearing removes
            // it.
            if (imageView.getDrawable() == null) {
                loadPoster(view, items.get(next).getPic());
            }
            int left6 = index - 3;
            if (left6 >= 0) {
                imageView = (ImageView) scrollView.getChildAt(left6).findViewById(
                        R.id.content_image);
                imageView.setImageDrawable(null);
            }
        } else if (index < lastPosition) {
            // Example: moving left to index 5 loads child 3 if it is empty and clears child 15
            // when 15 is below the last index.
            int prev = Math.max(index - 2, 0);
            View view = scrollView.getChildAt(prev);
            ImageView imageView = (ImageView) view.findViewById(R.id.content_image);
            if (imageView.getDrawable() == null) {
                loadPoster(view, items.get(prev).getPic());
            }
            int right6 = index + 10;
            if (right6 < end) {
                imageView = (ImageView) scrollView.getChildAt(right6).findViewById(
                        R.id.content_image);
                imageView.setImageDrawable(null);
            }
        }

        lastPosition = index;
    }

    @Override
    public void onScroll(float oldScrollX, float newScrollX) {
    }

    @Override
    public void onPageSelected(int index) {
        // Hands the index to the handler as message 2 in arg2, so the work runs from the message
        // queue rather than inside this callback.
        Message msg = handler4.obtainMessage(2);
        msg.arg2 = index;
        handler4.sendMessageDelayed(msg, 0);
    }

    @Override
    public void onBindView(View view, int index) {

        TopicItemBean item = items.get(index);
        // The title is kept for the session data sent in onPause.
        trackBundle.putString("filmName", item.getTitle());
        Intent intent = new Intent(this, SportPlayerActivity.class);
        // TopicItemBean is Parcelable, so the whole item travels in the intent.
        intent.putExtra("player_extra", item);
        startActivity(intent);
        PageAnalytics.trackEventValue(this, "sport_subject_item_click", item.getTitle());
    }

    /**
     * Binds the info views and sets up the strip: full width, a scaled height of 240, at the
     * bottom of its parent, with this activity as all three listeners.
     */
    private void registerLoginReceiver() {

        infoLayout = this.findViewById(R.id.layout_video_info);
        scrollView = (MyScrollView) findViewById(R.id.topic_scrollview);
        scrollView.setFocusToTop(true);
        backgroundView = (ImageView) findViewById(R.id.star_search_bg);
        titleView = (TextView) findViewById(R.id.video_title);
        subtitleView = (TextView) findViewById(R.id.video_subtitle);
        scoreView = (TextView) findViewById(R.id.video_score);
        descView = (TextView) findViewById(R.id.video_desc);
        indexView = (TextView) findViewById(R.id.index_view);
        countView = (TextView) findViewById(R.id.count_view);
        scrollView.setOnFocuseChangeListener(this);
        titleView.setSelected(true);
        android.widget.RelativeLayout.LayoutParams lp = new android.widget.RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ScreenFit.scaleIntByMin(this, 240));
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, R.id.content_layout);
        scrollView.setLayoutParams(lp);
        scrollView.setOnScrollChangeListener(this);
        scrollView.setOnItemClickListener(this);

        // setAdapter comes last because populateFromAdapter casts the strip's params to the
        // RelativeLayout params set just above, and the listeners are in place before items exist.
        scrollView.setAdapter(viewAdapter);
    }

    /**
     * Loads the ten info and background animations; onCreate runs it before the strip is filled so
     * the focus callbacks find them.
     */
    private void unregisterLoginReceiver() {

        fadeInAnim = AnimationUtils.loadAnimation(this, R.anim.alpha_in);
        fadeOutAnim = AnimationUtils.loadAnimation(this, R.anim.alpha_out);
        bottomInAnim = AnimationUtils.loadAnimation(this, R.anim.alpha_translate_bottom_in);
        bottomOutAnim = AnimationUtils.loadAnimation(this, R.anim.alpha_translate_bottom_out);
        topInAnim = AnimationUtils.loadAnimation(this, R.anim.alpha_translate_top_in);
        topOutAnim = AnimationUtils.loadAnimation(this, R.anim.alpha_translate_top_out);

        leftInAnim = AnimationUtils.loadAnimation(this, R.anim.alpha_translate_left_in);
        leftOutAnim = AnimationUtils.loadAnimation(this, R.anim.alpha_translate_left_out);
        rightInAnim = AnimationUtils.loadAnimation(this, R.anim.alpha_translate_right_in);
        rightOutAnim = AnimationUtils.loadAnimation(this, R.anim.alpha_translate_right_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sport_activity_topic);

        topicId = getIntent().getStringExtra("topic_extra");
        initOptions(this);
        this.unregisterLoginReceiver();
        this.registerLoginReceiver();

        // This thread is started here and quit in onDestroy.
        searchThread = new HandlerThread("vst_search");
        searchThread.start();

        TaskExecutor.execute(dataListener);
    }

    @Override
    protected void onDestroy() {
        scrollView.removeAllViews();
        // Drops queued messages, including pending index changes, so none of them run after
        // destroy.
        handler4.removeCallbacksAndMessages(null);
        searchThread.quit();
        super.onDestroy();
    }

    /**
     * Shows the 1-based index, restores the full opacity that onLoseFocus dimmed, and plays the
     * exit animation for the current animStep on all four texts. The listener set on that
     * animation receives the newly focused item.
     */
    @Override
    public void onGainFocus(View focusedView) {
        currentIndex = (Integer) focusedView.getTag();
        focusedView.setAlpha(1f);
        indexView.setText(currentIndex + 1 + "");
        final TopicItemBean focusTopicItem = items.get(currentIndex);
        Log.d(pageName, "----------  animIndex = " + animStep);
        // the info texts leave in a different direction on each focus change
        if (animStep == 0) {
            scoreView.startAnimation(bottomOutAnim);
            subtitleView.startAnimation(bottomOutAnim);
            descView.startAnimation(bottomOutAnim);
            titleView.startAnimation(bottomOutAnim);
            animStep = 1;
            // Each step uses its own shared Animation, so the listener set here replaces whatever
            // that animation carried from four focus changes earlier.
            bottomOutAnim.setAnimationListener(new TopicInfoRevealListener(this, focusTopicItem));

        } else if (animStep == 1) {

            scoreView.startAnimation(leftOutAnim);
            subtitleView.startAnimation(leftOutAnim);
            descView.startAnimation(leftOutAnim);
            titleView.startAnimation(leftOutAnim);
            animStep = 2;

            leftOutAnim.setAnimationListener(new TopicInfoSwapListener(this, focusTopicItem));
        } else if (animStep == 2) {

            scoreView.startAnimation(topOutAnim);
            subtitleView.startAnimation(topOutAnim);
            descView.startAnimation(topOutAnim);
            titleView.startAnimation(topOutAnim);
            animStep = 3;

            topOutAnim.setAnimationListener(new TopicInfoHideListener(this, focusTopicItem));
        } else if (animStep == 3) {

            scoreView.startAnimation(rightOutAnim);
            subtitleView.startAnimation(rightOutAnim);
            descView.startAnimation(rightOutAnim);
            titleView.startAnimation(rightOutAnim);
            animStep = 0;

            rightOutAnim.setAnimationListener(new TopicInfoShowListener(this, focusTopicItem));
        }

    }

    /**
     * Runs when the grow animation ends. It fades the background out and lets the listener load
     * the item's own background, or the topic's background when the item has none; with neither,
     * the background is left as it is.
     */
    @Override
    public void onGainFocusEnd(View v) {
        int index = (Integer) v.getTag();
        TopicItemBean item = items.get(index);
        if (!TextUtils.isEmpty(item.getBg())) {
            backgroundView.startAnimation(fadeOutAnim);
            fadeOutAnim.setAnimationListener(new CoverLoadListener(this, index));

        } else if (!TextUtils.isEmpty(dataSource.getBackground())) {
            backgroundView.startAnimation(fadeOutAnim);
            fadeOutAnim.setAnimationListener(new CurrentCoverLoadListener(this));

        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bool = super.onKeyDown(keyCode, event);
        return bool;
    }

    @Override
    public void onLoseFocus(View focusedView) {
        // Dims the item to half; onGainFocus restores full opacity.
        focusedView.setAlpha(0.5f);
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);
        super.onPause();
        PageAnalytics.endSession(this, pageName, trackBundle);
        PageAnalytics.trackPageEnd(this);
    }

    @Override
    protected void onResume() {
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this);

        // currentIndex is only valid once the strip has children.
        if (scrollView.getChildCount() > 0) {
            scrollView.getChildAt(currentIndex).setPressed(true);
        }

        super.onResume();
        PageAnalytics.startSession(this, pageName, null);
        PageAnalytics.recordPageStart(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            touchDownY = event.getRawY();
            break;

        case MotionEvent.ACTION_MOVE:
            int offsetPixels = (int) (event.getRawY() - touchDownY);
            if (offsetPixels > ScreenFit.scaleIntByMin(getApplicationContext(), 100)) {

            }
            // An upward swipe of more than a scaled 100 pixels gives focus back to the current
            // item.
            if ((touchDownY - event.getRawY()) > ScreenFit.scaleIntByMin(getApplicationContext(), 100)
                    && scrollView.getChildCount() > 0) {
                scrollView.getChildAt(currentIndex).requestFocus();
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean interceptKeyEvent(KeyEvent keyEvent) {
        // Returns true for every key event.
        return true;
    }

    @Override
    public boolean canShowScreenSaver() {
        return false;
    }
}
