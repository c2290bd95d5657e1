/*
 * One row of a standings table. It inflates a horizontal layout with weight sum 15 and binds a
 * RankBean's rank, team logo and name, and numeric stats into its cells. The rank cell shows a
 * separate drawable for football ranks 1 to 3 and the plain number otherwise. The original text
 * size is saved at inflation so a row can be rebound from a drawable rank back to a number.
 */
package com.brivelia.sport.browse.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.brivelia.autofitviews.LinearLayout;
import com.brivelia.autofitviews.TextView;
import com.brivelia.sport.R;
import com.brivelia.sport.browse.bean.RankBean;
import com.brivelia.sport.widget.PicassoTextView;

public class StandingsLine extends LinearLayout {
    private TextView rankView;
    private float rankTextSize;
    private PicassoTextView teamView;
    private TextView winView,loseView,goalDiffView,pointView,goalView;
    public StandingsLine(Context context) {
        super(context);
        initView(context);
    }

    public StandingsLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public StandingsLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.view_rank_standings_item,this);
        this.setOrientation(HORIZONTAL);
        this.setWeightSum(15);
        rankView = (TextView) findViewById(R.id.view_rank_standings_rank);
        // Saved in pixels before any change, because bindRank sets the size to 0 for drawable
        // ranks and needs this value to undo that.
        rankTextSize = rankView.getTextSize();
        teamView = (PicassoTextView) findViewById(R.id.view_rank_standings_team);
        winView = (TextView) findViewById(R.id.view_rank_standings_wel);
        goalView = (TextView) findViewById(R.id.view_rank_standings_goal);
        loseView = (TextView) findViewById(R.id.view_rank_standings_lose);
        goalDiffView = (TextView) findViewById(R.id.view_rank_standings_goal_diff);
        pointView = (TextView) findViewById(R.id.view_rank_standings_point);
    }

    protected void bindRank(RankBean rank,boolean football){
        // A null bean leaves the row showing whatever it was last bound to.
        if (rank !=null){
            int num=rank.getRank();
            Drawable drawable = null;
            // Only football rows with rank 1, 2 or 3 get a drawable; with the flag false, or with
            // rank 4 and above, the text branch runs, so rank 4 shows "4".
            if(football && num == 1){
                drawable = getContext().getResources().getDrawable(R.drawable.no_one);
            }else if(football && num == 2){
                drawable  = getContext().getResources().getDrawable(R.drawable.no_two);
            }else if(football && num == 3){
                drawable  = getContext().getResources().getDrawable(R.drawable.no_three);
            }
            if(drawable!=null){
                // setCompoundDrawables draws at the drawable's own bounds, so they must be set
                // here or the icon would not get the intended size.
                drawable.setBounds(0, 0, getContext().getResources().getDimensionPixelSize(R.dimen.width_29), getContext().getResources().getDimensionPixelSize(R.dimen.height_29));
                rankView.setCompoundDrawables(null,drawable,null,null);
                // The text is cleared and the size zeroed so only the drawable above occupies the
                // cell.
                rankView.setText("");
                rankView.setTextSize(0);
            }else {
                // Removing the drawable and restoring the saved pixel size matters when this row
                // was last bound to a top-three entry.
                rankView.setCompoundDrawables(null,null,null,null);
                rankView.setTextSize(TypedValue.COMPLEX_UNIT_PX, rankTextSize);
                rankView.setText(String.valueOf(num));
            }
            teamView.setDrawableSize(getResources().getDimensionPixelSize(R.dimen.width_44), getResources().getDimensionPixelSize(R.dimen.height_44));
            teamView.setDrawableDirection(2);
            teamView.setImageAndText(rank.getTeamLogo(),rank.getTeamName());
            winView.setText(rank.getWin());
            goalView.setText(String.valueOf(rank.getGoal()));
            loseView.setText(String.valueOf(rank.getLose()));
            goalDiffView.setText(String.valueOf(rank.getGoalDiff()));
            pointView.setText(String.valueOf(rank.getPoint()));
        }
    }

    /**
     * Always binds in football mode, so ranks 1 to 3 get drawables.
     */
    protected void setStandingsLineData(RankBean bean) {
        bindRank(bean,true);
    }
}
