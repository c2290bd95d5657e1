/*
 * One row of live-match hints: it shows a reserve entry's channel, two teams and start time, and
 * sets a Timer for the entry's end time. When the timer fires, HintRefreshTask moves onto the
 * handler and HintRefreshRunnable tells the callback, which BlockView uses to drop the entry and
 * rebuild its rows. Detaching cancels the timer.
 */
package com.brivelia.sport.main.views;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;

import com.brivelia.autofitviews.ImageView;
import com.brivelia.autofitviews.LinearLayout;
import com.brivelia.autofitviews.TextView;
import com.brivelia.sport.R;
import com.brivelia.sport.browse.bean.ReserveBean;
import com.brivelia.sport.browse.bean.VersusBaseBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;

public class LiveHintLine extends LinearLayout {
	private ImageView playIcon;
	private TextView channelView, team1View, team2View, timeView;
	/**
	 * Replaced on each call to setLiveHintLineData after the old one is cancelled, so at most one
	 * end-time task is pending per row.
	 */
	private Timer timer;
	
	/**
	 * Created on the constructing thread's looper so the refresh callback runs there and not on
	 * the Timer thread.
	 */
	final Handler handler = new Handler();
	OnHintRefreshListener callback;
	ReserveBean reserve;
	
	public LiveHintLine(Context context) {
		super(context);

		init(context);
	}

	private void init(Context context) {
		inflate(context, R.layout.view_live_hint_line, this);
		setBackgroundResource(R.drawable.bg_sp_live_slip);
		setGravity(Gravity.CENTER_VERTICAL);
		
		playIcon = (ImageView) findViewById(R.id.hint_line_play);
		
		channelView = (TextView) findViewById(R.id.hint_line_channel);

		team1View = (TextView) findViewById(R.id.hint_line_team1);

		team2View = (TextView) findViewById(R.id.hint_line_team2);

		timeView = (TextView) findViewById(R.id.hint_line_time);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (timer != null) {
			timer.cancel();
		}
	}
	
	protected void setPlayVisiblity(int visiblity) {
		
	}

	protected void setLiveHintLineData(VersusBaseBean bean) {
		// Null beans are ignored. The bean must be a ReserveBean, because it is cast for the
		// channel name and later passed to the callback.
		if (bean != null) {
			reserve = (ReserveBean) bean;
			channelView.setText(reserve.getChannelName());
			team1View.setText(bean.getTeam1());
			team2View.setText(bean.getTeam2());
			// The start time is read as epoch milliseconds and shown as 24-hour hours and minutes
			// in the default time zone, for example 19:30.
			timeView.setText(new SimpleDateFormat("HH:mm").format(new Date(bean.getStartTime())));
			
			// refresh the hint list once the end time is reached
			if (timer != null) {
				timer.cancel();
			}
			timer = new Timer();
			// If the end time has already passed, Timer runs the task at once.
			timer.schedule(new HintRefreshTask(this), new Date(bean.getEndTime()));
		}
	}

	protected void setFrushHintCallBack(OnHintRefreshListener callBack) {
		this.callback = callBack;
	}
	
	protected void setMarquee(boolean marquee) {
		// Marquee-ellipsized TextViews only scroll while selected, so this switches scrolling for
		// all four labels.
		channelView.setSelected(marquee);
		team1View.setSelected(marquee);
		team2View.setSelected(marquee);
		timeView.setSelected(marquee);
	}
}
