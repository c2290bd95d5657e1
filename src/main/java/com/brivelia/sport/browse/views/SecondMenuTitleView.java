/*
 * Pairs a SecondMenuTitleRG with a logo image, both inflated from one layout, and forwards
 * listener setup and title data to the group. Titles go into the group only the first time; later
 * calls reselect the current checked item, so the checked listener fires again. The logo comes
 * from a drawable id or from a URL loaded through Picasso, and a fixed local image is used instead
 * for URLs containing "reserve".
 */
package com.brivelia.sport.browse.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.squareup.picasso.Picasso;
import com.brivelia.autofitviews.FrameLayout;
import com.brivelia.autofitviews.ImageView;
import com.brivelia.sport.R;
import com.brivelia.sport.util.SportLog;

import java.util.List;

public class SecondMenuTitleView extends FrameLayout {
    private SecondMenuTitleRG titleGroup;
    private ImageView logoView;


    public SecondMenuTitleView(Context context) {
        super(context);
        initView(context);
    }

    public SecondMenuTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    private void initView(Context context) {
        inflate(context, R.layout.view_browse_title, this);
        logoView = (ImageView) findViewById(R.id.browse_title_log);
        titleGroup = (SecondMenuTitleRG) findViewById(R.id.browse_title_rg);
        // Clipping is turned off so the group's focus frame and slide animations can draw past
        // this view's padding and bounds.
        setClipToPadding(false);
        setClipChildren(false);
    }

    /**
     * Lets callers show the single-item fallback when no real titles have arrived; does nothing
     * once any items are loaded.
     */
    public void ensureDefaultTitle(){
        if(!titleGroup.dataLoaded){
            titleGroup.setDefaultTitle();
        }
    }

    public int getFocusedPosition(){
        return titleGroup.getFocusedPosition();
    }

    public OnItemChangeListener getOnMenuCheckedChangeListener() {
        return titleGroup.getOnMenuCheckedChangeListener();
    }

    public OnStateChangeListener getOnSecondMenuFocusChangeListener() {
        return titleGroup.getOnSecondMenuFocusChangeListener();
    }


    /**
     * The view returned is the title group itself.
     */
    public View getSearchAffordanceView() {
        return titleGroup;
    }


    public void setOnCheckedChangListener(OnItemChangeListener listener){
        titleGroup.setOnCheckedChangListener(listener);
    }
    
    public void setSecondMenuExpandListener(OnToggleListener listener){
        titleGroup.setOnSecondMenuExpandListener(listener);
    }
    
    public void setSecondMenuFocusChangeListener(OnStateChangeListener listener){
    	titleGroup.setOnSecondMenuFocusChangeListener(listener);
    }
    
    public void setTitleData(List data) {
        if(!titleGroup.dataLoaded) {
            titleGroup.setTitles(data);
        }else{
            titleGroup.setCheckedAt(titleGroup.getCheckedIndex());
        }
    }

    public void setTitleLogo(int uri) {
        logoView.setImageResource(uri);
    }
    
    public void setTitleLogo(String url) {
    	// A null or empty URL leaves the current logo as it is; for other URLs, Picasso shows the
    	// placeholder until the image loads.
    	if(!TextUtils.isEmpty(url)){
    	    SportLog.error("SecondMenuTitleView", url);
    	    if(url.contains("reserve")){
    	        logoView.setImageResource(R.drawable.ic_sp_rili);//预约
    	    }else {
                Picasso.with(getContext()).load(url).placeholder(R.drawable.ic_sp_football).into(logoView);
            }
    	}
    }
}
