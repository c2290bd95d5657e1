/*
 * Starts the popup's frame animation; LoadingPop posts it 100 ms after showing.
 */
package com.brivelia.player.widget;

class RunDrawableStarter implements Runnable{
	final LoadingPop pop;
	
	RunDrawableStarter(LoadingPop pop){
		this.pop = pop;
	}

	@Override
	public void run() {
		pop.mRunDrawable.start();
	}
}
