/*
 * Removes the second poster from the layout when its slide-out animation ends; SlideShowTask
 * attaches this listener on even slide indexes, while the first poster slides in over it.
 */
package com.brivelia.dev.common.screensaver;

import android.view.View;
import android.view.animation.Animation;

class HideSecondPosterListener implements Animation.AnimationListener {
    final SlideShowTask slideTask;
    
    HideSecondPosterListener(SlideShowTask slideTask){
        this.slideTask = slideTask;
    }
    
    @Override
    public void onAnimationEnd(Animation animation) {
        this.slideTask.activity.poster02 .setVisibility(View.GONE);
    }
    
    @Override
    public void onAnimationRepeat(Animation animation) {
    }
    
    @Override
    public void onAnimationStart(Animation animation) {
    }
    
}
