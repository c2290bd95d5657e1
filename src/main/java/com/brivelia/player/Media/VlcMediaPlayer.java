/*
 * Implements VideoPlayer on the LibVLC instance from LibVLC.getInstance. The constructor
 * initialises that instance and sets state 1. setDataSource builds a one-item MediaList with the
 * headers and calls prepareAsync. onPrepared then attaches the stored surface, registers the
 * PlayerEventHandler and plays index 0. Most calls act only once isLoadFinish is true, and a
 * release requested earlier is recorded and carried out in onPrepared. Size reports arrive through
 * setSurfaceSize.
 */
package com.brivelia.player.Media;

import android.content.Context;
import android.text.TextUtils;
import android.view.Surface;

import java.util.Map;

import org.videolan.libvlc.EventHandler;
import org.videolan.libvlc.IVideoPlayer;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.LibVlcException;
import org.videolan.libvlc.MediaList;

import com.brivelia.dev.common.logging.LogUtil2;

public class VlcMediaPlayer extends BasePlayer implements IVideoPlayer,LibVLC.OnPreparedListener {

	/**
	 * -1 means unknown; reset on each new source, stop and release, and filled lazily by
	 * getDuration.
	 */
	private long duration = -1;
	private PlayerEventHandler eventHandler;
	private LibVLC libVlc;
	private Map mediaParams;
	private String mediaUrl;
	private float rate;
	private Surface surface;
	private int visibleHeight;// 实际的播放高度 有黑边的情况
	private int visibleWidth;// 实际的播放宽度 有黑边的情况
	private int videoWidth;// 裸流的宽度
	private int videoHeight;// 裸流的高度
	private int sarNum; // 视频分辨率 视频 宽所占比
	private int sarDen; // 视频分辨率 视频 高所占比
	private volatile boolean releasePending;
	
	public VlcMediaPlayer(Context context	) {
		super(context);
		// This instance is passed as both owner and player, so every event is posted against it.
		this.eventHandler = new PlayerEventHandler(this, this);
		initLibVlc();
	}

	/**
	 * libVlc is assigned before init; if init throws LibVlcException it is cleared again and
	 * state is not set to 1.
	 */
	private void initLibVlc() {
		try {
			LogUtil2.info("1111111111111111111111111111111111111111");
			LogUtil2.info("222222222222222222222222222222222222222222");
			if (libVlc == null) {
				libVlc = LibVLC.getInstance();
				LogUtil2.info("333333333333333333333333333333333333333333333333");
				libVlc.setOnPreparedListener(this);
				duration = -1;
				LogUtil2.info("软解执行初始化。。。。。。");
				libVlc.init(context);
				LogUtil2.info("软解初始化代码执行完成");
			}
			LogUtil2.info("4444444444444444444444444444444444444444444444444444444");
			// Reached even when libVlc was already set, so state becomes 1 on any call that does
			// not throw.
			state = 1;
		} catch (LibVlcException e) {
			e.printStackTrace();
			libVlc = null;
		}
	}

	@Override
	public synchronized void seekTo(long n)
	{
		// Negative positions and seeks before loading finishes are dropped, not queued.
		if (libVlc != null && n >= 0 && libVlc.isLoadFinish())
		{
			libVlc.setTime(n);
		}
	}

	@Override
	public void setDataSource(String url, Map headers)
	{
		if (libVlc != null)
		{
			this.mediaUrl = url;
			this.mediaParams = headers;
			this.duration = -1;
			// Clearing the flag lets a new source cancel a release still waiting on an earlier
			// load.
			this.releasePending = false;
			LogUtil2.info("设置播放地址...");
			MediaList mediaList = new MediaList(libVlc);
			mediaList.add(url, null);
			mediaList.addParams(headers);
			this.libVlc.setMediaList(mediaList);
			// Returns before the media is ready; playback begins in onPrepared.
			this.libVlc.prepareAsync();
		}
	}

	@Override
	public boolean isPlaying() {
		// All four must hold: an instance exists, loading has finished, the BasePlayer check
		// passes and libVLC reports playing.
		return libVlc != null && libVlc.isLoadFinish() && super.isPlaying() && libVlc.isPlaying();
	}

	@Override
	public void start() {
		if (libVlc != null) {
			if (!isPlaying()) {
				libVlc.play();
				state = 3;
			}
		}
		// Set even with no libVlc, recording the intent to play.
		targetState = 3;
	}

	@Override
	public void pause() {
		// Unlike start, a pause before loading finishes changes neither state nor targetState.
		if (libVlc != null && libVlc.isLoadFinish()) {
			libVlc.pause();
			state = 4;
			targetState = 4;
		}
	}

	/**
	 * Before loading has finished it is deferred until onPrepared. The event handler is removed before destroy, and
	 * libVlc becomes null, so later calls do nothing.
	 */
	@Override
	public void release() {
		if (libVlc != null && !libVlc.isLoadFinish()) {
			releasePending = true;
		}
		if (libVlc != null && libVlc.isLoadFinish()) {
			// The list is cleared and playback stopped unless the native state is 1; teardown runs
			// either way.
			if (libVlc.getState() != 1) {
				MediaList mediaList = libVlc.getMediaList();
				if (mediaList != null) {
					mediaList.clear();
				}
				libVlc.stop();
			}
			duration = -1;
			EventHandler.getInstance().removeHandler(eventHandler);
			libVlc.detachSurface();
			libVlc.destroy();
			libVlc = null;
			state = 0;
			targetState = 0;
		}
	}

	@Override
	public void stop() {
		// State 5 is left to stopIfEnded.
		if (libVlc != null && libVlc.getState() != 5) {
			duration = -1;
			MediaList mediaList = libVlc.getMediaList();
			if (mediaList != null) {
				mediaList.clear();
			}
			libVlc.stop();
			state = 0;
			targetState = 0;
		}
	}

	@Override
	public void stopIfEnded() {
		if (libVlc != null && libVlc.getState() == 5) {
			MediaList mediaList = libVlc.getMediaList();
			if (mediaList != null) {
				mediaList.clear();
			}
			libVlc.stop();
		}
	}

	@Override
	public int getDecodeType() {
		return 101;
	}

	@Override
	public synchronized long getDuration() {
		// A positive cached value skips libVLC; 0 or -1 queries getLength once loading has
		// finished, so callers see -1 before load.
		if (this.duration > 0L) {
			return duration;
		}
		if (libVlc != null && libVlc.isLoadFinish()) {
			this.duration = libVlc.getLength();
		}
		return duration;
	}

	@Override
	public synchronized long getPosition() {
		if (libVlc != null && libVlc.isLoadFinish()) {
			return libVlc.getTime();
		} else {
			return 0L;
		}
	}

	@Override
	public void onPrepared(LibVLC paramTmpl) {
		try {
			if (paramTmpl != null && paramTmpl.isLoadFinish()) {
				// A release requested during loading runs now, so no handler is registered and
				// nothing plays.
				if (releasePending) {
					releasePending = false;
					release();
					return;
				}
				LogUtil2.info(" 加载完成..............................................  ");
				// Attaches a surface that arrived before loading finished, since setSurface only
				// stored it then.
				setSurface(surface);
				EventHandler.getInstance().addHandler(this.eventHandler);
				// With an empty URL the media loads but playback is not started and state is
				// unchanged.
				if (!TextUtils.isEmpty(mediaUrl )) {
					LogUtil2.info("开始播放.....");
					libVlc.playIndex(0);
					state = 3;
					targetState = 3;
				}
			}
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		}

	}

	@Override
	public void setRate(float rate) {
		// Stored in every case, but passed to libVLC only once loading has finished.
		this.rate = rate;
		if(libVlc != null && libVlc.isLoadFinish()){
			libVlc.setRate(rate);
		}
	}

	@Override
	public void setSurface(Surface surface) {
		if(libVlc != null) {
			LogUtil2.info("  surface => " + (surface != null ? surface.toString() : " NULL "));
			// onPrepared attaches the stored surface later if loading is still running.
			this.surface = surface;
			if (libVlc.isLoadFinish()) {
				LogUtil2.info("attachSurface   mSurface = " + this.surface);
				libVlc.attachSurface(this.surface, this);
			}
		}
	}
	
	@Override
	public void setSurfaceSize(int width, int height, int visible_width, int visible_height, int sar_num, int sar_den) {
		LogUtil2.info("  width = " + width + " height=" + height+" visible_width="+ visible_width + " visible_height="+visible_height);
		// Reports with zero width or height are ignored, keeping the previous values.
		if (width * height == 0)
			return;

		int oldW = videoWidth;
		int oldH = videoHeight;

		videoWidth = width;
		videoHeight = height;
		visibleHeight = visible_height;
		visibleWidth = visible_width;
		sarNum = sar_num;
		sarDen = sar_den;
		
		if (videoSizeListener != null) {
			// Fires only on a width or height change and passes the raw size as both video and
			// display sizes; 1920x1080 reported twice fires once.
			if (videoWidth != oldW || videoHeight != oldH) {
				videoSizeListener.onVideoSizeChanged(this, videoWidth,
						videoHeight, videoWidth, videoHeight, sarNum, sarDen);
			}
		}
	}
}
