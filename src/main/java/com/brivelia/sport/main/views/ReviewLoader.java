/*
 * Background task that loads review data grouped in a map and flattens every group into one sorted
 * list on BlockView. It then sends message 3 so showReview displays it.
 */
package com.brivelia.sport.main.views;

import com.brivelia.sport.browse.SportsDataLoader;
import com.brivelia.sport.util.EvictableTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;

class ReviewLoader implements EvictableTask {
    final BlockView block;
    private volatile boolean evicted;

    ReviewLoader(BlockView block) {
        this.block = block;
    }

    public void onEvicted() {
        this.evicted = true;
    }

    public void run() {
        this.evicted = false;
        // reviewMap is replaced even when the result is null or empty, and in that case reviewList
        // keeps its previous contents.
        this.block.reviewMap = SportsDataLoader.loadLookback(this.block.getContext(), null, null);
        if ((this.block.reviewMap != null) && (!this.block.reviewMap.isEmpty())) {
        	this.block.reviewList = new ArrayList();
            Iterator<Entry<String, List>> localIterator = this.block.reviewMap
                    .entrySet().iterator();
            while (localIterator.hasNext()) {
                this.block.reviewList
                    .addAll(localIterator.next()
                            .getValue());
            }
            // Sorts by the elements' natural order, so they must be Comparable.
            Collections.sort(this.block.reviewList);
        }
        // Message 3 is also sent after an empty load, so showReview can show a count of 0.
        if (!this.evicted) {
            this.block.handler.sendEmptyMessage(3);
        }
    }
}
