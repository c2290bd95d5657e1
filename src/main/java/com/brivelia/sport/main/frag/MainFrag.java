/*
 * Hosts the sports home screen: a title view, a list of feature blocks, a grid of channel types
 * and one shared focus frame image. onCreateView binds the views, onActivityCreated wires
 * listeners and starts DataLoadTask, and FragHandler later installs adapters from the loaded map.
 * The two lists trade sizes through scaleDownView and scaleUpGroup as focus flies between them,
 * while onResume and onPause bracket page analytics sessions.
 */
package com.brivelia.sport.main.frag;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;
import com.brivelia.dev.common.analytics.PageAnalytics;
import com.brivelia.dev.common.logging.TaskExecutor;
import com.brivelia.sport.R;
import com.brivelia.sport.main.BlockBean;
import com.brivelia.sport.main.views.BlockListAdapter;
import com.brivelia.sport.main.views.BlockView;
import com.brivelia.sport.main.views.MainTitleView;
import com.brivelia.sport.main.views.TypeListAdapter;
import com.brivelia.sport.util.EvictableTask;
import com.brivelia.sport.util.SportLog;
import com.brivelia.sport.widget.FlyListener;
import com.brivelia.sport.widget.FocusedScrollView;
import com.brivelia.sport.widget.ItemClickListener;
import com.brivelia.sport.widget.RelativeLayout;

import java.util.List;
import java.util.Map;

/**
 * 类名：MainFrag
 * 描述：体育频道选择布局的Fragment
 */
public class MainFrag extends Fragment {

	/**
	 * Receives message 1 from DataLoadTask; it is created with the fragment, so it is bound to
	 * that thread's looper.
	 */
	Handler handler = new FragHandler(this);

	MainTitleView titleView;

	FocusedScrollView blockList, typeList;

	ImageView focusImage;

	/**
	 * Written by DataLoadTask and read by FragHandler; maps "blocks" and "items" to the lists for
	 * the two adapters.
	 */
	Map dataMap;

	/**
	 * Created in onCreateView and reused by BlockItemClickListener for every browse launch, so
	 * values from one click stay until overwritten.
	 */
	Bundle args;
	
	/**
	 * Single task instance; onActivityCreated runs it and onDestroyView calls its onEvicted.
	 */
	private EvictableTask loadCallback = new DataLoadTask(this);

	/**
	 * Must run after onCreateView, since it dereferences all four bound views; each list gets its
	 * own click and fly listener instances.
	 */
	private void configureLists() {
		blockList.setOnItemClickListener(createItemClickListener());
		blockList.setOnFlyListener(createFlyListener());
		((RelativeLayout) blockList.getParent()).setOnFocusSearchListener(createFocusSearchListener());

		typeList.setOnItemClickListener(createItemClickListener());
		typeList.setOnFlyListener(createFlyListener());

		// A top-left pivot keeps the lists anchored at their top-left corner while scaling;
		// ListFlyListener later moves the type list pivot to its bottom.
		blockList.setPivotX(0f);
		blockList.setPivotY(0f);
		// Both lists share focusImage as the flying border with width 20, the same value that
		// moveBorder and the focus search animation use.
		blockList.setFlyBorder(focusImage);
		blockList.setBorderWidth(20);

		typeList.setPivotX(0f);
		typeList.setPivotY(0f);
		// The type list is laid out five columns wide.
		typeList.setColums(5);
		typeList.setFlyBorder(focusImage);
		typeList.setBorderWidth(20);
	}

	void setBlockAdapter(List data) {
		BlockListAdapter adapter = new BlockListAdapter(data, getActivity());
		blockList.setAdapter(adapter);
	}

	/**
	 * Returns false without animating when the view is already exactly at 0.9; otherwise animates
	 * both axes to 0.9 over 250 ms. A view still mid-animation, e.g. at 0.95, is animated again.
	 */
	boolean scaleDownView(View view) {
		if (view.getScaleX() == 0.9f) {
			return false;
		}
		ViewPropertyAnimator animator = view.animate();
		animator.scaleX(0.9f);
		animator.scaleY(0.9f);
		animator.setDuration(250L);
		animator.start();
		return true;
	}

	/**
	 * Returns false when the group is already above 0.9, so only a shrunk list grows. Example: a
	 * list at 0.9 animates to 1.0 over 250 ms, with key events intercepted until
	 * ScaleAnimatorListener releases them.
	 */
	boolean scaleUpGroup(ViewGroup group) {
		if (group.getScaleX() > 0.9f) {
			return false;
		}
		// Captured before the animation so the listener can tell whether focus moved in the
		// meantime.
		View view = group.getFocusedChild();
		((FocusedScrollView) group).setInterceptKeyEvent(true);
		ViewPropertyAnimator animator = group.animate();
		animator.setListener(new ScaleAnimatorListener(this, group, view));
		animator.scaleX(1f);
		animator.scaleY(1f);
		animator.setDuration(250L);
		animator.start();
		return true;
	}

	private ItemClickListener createItemClickListener() {
		return new BlockItemClickListener(this);
	}

	final void setTypeAdapter(List data) {
		TypeListAdapter adapter = new TypeListAdapter(data, getActivity());
		typeList.setAdapter(adapter);
	}

	private FlyListener createFlyListener() {
		return new ListFlyListener(this);
	}

	private android.support.v17.leanback.widget.g createFocusSearchListener() {
		return new FocusSearchListener(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		SportLog.error("MainFrag", "onActivityCreated");
		configureLists();
		// Loading starts only after the lists are configured, so FragHandler sets adapters on
		// wired views.
		TaskExecutor.execute(loadCallback);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		SportLog.error("MainFrag", "onCreateView");
		// 获取根布局
		View root = inflater.inflate(R.layout.fragment_main, container, false);
		titleView = (MainTitleView) root.findViewById(R.id.sport_main_title_group);
		blockList = (FocusedScrollView) root.findViewById(R.id.sport_main_block_fl);
		typeList = (FocusedScrollView) root.findViewById(R.id.sport_main_type_fl);
		focusImage = (ImageView) root.findViewById(R.id.sport_main_focus);
		args = new Bundle();
		
		return root;
	}
	
	@Override
	public void onDestroyView() {
		loadCallback.onEvicted();
		super.onDestroyView();
	}

	@Override
	public void onPause() {
		MobclickAgent.onPageEnd("MainFrag");
	    MobclickAgent.onPause(getActivity());
	    PageAnalytics.endSession(getActivity(), "MainFrag", null);
	    PageAnalytics.trackPageEnd(getActivity());
		super.onPause();
	}
	
	@Override
	public void onResume() {
		SportLog.error("MainFrag", "onResume");
		// After returning from another screen, the first SUBSCRIBE block, if any, reloads its
		// reservations; the break means only that one block is refreshed.
		if(blockList!=null&&blockList.getChildCount()>0){
			for(int i=0;i<blockList.getChildCount();i++){
				BlockBean item= (BlockBean) blockList.getChildAt(i).getTag(R.id.tag_main_block_data);
				if(item!=null&&item.getAction().equals("com.brivelia.sport.intent.action.SUBSCRIBE")){
					BlockView bv=(BlockView) blockList.getChildAt(i);
					bv.loadReserves();
					break;
				}
			}
		}

		/**友盟自定义事件和页面埋点分析**/
		MobclickAgent.onPageStart("MainFrag");
	    MobclickAgent.onResume(getActivity());
	    // Started here and ended in onPause, so each visible period forms one analytics session.
	    PageAnalytics.startSession((Context) getActivity(), "MainFrag", (Bundle) null);
	    PageAnalytics.recordPageStart(getActivity());

	    /**页面埋点分析**/
		PageAnalytics.trackEventName(getActivity(), "30param_sport_count");

		super.onResume();
	}

}
