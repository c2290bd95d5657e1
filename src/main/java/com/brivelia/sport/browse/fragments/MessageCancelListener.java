/*
 * Drops any pending delayed header selection (code 10) when the flag reports hidden, so a header
 * focused just before is not selected afterwards.
 */
package com.brivelia.sport.browse.fragments;

class MessageCancelListener implements HeaderVisibilityListener {
    final BrowseMainFragment fragment;

    MessageCancelListener(BrowseMainFragment f) {
        this.fragment = f;
    }

    @Override
    public void onVisibilityChanged(boolean shown) {
        if (!shown) {
            this.fragment.mainHandler.removeMessages(10);
        }

    }
}
