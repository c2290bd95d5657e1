/*
 * Shared base for player cores: it holds the listener fields, the playback state codes and a
 * Handler on the main looper. Subclasses report engine events through the post* helpers, which
 * wrap each event in a PlayerTask subclass. post() runs a task inline on the main thread or queues
 * it there from any other thread, so listener calls and the state changes made by the tasks happen
 * on the main thread. State codes used across these classes are -1 error, 0 idle, 1 preparing, 2
 * prepared, 3 started, 4 paused and 5 completed.
 */
package com.brivelia.player.Media;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public abstract class BasePlayer implements VideoPlayer {
    protected BufferingUpdateListener bufferingUpdateListener;
    protected CompletionListener completionListener;
    protected Context context;
    protected ErrorListener errorListener;
    /**
     * Bound to the main looper in the constructor; post() uses it to move tasks off any non-main
     * thread.
     */
    protected Handler handler;
    protected InfoListener infoListener;
    protected PreparedListener preparedListener;
    protected SeekCompleteListener seekCompleteListener;
    /**
     * Current state code, written by subclasses and by the tasks, while targetState holds the
     * requested one; both start at 0.
     */
    protected int state = 0;
    protected int targetState = 0;
    protected TimedTextChangedListener timedTextListener;
    protected VideoSizeChangedListener videoSizeListener;
    private SubtitleController subtitleController;

    public BasePlayer(Context context) {
        super();
        this.context = context;
        this.handler = new Handler(Looper.getMainLooper());
        state = 0;
        targetState = 0;
    }

    protected void postPrepared(VideoPlayer videoPlayer) {
        post(new PreparedTask(this, videoPlayer));
    }

    protected void postBufferingUpdate(VideoPlayer videoPlayer, int percent) {
        post(new BufferingUpdateTask(this, videoPlayer, percent));
    }

    protected void postError(VideoPlayer videoPlayer, int what, int extra) {
        post(new ErrorTask(this, videoPlayer, what, extra));
    }

    /**
     * 播放器主线程中执行
     */
    public void post(Runnable run) {
        // From any other thread the task is queued and runs later. On the main thread it runs
        // synchronously before post returns, so a task's state change is already visible when the
        // caller continues.
        boolean loop = Thread.currentThread() != Looper.getMainLooper()
                .getThread();
        if (loop) {
            handler.post(run);
        } else {
            run.run();
        }
    }

    @Override
    public boolean isPlaying() {
        // not in error (-1), idle (0) or preparing (1) state
        boolean result = state != -1 && state != 0
                && state != 1;
        return result;
    }

    /**
     * Always returns true, whether or not a listener is set. InfoTask reads the four args by
     * position, so this argument order must match its run().
     */
    protected boolean postInfo(VideoPlayer videoPlayer, int what, int extra,
                               Bundle bundle) {
        post(new InfoTask(this, videoPlayer, what, extra, bundle));

        return true;
    }

    protected void postCompletion() {
        post(new CompletionTask(this));
    }

    @Override
    public void setOnBufferingUpdateListener(BufferingUpdateListener listener) {
        this.bufferingUpdateListener = listener;
    }

    @Override
    public void setOnCompletionListener(CompletionListener listener) {
        this.completionListener = listener;
    }

    @Override
    public void setOnErrorListener(ErrorListener listener) {
        this.errorListener = listener;
    }

    @Override
    public void setOnInfoListener(InfoListener listener) {
        this.infoListener = listener;
    }

    @Override
    public void setOnPreparedListener(PreparedListener listener) {
        this.preparedListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(SeekCompleteListener listener) {
        this.seekCompleteListener = listener;
    }

    @Override
    public void setOnTimedTextChangedListener(TimedTextChangedListener listener) {
        this.timedTextListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(VideoSizeChangedListener listener) {
        this.videoSizeListener = listener;

    }

    /**
     * Only forwards when a subtitle controller is set; otherwise the offset is dropped and not
     * kept for later.
     */
    @Override
    public void setSubtitleOffset(long offset) {
        if (subtitleController != null) {
            subtitleController.setOffset(offset);
        }
    }
}
