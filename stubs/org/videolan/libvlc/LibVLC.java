// Stand-in for the VLC engine's org.videolan.libvlc.LibVLC (a renderer that can't be had): one
// shared player that hands its work to android.media.MediaPlayer and reports VLC's events
// through EventHandler, so the VLC decode path (VlcMediaPlayer) plays too.
package org.videolan.libvlc;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;

public class LibVLC implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnVideoSizeChangedListener {

    /** States returned by getState. */
    public static final int STATE_IDLE = 0;
    public static final int STATE_OPENING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_ENDED = 5;
    public static final int STATE_STOPPED = 6;
    public static final int STATE_ERROR = 7;

    public interface OnPreparedListener {
        void onPrepared(LibVLC libVLC);
    }

    private static LibVLC instance;

    private Context context;
    private MediaPlayer mediaPlayer;
    private MediaList mediaList;
    private OnPreparedListener preparedListener;
    private IVideoPlayer videoPlayer;
    private int state = STATE_IDLE;
    private boolean playWhenPrepared;

    public static synchronized LibVLC getInstance() {
        if (instance == null) {
            instance = new LibVLC();
        }
        return instance;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        this.preparedListener = listener;
    }

    /** Makes the engine ready; after destroy() it may be initialised again. */
    public void init(Context context) throws LibVlcException {
        if (context == null) {
            throw new LibVlcException("no context");
        }
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnInfoListener(this);
            mediaPlayer.setOnVideoSizeChangedListener(this);
            state = STATE_IDLE;
        }
    }

    public boolean isLoadFinish() {
        return mediaPlayer != null;
    }

    public void setMediaList(MediaList mediaList) {
        this.mediaList = mediaList;
    }

    public MediaList getMediaList() {
        return mediaList;
    }

    /** Opens the first location of the media list; onPrepared reports when it can play. */
    public void prepareAsync() {
        open(0, false);
    }

    public void playIndex(int index) {
        if (state == STATE_PREPARED && index == 0) {
            play();
        } else {
            open(index, true);
        }
    }

    private void open(int index, boolean play) {
        if (mediaPlayer == null || mediaList == null || mediaList.getLocation(index) == null) {
            return;
        }
        try {
            playWhenPrepared = play;
            mediaPlayer.reset();
            mediaPlayer.setDataSource(context, Uri.parse(mediaList.getLocation(index)), mediaList.getParams());
            mediaPlayer.prepareAsync();
            state = STATE_OPENING;
            EventHandler.getInstance().callback(EventHandler.MediaPlayerOpening, 0);
        } catch (Exception e) {
            e.printStackTrace();
            state = STATE_ERROR;
            EventHandler.getInstance().callback(EventHandler.MediaPlayerEncounteredError, 0);
        }
    }

    public void play() {
        if (mediaPlayer != null && (state == STATE_PREPARED || state == STATE_PAUSED)) {
            mediaPlayer.start();
            state = STATE_PLAYING;
            EventHandler.getInstance().callback(EventHandler.MediaPlayerPlaying, 0);
        }
    }

    public void pause() {
        if (mediaPlayer != null && state == STATE_PLAYING) {
            mediaPlayer.pause();
            state = STATE_PAUSED;
            EventHandler.getInstance().callback(EventHandler.MediaPlayerPaused, 0);
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            state = STATE_STOPPED;
            EventHandler.getInstance().callback(EventHandler.MediaPlayerStopped, 0);
        }
    }

    public boolean isPlaying() {
        try {
            return mediaPlayer != null && state == STATE_PLAYING && mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public int getState() {
        return state;
    }

    private boolean hasMedia() {
        return mediaPlayer != null && (state == STATE_PREPARED || state == STATE_PLAYING
                || state == STATE_PAUSED || state == STATE_ENDED);
    }

    public void setTime(long time) {
        if (hasMedia()) {
            mediaPlayer.seekTo((int) time);
        }
    }

    public long getTime() {
        return hasMedia() ? mediaPlayer.getCurrentPosition() : 0;
    }

    /** -1 while nothing is open. */
    public long getLength() {
        return hasMedia() ? mediaPlayer.getDuration() : -1;
    }

    public void setRate(float rate) {
        if (hasMedia()) {
            try {
                mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(rate));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public void attachSurface(Surface surface, IVideoPlayer player) {
        this.videoPlayer = player;
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    public void detachSurface() {
        this.videoPlayer = null;
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
        }
    }

    /** Frees the player; init must be called again before the next use. */
    public void destroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaList = null;
        state = STATE_IDLE;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        state = STATE_PREPARED;
        EventHandler.getInstance().callback(EventHandler.MediaPlayerBuffering, 100f);
        if (playWhenPrepared) {
            play();
        }
        if (preparedListener != null) {
            preparedListener.onPrepared(this);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        state = STATE_ENDED;
        EventHandler.getInstance().callback(EventHandler.MediaPlayerEndReached, 0);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        state = STATE_ERROR;
        EventHandler.getInstance().callback(EventHandler.MediaPlayerEncounteredError, 0);
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            EventHandler.getInstance().callback(EventHandler.MediaPlayerBuffering, 0f);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            EventHandler.getInstance().callback(EventHandler.MediaPlayerBuffering, 100f);
        }
        return true;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (videoPlayer != null) {
            videoPlayer.setSurfaceSize(width, height, width, height, 1, 1);
        }
    }
}
