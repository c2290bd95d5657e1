/*
 * Deferred task that sets the pager's scroll state to 0 and then repopulates its pages.
 */
package com.brivelia.sport.widget;

class ScrollEndRunnable implements Runnable {
    final VerticalViewPager pager;

    ScrollEndRunnable(VerticalViewPager pager) {
        this.pager = pager;
    }

    public void run() {
        pager.setScrollState(0);
        pager.populate();
    }
}
