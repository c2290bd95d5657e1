/*
 * Runnable posted on HideScoreView's handler that collapses that view when its delay runs out.
 */
package com.brivelia.sport.main.views;

class CollapseTask implements Runnable {
    final HideScoreView scoreView;

    CollapseTask(HideScoreView view) {
        scoreView = view;
    }

    public void run() {
        scoreView.collapse();
    }
}
