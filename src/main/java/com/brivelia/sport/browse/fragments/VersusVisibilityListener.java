/*
 * Hides the arrow when the toggle reports shown and shows it when hidden, but only while
 * arrowEnabled is set. INVISIBLE keeps the arrow's layout space.
 */
package com.brivelia.sport.browse.fragments;

import android.view.View;

import com.brivelia.sport.browse.views.OnToggleListener;

class VersusVisibilityListener implements OnToggleListener {
    final BrowseVersusFragment fragment;

    VersusVisibilityListener(BrowseVersusFragment f) {
        this.fragment = f;
    }

    @Override
    public void onToggled(boolean shown) {
        if (fragment.arrowEnabled) {
            if (shown) {
                fragment.arrowView.setVisibility(View.INVISIBLE);
            } else {
                fragment.arrowView.setVisibility(View.VISIBLE);
            }
        }
    }
}
