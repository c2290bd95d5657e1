/*
 * Wraps a VersusView and passes bound versus data and the active state on to it.
 */
package com.brivelia.sport.browse.presenter;

import android.support.v17.leanback.widget.au;
import android.view.View;

import com.brivelia.sport.browse.bean.VersusBaseBean;
import com.brivelia.sport.widget.VersusView;

public class VersusViewHolder extends au {
	 private VersusBaseBean versusData;
	 private VersusView view;
	/**
	 * The view must be a VersusView, or the cast throws ClassCastException.
	 */
	public VersusViewHolder(View view) {
		super(view);
		 this.view = (VersusView) view;

	}
	
	public void bindData(VersusBaseBean data) {
		
		versusData = data;
        view.setVersusData(versusData);
	}

	public void setActive(boolean active){
		if(view!=null){
			view.setActive(active);
		}
	}
}
