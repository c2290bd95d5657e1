package com.brivelia.sport.util;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * On rejection this drops the oldest queued task, or the oldest running-task record when none is queued. It tells that
 * task it was evicted, then submits r again.
 */
final  class RetryOldestRejectPolicy extends ThreadPoolExecutor.DiscardOldestPolicy {

	@Override
	public void rejectedExecution(Runnable r, ThreadPoolExecutor e) {
		if (!e.isShutdown()) {
			// remove the oldest queued task (or the oldest active task record if none is queued) and then call execute(Runnable r) again.
			Runnable oldTask;
			if(e instanceof TaskThreadPool && e.getQueue().isEmpty() && !TaskThreadPool.activeTasks.isEmpty()){
				// This only removes the record. The task itself keeps running.
				oldTask = (Runnable) TaskThreadPool.activeTasks.remove();
			}else{
				oldTask = e.getQueue().remove();
			}
			if(oldTask instanceof EvictableTask){
				((EvictableTask) oldTask).onEvicted();
			}
			
			e.execute(r);
		}
	}
}
