/*
 * Player core backed by the platform MediaPlayer. It registers itself for the MediaPlayer
 * callbacks and relays most of them through BasePlayer's post helpers, so external listeners run
 * on the main thread and the tasks update the state. The usual order is setDataSource (state 1,
 * async prepare), prepared (2), start (3) and pause (4). stop resets to 0 but keeps the engine;
 * release frees it, after which calls find mediaPlayer null and do nothing. Duration is cached
 * once known and cleared on each reset.
 */
package com.brivelia.player.Media;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;

import com.brivelia.dev.common.logging.LogUtil2;

import java.util.Map;

public class SystemPlayer extends BasePlayer implements
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener {

    /**
     * -1 means unknown; only a positive value is served from the cache, and each reset path sets
     * it back to -1.
     */
    private long cachedDuration = -1;
    private MediaPlayer mediaPlayer = null;

    public SystemPlayer(Context context) {
        super(context);
        initPlayer();
    }

    /**
     * Creates the engine on the first call and resets an existing one otherwise, then registers
     * this object for every callback and sets music-stream audio and screen-on.
     */
    private void initPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else {
            mediaPlayer.reset();
        }
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setScreenOnWhilePlaying(true);

        cachedDuration = -1;
    }

    @Override
    public synchronized void seekTo(long paramLong) {
        try {
            // Works only while playing or paused: seeks while preparing, and negative
            // positions, are dropped. The int cast wraps positions above Integer.MAX_VALUE ms.
            if ((this.isPlaying() || (mediaPlayer != null && state == 4)) && paramLong >= 0) {
                this.mediaPlayer.seekTo((int) paramLong);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setDataSource(String path, Map headers) {
        // After release() the engine is null and the call is silently ignored.
        try {
            if (mediaPlayer != null) {
                this.cachedDuration = -1;
                // Resetting first lets a new source replace the old one from any state.
                // prepareAsync returns at once, and onPrepared later moves the state to 2.
                mediaPlayer.reset();
                mediaPlayer
                        .setDataSource(context, Uri.parse(path), headers);
                mediaPlayer.prepareAsync();
                LogUtil2.info("开始异步加载MediaPlayer");
                // preparing state
                state = 1;
                targetState = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failure while setting the source is reported as MEDIA_ERROR_UNKNOWN with extra 0;
            // through ErrorTask this ends in state -1.
            postError(this, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    @Override
    public boolean isPlaying() {
        boolean result = false;
        // Needs a non-null engine, a state other than -1, 0 or 1, and the engine actually playing,
        // so a paused player (state 4) is not playing. Exceptions thrown by the engine are
        // swallowed and yield false.
        try {
            result = mediaPlayer != null && super.isPlaying()
                    && mediaPlayer.isPlaying();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void start() {
        if (mediaPlayer != null) {
            // An engine that is already playing is not started again; targetState becomes 3 even
            // when there is no engine.
            if (!isPlaying()) {
                this.mediaPlayer.start();
                state = 3;
            }
        }
        targetState = 3;
    }

    @Override
    public void pause() {
        if (mediaPlayer != null) {
            // Only a playing engine is paused, so a pause requested during preparing is not
            // recorded in targetState.
            if (isPlaying()) {
                this.mediaPlayer.pause();
                state = 4;
                targetState = 4;
            }
        }
    }

    @Override
    public void release() {
        if (mediaPlayer != null) {
            this.cachedDuration = -1;
            // Reset before release, then the reference is dropped, so later calls see a null
            // engine and return early.
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            state = 0;
            targetState = 0;
        }
    }

    @Override
    public void stop() {
        if (mediaPlayer != null) {
            this.cachedDuration = -1;
            // Keeps the same MediaPlayer; a new setDataSource is needed before it can play again.
            mediaPlayer.reset();
            state = 0;
            targetState = 0;
        }

    }

    @Override
    public void stopIfEnded() {
        // Acts only when isPlaying() is true, and uses stop() rather than reset(), so the engine
        // is left stopped, not reset.
        if (this.isPlaying()) {
            mediaPlayer.stop();
            this.cachedDuration = -1;
            state = 0;
            targetState = 0;
        }
    }

    @Override
    public int getDecodeType() {
        // 100 is the system-decoding value that VideoView compares against when choosing a core.
        return 100;
    }

    @Override
    public synchronized long getDuration() {
        // Example: a first call while playing stores, say, 120000, and later calls return it
        // without querying the engine. Before playback starts or while paused, -1 comes back
        // because the engine is not asked.
        if (this.cachedDuration > 0) {
            return this.cachedDuration;
        }

        if (mediaPlayer != null) {
            if (this.isPlaying()) {
                this.cachedDuration = mediaPlayer.getDuration();
            }
        }
        return this.cachedDuration;
    }

    @Override
    public synchronized long getPosition() {
        try {
            if (mediaPlayer != null) {
                // playing, prepared or paused
                if (state == 3 || state == 2
                        || state == 4) {
                    return mediaPlayer.getCurrentPosition();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        postBufferingUpdate(this, percent);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        postCompletion();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning true tells MediaPlayer the error was handled, so it does not go on to call
        // onCompletion.
        postError(this, what, extra);
        return true;
    }

    // MEDIA_INFO_BUFFERING_START
    // 701
    //
    // MEDIA_INFO_BUFFERING_END
    // 702
    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // The platform callback has no Bundle, so null is passed, and the result of postInfo is
        // ignored.
        postInfo(this, what, extra, null);
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        postPrepared(this);
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        // Seek completion is reported as an info event with MEDIA_INFO_BUFFERING_END, not through
        // seekCompleteListener.
        postInfo(this, MediaPlayer.MEDIA_INFO_BUFFERING_END, 0, null);
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // Called directly on the calling thread, not through post. The raw size is passed as the
        // display size too, with a 1:1 sample aspect ratio.
        if (videoSizeListener != null)
            videoSizeListener.onVideoSizeChanged(this, width, height, width,
                    height, 1, 1);
    }

    @Override
    public void setRate(float vlcRat) {
    }

    @Override
    public void setSurface(Surface surface) {
        // A null surface is passed through as well, which detaches the engine's video output.
        if (mediaPlayer != null) {
            LogUtil2.info("  surface => "
                    + (surface != null ? surface.toString() : " NULL "));
            mediaPlayer.setSurface(surface);
        }
    }

}
