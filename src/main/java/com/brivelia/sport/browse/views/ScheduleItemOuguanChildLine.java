/*
 * One row of a schedule listing. It inflates a four-cell horizontal layout with a weight sum of 20
 * and fills in the time, both team names, and either a score or a "VS" marker from a ScheduleBean.
 * Both constructors go through initView, so the cell references are set before setItemChildData is
 * called.
 */
package com.brivelia.sport.browse.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.brivelia.autofitviews.LinearLayout;
import com.brivelia.autofitviews.TextView;
import com.brivelia.sport.R;
import com.brivelia.sport.browse.bean.ScheduleBean;
import com.brivelia.sport.util.DateUtil;

public class ScheduleItemOuguanChildLine extends LinearLayout {
    private TextView timeView,scoreView,team1View,team2View;
    public ScheduleItemOuguanChildLine(Context context) {
        super(context);
        initView(context);
    }

    public ScheduleItemOuguanChildLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.view_schedule_item_ouguan_child,this);
        this.setOrientation(HORIZONTAL);
        this.setWeightSum(20);
        timeView = (TextView) findViewById(R.id.view_schedule_item_time);
        team1View = (TextView) findViewById(R.id.view_schedule_item_team1);
        scoreView = (TextView) findViewById(R.id.view_schedule_item_score);
        team2View = (TextView) findViewById(R.id.view_schedule_item_team2);
    }

    protected void setItemChildData(ScheduleBean data) {
        // The start time is treated as epoch milliseconds and shown as month-day plus 24-hour
        // time, for example "03-15 19:30".
        String str= DateUtil.formatMillis(data.getStartTime(), "MM-dd HH:mm");
        timeView.setText(str);
        team1View.setText(data.getTeam1());
        // The score appears only when both sides have a non-empty value, for example "2  1" with
        // two spaces between; if either is null or empty the cell reads "VS".
        if (!TextUtils.isEmpty(data.getTeam1Score()) &&!TextUtils.isEmpty(data.getTeam2Score())){
            scoreView.setText(data.getTeam1Score() + "  " +data.getTeam2Score());
        }else {
            scoreView.setText("VS");
        }

        team2View.setText(data.getTeam2());
    }

}
