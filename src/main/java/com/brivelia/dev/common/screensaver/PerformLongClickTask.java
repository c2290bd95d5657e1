/*
 * Long-clicks the activity's text button, which shows the invisible toast, then reposts itself
 * after 1000 * 10 = 10000 ms until finish() removes handler3's callbacks.
 */
package com.brivelia.dev.common.screensaver;

class PerformLongClickTask implements Runnable {
    
    final ScreenSaverActivity activity;

    PerformLongClickTask(ScreenSaverActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run(){
        if(this.activity.textButton != null){
            this.activity.textButton.performLongClick();
        }
        this.activity.handler3.postDelayed(this.activity.performClickTask, 1000 * 10);
    }
    
}
