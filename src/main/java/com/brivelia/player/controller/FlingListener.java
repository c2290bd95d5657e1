/*
 * Turns horizontal flings into page turns: a leftward swipe of over 20 pixels shows the next page,
 * a rightward one shows the previous page, and every fling is consumed.
 */
package com.brivelia.player.controller;

import android.view.GestureDetector;
import android.view.MotionEvent;

class FlingListener extends GestureDetector.SimpleOnGestureListener {
	final SetsPager owner;

	FlingListener(SetsPager setsAdapter) {
		owner = setsAdapter;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		
		if(e1.getX() - e2.getX() > 20) {
			owner.nextPage();
		} else if(e1.getX() - e2.getX() < -20) {
			owner.prevPage();
		}
		
		return true;
	}
	
}
