/*
 * Builds focusable VersusView rows and binds VersusBaseBean data to them. b creates a
 * VersusViewHolder through createVersusViewHolder; a(au, Object) casts both the holder and the
 * item, so only holders made here and VersusBaseBean items may be passed. The static context holds
 * the context of the last parent a view was made for.
 */
package com.brivelia.sport.browse.presenter;

import android.content.Context;
import android.support.v17.leanback.widget.at;
import android.support.v17.leanback.widget.au;
import android.view.ViewGroup;

import com.brivelia.sport.browse.bean.VersusBaseBean;
import com.brivelia.sport.widget.VersusView;

public class VersusPresenter extends at {
	 private static Context context;
	 @Override
	public void a(au presenter, Object data) {
		 VersusBaseBean mVersusData = (VersusBaseBean) data;
	        ((VersusViewHolder) presenter).bindData(mVersusData);
	}

	@Override
	public au b(ViewGroup parent) {
		return createVersusViewHolder(parent);
	}

	public VersusViewHolder createVersusViewHolder(ViewGroup parent) {

	        context = parent.getContext();
	        VersusView view = new VersusView(context, true);
	        view.setFocusable(true);
	        view.setFocusableInTouchMode(true);
	        return new VersusViewHolder(view);
	    }
	 
	 @Override
	public void a(au holder) {
		
	}
	
	
	@Override
	public void b(au holder) {
		super.b(holder);
	}

	@Override
	public void c(au holder) {
		super.c(holder);
	}
	
	
}
