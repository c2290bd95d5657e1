/*
 * Removes the first poster from the layout when its slide-out animation ends; SlideShowTask
 * attaches this listener on odd slide indexes, when the second poster slides in and the first
 * slides out.
 */
package com.brivelia.dev.common.screensaver;

import android.view.View;
import android.view.animation.Animation;

class HideFirstPosterListener implements Animation.AnimationListener {
    
    final SlideShowTask slideTask;
    
    HideFirstPosterListener(SlideShowTask slideTask){
        this.slideTask = slideTask;
    }
    
    @Override
    public void onAnimationEnd(Animation animation) {
        this.slideTask.activity.poster01.setVisibility(View.GONE);
    }
    
    @Override
    public void onAnimationRepeat(Animation animation) {
    }
    
    @Override
    public void onAnimationStart(Animation animation) {
    }
    
}
