/*
 * An empty-state placeholder: a horizontal layout inflated from a fixed resource, whose image
 * switches between two drawables depending on whether the sport is football.
 */
package com.brivelia.sport.browse.views;

import android.content.Context;
import android.util.AttributeSet;

import com.brivelia.autofitviews.ImageView;
import com.brivelia.autofitviews.LinearLayout;
import com.brivelia.sport.R;

public class NoDataView extends LinearLayout {
    private ImageView noDataImage;


    public NoDataView(Context context) {
        this(context,null);
    }

    public NoDataView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoDataView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.view_browse_nodata,this);
        // The image id must exist in the inflated layout, or setGameFootBall fails on a null
        // reference.
        noDataImage = (ImageView) findViewById(R.id.view_browse_no);
        setOrientation(HORIZONTAL);
    }

    /**
     * true selects the football drawable; false selects the other one.
     */
    public void setGameFootBall(boolean football){
        if (football){
            noDataImage.setImageResource(R.drawable.ic_wu_zuqiu);
        }else {
            noDataImage.setImageResource(R.drawable.ic_wu_lanqiu);
        }
    }
}
