package com.brivelia.sport.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivelia.sport.R;
import com.brivelia.sport.Styleable;
import com.brivelia.sport.browse.bean.VersusBaseBean;
import com.brivelia.sport.efferct.ViewAnimations;
import com.brivelia.sport.util.DateUtil;
import com.brivelia.sport.util.SportSettings;

import java.util.Observable;
import java.util.Observer;

/**
 * One match: both teams with their logos, the score between them and the group and start time
 * below. The score follows the hide-score setting while the view is attached. A fixed-size view
 * is a card of its own, with a focus background.
 */
public class VersusView extends LinearLayout implements Observer {

	private PicassoTextView team1View, team2View;
	private VersusStatusView statusView;
	private TextView infoView;
	private VersusBaseBean versusData;

	public VersusView(Context context, boolean fixedSize) {
		super(context);
		init(context, fixedSize);
	}

	public VersusView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, Styleable.VersusView);
		boolean fixedSize = a.getBoolean(Styleable.VersusView_fixedSize, false);
		a.recycle();
		init(context, fixedSize);
	}

	private void init(Context context, boolean fixedSize) {
		inflate(context, R.layout.view_versus, this);
		setOrientation(VERTICAL);
		team1View = (PicassoTextView) findViewById(R.id.versus_team1);
		team2View = (PicassoTextView) findViewById(R.id.versus_team2);
		statusView = (VersusStatusView) findViewById(R.id.versus_status);
		infoView = (TextView) findViewById(R.id.versus_info);
		if (fixedSize) {
			setLayoutParams(new ViewGroup.LayoutParams(getResources().getDimensionPixelSize(R.dimen.versus_card_width),
					getResources().getDimensionPixelSize(R.dimen.versus_card_height)));
			setBackgroundResource(R.drawable.bg_versus_card);
		}
	}

	public void setVersusData(VersusBaseBean data) {
		setVersusData(data, false);
	}

	/**
	 * With fadeIn the new match fades in, as the home tiles do when they rotate.
	 */
	public void setVersusData(VersusBaseBean data, boolean fadeIn) {
		versusData = data;
		if (data == null) {
			return;
		}
		setVisibility(View.VISIBLE);
		team1View.setContent(data.getTeam1(), data.getTeam1Logo());
		team2View.setContent(data.getTeam2(), data.getTeam2Logo());
		statusView.setScore(data.getScore1(), data.getScore2());
		infoView.setText((data.getGroup() == null ? "" : data.getGroup() + "  ")
				+ DateUtil.formatMillis(data.getStartTime(), "MM-dd HH:mm"));
		if (fadeIn) {
			setAlpha(0f);
			ViewAnimations.fadeTo(this, 1f, 400);
		}
	}

	public void setActive(boolean active) {
		setSelected(active);
	}

	public void clearVersus() {
		versusData = null;
		team1View.setContent(null, null);
		team2View.setContent(null, null);
		statusView.setText(null);
		infoView.setText(null);
		setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		SportSettings.getInstance(getContext()).addObserver(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		SportSettings.getInstance(getContext()).deleteObserver(this);
		super.onDetachedFromWindow();
	}

	/** The hide-score setting changed. */
	@Override
	public void update(Observable observable, Object data) {
		if (versusData != null) {
			statusView.setScore(versusData.getScore1(), versusData.getScore2());
		}
	}
}
