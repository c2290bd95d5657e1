/*
 * Shows the server-provided time as HH:mm on the clock view, then posts the clock's ticker on its
 * handler for the next whole second of uptime. Once the stopped flag is set, nothing is posted, so
 * the ticking ends.
 */
package com.brivelia.dev.common.widget;

import android.os.SystemClock;

import com.brivelia.dev.common.time.ServerTimeProvider;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class ClockTickTask implements Runnable
{
	final VstDigitalClock clock;

	ClockTickTask(VstDigitalClock clock)
	{
		this.clock = clock;
	}

	@Override
	public void run()
	{
		if (!clock.mTickerStopped)
		{
			Date localDate = new Date(ServerTimeProvider.getTime(clock.getContext()));
			String str = new SimpleDateFormat("HH:mm", Locale.CHINA).format(localDate);
			clock.setText(str);
			clock.invalidate();
			long now = SystemClock.uptimeMillis();
			// schedule the next tick on the next full second
			long next = now + (1000 - now % 1000);
			// Example: now = 12345 gives next = 12345 + 655 = 13000. If now is already 13000, the
			// full 1000 is added and next is 14000.
			clock.mHandler.postAtTime(clock.mTicker, next);
		}
	}
}
