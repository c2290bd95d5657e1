/*
 * Delayed Runnable that writes the checkbox's on-screen position into HideScoreView's shared
 * array, which MainTitleView returns to callers.
 */
package com.brivelia.sport.main.views;

class LocateCheckBoxTask implements Runnable {
    final HideScoreView scoreView;

    LocateCheckBoxTask(HideScoreView view) {
        scoreView = view;
    }

    public void run() {
        scoreView.checkBox.getLocationOnScreen(scoreView.checkBoxLocation);
    }
}
