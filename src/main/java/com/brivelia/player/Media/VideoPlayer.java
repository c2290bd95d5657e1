/*
 * Contract for a video player: load a URL with a header map, attach a Surface, start, pause, stop,
 * seek and release, and query duration and position. The remaining methods register listeners for
 * size, completion, prepared, error, buffering, seek, info and timed-text events, and set playback
 * rate and subtitle offset.
 */
package com.brivelia.player.Media;

import android.view.Surface;

import java.util.Map;

public abstract interface VideoPlayer {

	public abstract boolean isPlaying();

	public abstract void setDataSource(String url, Map headers);

	public abstract void seekTo(long position);

	public abstract void setSurface(Surface surface);
	
	public abstract void start();

	public abstract void pause();

	public abstract void release();

	public abstract void stop();

	/**
	 * VlcMediaPlayer's version acts only when the native state is 5, the one state its stop skips.
	 */
	public abstract void stopIfEnded();

	/**
	 * VlcMediaPlayer returns the constant 101.
	 */
	public abstract int getDecodeType();

	public abstract long getDuration();

	public abstract long getPosition();

	public abstract void setOnVideoSizeChangedListener(
			VideoSizeChangedListener paramOnVideoSizeChangedListener);

	public abstract void setOnCompletionListener(
			CompletionListener paramOnCompletionListener);

	public abstract void setOnPreparedListener(
			PreparedListener paramOnPreparedListener);

	public abstract void setOnErrorListener(ErrorListener paramOnErrorListener);

	public abstract void setOnBufferingUpdateListener(
			BufferingUpdateListener paramOnBufferingUpdateListener);

	public abstract void setOnSeekCompleteListener(
			SeekCompleteListener paramOnSeekCompleteListener);

	public abstract void setRate(float paramFloat);

	public abstract void setSubtitleOffset(long paramLong);

	public abstract void setOnInfoListener(InfoListener paramOnInfoListener);

	public abstract void setOnTimedTextChangedListener(
			TimedTextChangedListener paramOnTimedTextChangedListener);
}
