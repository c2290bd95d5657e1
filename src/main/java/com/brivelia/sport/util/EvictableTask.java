/*
 * Runnable told through onEvicted when RetryOldestRejectPolicy drops it.
 */
package com.brivelia.sport.util;

public interface EvictableTask extends Runnable
{
	public void onEvicted();
}
