/*
 * Expands a collapsed HideScoreView when the logo is clicked. A click while it is shown does
 * nothing, and the hide-score setting is never toggled here.
 */
package com.brivelia.sport.main.views;

import android.view.View;

class LogoClickListener implements View.OnClickListener {
    final HideScoreView scoreView;

    LogoClickListener(HideScoreView view) {
        scoreView = view;
    }

    public void onClick(View view) {
        if (!this.scoreView.shown) {
            this.scoreView.expand();
        }
    }
}
