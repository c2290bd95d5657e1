/*
 * Exposes a VerticalViewPager to accessibility services. It reports the pager's class name and
 * marks the pager scrollable when the adapter has more than one page. It also offers and performs
 * forward and backward scroll actions, each of which moves currentItem one step through
 * setCurrentItem. The adapter and currentItem fields are read directly, so they must be current
 * whenever an accessibility query arrives.
 */
package com.brivelia.sport.widget;

import android.os.Bundle;
import android.support.v4.view.AccessibilityDelegateCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

class PagerAccessibilityDelegate extends AccessibilityDelegateCompat{
    final VerticalViewPager pager;

    PagerAccessibilityDelegate(VerticalViewPager pager) {
        this.pager = pager;
    }

    public void onInitializeAccessibilityEvent(View paramView, AccessibilityEvent paramAccessibilityEvent)
      {
        super.onInitializeAccessibilityEvent(paramView, paramAccessibilityEvent);
        paramAccessibilityEvent.setClassName(VerticalViewPager.class.getName());
      }

      public void onInitializeAccessibilityNodeInfo(View paramView, AccessibilityNodeInfoCompat paramAccessibilityNodeInfoCompat)
      {
        super.onInitializeAccessibilityNodeInfo(paramView, paramAccessibilityNodeInfoCompat);
        paramAccessibilityNodeInfoCompat.setClassName(VerticalViewPager.class.getName());
        paramAccessibilityNodeInfoCompat.setScrollable((pager.adapter != null) && (pager.adapter.getPageCount() > 1));
        // 4096 is ACTION_SCROLL_FORWARD and is offered only when a later page exists; for example,
        // with 5 pages, currentItem 0 to 3 qualifies and 4 does not.
        if ((pager.adapter != null) && (pager.currentItem >= 0) && (pager.currentItem < -1 + pager.adapter.getPageCount()))
          paramAccessibilityNodeInfoCompat.addAction(4096);
        // 8192 is ACTION_SCROLL_BACKWARD and is offered when currentItem is past the first page
        // and still inside the page count.
        if ((pager.adapter != null) && (pager.currentItem > 0) && (pager.currentItem < pager.adapter.getPageCount()))
          paramAccessibilityNodeInfoCompat.addAction(8192);
      }

      public boolean performAccessibilityAction(View paramView, int paramInt, Bundle paramBundle)
      {
        switch (paramInt)
        {
        default:
          return false;
        case 4096:
          // The bounds are checked again when the action runs, so a request that no longer fits
          // the current position or page count returns false and does not move the pager.
          if ((pager.adapter == null) || (pager.currentItem < 0) || (pager.currentItem >= -1 + pager.adapter.getPageCount()))
            return false;
          pager.setCurrentItem(1 + pager.currentItem);
          return true;
        case 8192:
          // backward scroll is handled after the switch
        }
        // Uses the same bounds as the backward action offered in
        // onInitializeAccessibilityNodeInfo; with 5 pages, currentItem 1 to 4 moves back one page
        // and 0 returns false.
        if ((pager.adapter == null) || (pager.currentItem <= 0) || (pager.currentItem >= pager.adapter.getPageCount()))
          return false;
        pager.setCurrentItem(-1 + pager.currentItem);
        return true;
      }
}
