/*
 * Keeps the browse fragment's headersShown flag in step with its fragment back stack. An entry
 * named backStackName marks the headers as hidden, and headerStackIndex records where that entry
 * sits, with -1 meaning there is no such entry and the headers are shown. onBackStackChanged
 * compares each new entry count with backStackCount, the count seen at the last change, so the
 * fragment manager must already exist when the listener is built. restoreState and saveState carry
 * headerStackIndex across saved instance state under one key.
 */
package com.brivelia.sport.browse.fragments;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.brivelia.sport.util.SportLog;

final class BackStackListener implements FragmentManager.OnBackStackChangedListener {
    int headerStackIndex;
    int backStackCount;
    final BrowseBaseFragment fragment;

    BackStackListener(BrowseBaseFragment f) {
        this.headerStackIndex = -1;
        this.fragment = f;
        this.backStackCount = f.getFragmentManager().getBackStackEntryCount();
    }

    /**
     * With saved state, the headers count as shown only when no headers entry was saved. Without
     * saved state, a fragment that starts with the headers hidden pushes its named entry, so that
     * back can bring the headers back.
     */
    void restoreState(Bundle bundle) {
        if (bundle != null) {
            this.headerStackIndex = bundle.getInt("headerStackIndex", -1);
            fragment.headersShown = this.headerStackIndex == -1;
        } else if (!fragment.headersShown) {
            fragment.getFragmentManager().beginTransaction().addToBackStack(this.fragment.backStackName).commit();
        }
    }

    void saveState(Bundle bundle) {
        bundle.putInt("headerStackIndex", this.headerStackIndex);
    }

    @Override
    public void onBackStackChanged() {
        if (fragment.getFragmentManager() == null) {
            SportLog.warn("BrowseBaseFragment", "getFragmentManager() is null, stack:");
        } else {
            int count = fragment.getFragmentManager().getBackStackEntryCount();
            // When the stack grows, only a new top entry named backStackName becomes the headers
            // entry; for example, growth from 2 to 3 stores index 2.
            if (count > this.backStackCount) {
                FragmentManager.BackStackEntry entry = fragment.getFragmentManager().getBackStackEntryAt(count - 1);
                if (this.fragment.backStackName.equals(entry.getName())) {
                    this.headerStackIndex = count - 1;
                }
            } else if (count < this.backStackCount && this.headerStackIndex >= count) {
                // On tab 1 currentFragment must be a WonderfulFragment, or this cast throws.
                if (fragment.currentTab != 1 || !((WonderfulFragment) fragment.currentFragment).handleBack()) {
                    // The headers entry was popped; for example, with headerStackIndex 2, a pop
                    // from 3 to 2 removes it, so the headers are shown again.
                    this.headerStackIndex = -1;
                    if (!fragment.headersShown) {
                        fragment.setHeadersShown(true);
                    }
                } else {
                    // The wonderful view took the back press for its full screen: push the entry back instead of showing the headers
                    fragment.getFragmentManager().beginTransaction().addToBackStack(this.fragment.backStackName).commit();
                    // This returns before backStackCount is updated. The re-push brings the count
                    // back to the old value, so the next change sees equal counts and keeps
                    // headerStackIndex.
                    return;
                }
            }
            this.backStackCount = count;
        }
    }
}
