/*
 * A SurfaceView that hosts a swappable player core and sizes itself to the video. Control calls
 * such as start, pause, seek, stop and release don't call the core directly: they send numbered
 * messages to a VideoViewHandler on the main looper. openVideo creates a VlcMediaPlayer for decode
 * type 101 and a SystemPlayer otherwise, hands it the surface and copies in the listeners stored
 * here. The core reports size changes back to this view, which stores them for adjustLayout. A
 * MediaController, when set, sees key and touch events first and is active only while the view is
 * attached to a window.
 */
package com.brivelia.player.Media;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.brivelia.autofitviews.AutoFitSurfaceView;
import com.brivelia.dev.common.decode.CodecSupport;
import com.brivelia.dev.common.logging.LogUtil2;
import com.brivelia.player.controller.MediaController;

import java.util.Map;

public class VideoView extends AutoFitSurfaceView implements VideoPlayer,
        VideoSizeChangedListener {

    /**
     * Set by initSurface in the constructor; adjustLayout and openVideo read the surface and fixed
     * size through it.
     */
    SurfaceHolder surfaceHolder = null;
    /**
     * Current core, null until openVideo runs; the getters return defaults while it is null.
     */
    VideoPlayer player = null;
    VideoViewHandler eventHandler = null;
    private boolean attachedToWindow;
    /**
     * Changing it through setAspectMode re-runs the layout with the stored video sizes.
     */
    int aspectMode = 0;
    // 101: soft decoding, 100: system decoding, 102: default
    private int decodeType = 102;

    // 保存的冲播放url地址
    String mediaUrl;

    // 渲染规则
    int displayWidth = 1, displayHeight = 1, sarNum = 1, sarDen = 1;
    /**
     * Position saved by setDecodeType before the core is switched, truncated to int.
     */
    private int lastPosition;
    /**
     * Last position requested by seekTo; while it is nonzero, getPosition reports it instead of
     * the core's position.
     */
    long seekPosition = 0;

    // 媒体控制器
    MediaController mediaController;
    /**
     * Rate waiting for the next VlcMediaPlayer; openVideo applies it and resets it to 0, and 0 or
     * less means no rate is pending.
     */
    private float playbackRate;
    // 视频尺寸
    int videoWidth, videoHeight;

    // 事件侦听
    private BufferingUpdateListener bufferingUpdateListener;
    private CompletionListener completionListener;
    private ErrorListener errorListener;
    private InfoListener infoListener;
    private PreparedListener preparedListener;
    private SeekCompleteListener seekCompleteListener;
    private TimedTextChangedListener timedTextListener;
    private VideoSizeChangedListener videoSizeListener;

    SurfaceHolder.Callback surfaceCallback = new VideoViewSurfaceCallback(this);

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initEventHandler();
        initSurface();
    }

    private void initEventHandler() {
        eventHandler = new VideoViewHandler(this, Looper.getMainLooper());
    }

    private void initSurface() {
        // Starts from the device default decode type, which openVideo later reads to pick the
        // core.
        decodeType = CodecSupport.getDefaultDecodeType(getContext());
        videoHeight = videoWidth = 0;
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(surfaceCallback);
        surfaceHolder.setFormat(PixelFormat.RGBX_8888);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        setKeepScreenOn(true);
        setFocusable(true);
    }

    /**
     * Anchors the controller to the parent view when there is one, else to this view. It activates
     * the controller only if the view is already attached; otherwise onAttachedToWindow does it
     * later.
     */
    private void attachMediaController() {
        if (mediaController != null) {
            View anchorView = this.getParent() instanceof View ? (View) this
                    .getParent() : this;
            mediaController.setAnchor(anchorView);
            if (attachedToWindow && !mediaController.isActive()) {
                mediaController.activate();
            }
        }
    }

    public void setAspectMode(int mode) {
        this.aspectMode = mode;
        if (surfaceHolder != null)
            adjustLayout(videoWidth, videoHeight, displayWidth, displayHeight,
                    sarNum, sarDen);
    }

    protected void adjustLayout(int videoWidth, int videoHeight,
                                int displayWidth, int displayHeight, int sarNum, int sarDen) {
        if (surfaceHolder == null) {
            // no surface yet, ignore the change
            LogUtil2.error("无效的 surface ");
            return;
        }

        // Without a parent there is nothing to size against, so the call does nothing.
        ViewGroup vg = (ViewGroup) getParent();
        if (vg == null) {
            return;
        }

        int vgWidth = vg.getWidth(), vgHeight = vg.getHeight();
        boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        // The parent's sides are swapped when they disagree with the device orientation, e.g. a
        // 1920x1080 parent in portrait is treated as 1080x1920.
        if (vgWidth > vgHeight && isPortrait
                || vgWidth < vgHeight && !isPortrait) {
            int t = vgHeight;
            vgHeight = vgWidth;
            vgWidth = t;
        }

        // Guards the divisions below: a zero parent side or an unknown (0) video size leaves the
        // layout unchanged.
        if (vgWidth * vgHeight == 0 || videoWidth * videoHeight == 0) {
            LogUtil2.error("无效的 surface size");
            return;
        }

        // A sample aspect ratio other than 1 widens the display ratio, e.g. display 720x576 with
        // sar 16/15 gives 720*16/15/576 = 1.333.
        double sar = (double) sarNum / sarDen;
        double targetAspectRatio = sar == 1 ? (double) displayWidth
                / (double) displayHeight : (double) displayWidth * sar
                / (double) displayHeight;
        double vgAspectRatio = (double) vgWidth / (double) vgHeight;

        // 0: video ratio, 2: 16:9, 3: 4:3, otherwise fill the parent
        switch (aspectMode) {
            case 0:
                // Fits inside the parent. For example, a 1080x1920 parent (0.5625) with a target
                // of 1.778 gets height 1080/1.778 = 607 and keeps width 1080; a wider parent keeps
                // its height and narrows its width instead.
                if (vgAspectRatio < targetAspectRatio) {
                    vgHeight = (int) ((double) vgWidth / targetAspectRatio);
                } else {
                    vgWidth = (int) ((double) vgHeight * targetAspectRatio);
                }
                break;
            case 2:
                if (vgAspectRatio < ((double) 16) / 9) {
                    vgHeight = (int) ((double) vgWidth / (((double) 16) / 9));
                } else {
                    vgWidth = (int) ((double) vgHeight * (((double) 16) / 9));
                }
                break;
            case 3:
                if (vgAspectRatio < ((double) 4) / 3) {
                    vgHeight = (int) ((double) vgWidth / (((double) 4) / 3));
                } else {
                    vgWidth = (int) ((double) vgHeight * (((double) 4) / 3));
                }
                break;
            default:
                break;
        }

        surfaceHolder.setFixedSize(videoWidth, videoHeight);
        ViewGroup.LayoutParams lp = getLayoutParams();
        // The box is scaled by videoWidth/displayWidth and videoHeight/displayHeight in integer
        // math; with equal sizes, as SystemPlayer reports, e.g. 1080*1920/1920 = 1080, the box is
        // used as computed.
        lp.width = vgWidth * videoWidth / displayWidth;
        lp.height = vgHeight * videoHeight / displayHeight;

        // Centering applies only when the parent is a FrameLayout; other parents keep their own
        // placement.
        if (lp instanceof FrameLayout.LayoutParams)
            ((FrameLayout.LayoutParams) lp).gravity = Gravity.CENTER;

        setLayoutParams(lp);
        invalidate();
    }

    @Override
    public void seekTo(long position) {
        // Stored before the message is sent, so getPosition reports the target at once.
        this.seekPosition = position;
        eventHandler.sendMessage(eventHandler.obtainMessage(
                65538, Long.valueOf(position)));
    }

    @Override
    public void setDataSource(String path, Map headers) {
        // Returns early only when path is empty and equals the stored url; any non-empty path,
        // even the current one, is stored and sent again.
        if(TextUtils.isEmpty(path) && TextUtils.equals(this.mediaUrl,path)){
            return;
        }
        this.mediaUrl = path;
        this.headers = headers;
        eventHandler.sendEmptyMessage(65543);
    }

    @Override
    public boolean isPlaying() {
        boolean result = false;
        if (player != null) {
            result = player.isPlaying();
        }
        return result;
    }

    /**
     * Must run once the surface is valid, because setSurface forwards only a valid surface; an
     * earlier call leaves the new core without one.
     */
    public synchronized void openVideo() {
        // Broadcasts a pause command for a music service before the core is created.
        Intent intent = new Intent("com.android.music.musicservicecommand");
        intent.putExtra("command", "pause");
        getContext().sendBroadcast(intent);
        LogUtil2.info("开始打开播放器:"
                + (this.decodeType == 101 ? "软解" : "硬解或者智能解码"));

        // 创建播放核心
        if (this.decodeType == 101) {
            player = new VlcMediaPlayer(getContext());
            if (playbackRate > 0) {
                player.setRate(playbackRate);
                playbackRate = 0;
            }
        } else {
            player = new SystemPlayer(getContext());
        }
        LogUtil2.info("播放器创建完毕");
        setSurface(surfaceHolder.getSurface());

        // 设置播放核心
        player.setOnTimedTextChangedListener(timedTextListener);
        player.setOnInfoListener(infoListener);
        player.setOnErrorListener(errorListener);
        player.setOnCompletionListener(completionListener);
        player.setOnPreparedListener(preparedListener);
        player.setOnBufferingUpdateListener(bufferingUpdateListener);
        player.setOnSeekCompleteListener(seekCompleteListener);
        // The view registers itself so it can store the sizes before forwarding them to
        // videoSizeListener.
        player.setOnVideoSizeChangedListener(this);
        // When a url is already stored, the same message setDataSource sends is queued, so a newly
        // created core loads the current media.
        if (!TextUtils.isEmpty(mediaUrl))
            eventHandler.sendEmptyMessage(65543);
    }

    @Override
    public void start() {
        eventHandler.sendEmptyMessage(65539);
    }

    @Override
    public void pause() {
        eventHandler.sendEmptyMessage(65541);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The controller sees the event first, and super gets it only when the controller returns
        // false.
        if (mediaController != null)
            return !mediaController.onKeyEvent(event) ? super
                    .dispatchKeyEvent(event) : true;
        else
            return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (mediaController != null) {
            return !mediaController.onTouchEvent(event) ? super
                    .dispatchTouchEvent(event) : true;
        } else {
            return super.dispatchTouchEvent(event);
        }
    }

    @Override
    public void release() {
        if (this.getVisibility() == View.VISIBLE)
            setVisibility(View.INVISIBLE);
        eventHandler.sendEmptyMessage(65542);
    }

    @Override
    public void stop() {
        eventHandler.sendEmptyMessage(65537);
    }

    @Override
    public void stopIfEnded() {
        eventHandler.sendEmptyMessage(65540);
    }

    @Override
    public int getDecodeType() {
        // Before a core exists the configured type is reported; afterwards it is the core's own
        // value, 100 for SystemPlayer.
        return player != null ? player.getDecodeType() : decodeType;
    }

    @Override
    public long getDuration() {
        return player != null ? player.getDuration() : -1;
    }

    @Override
    public long getPosition() {
        return player != null ? (seekPosition == 0L ? player.getPosition()
                : seekPosition) : 0;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachedToWindow = true;
        if (mediaController != null && !mediaController.isActive()) {
            mediaController.activate();
        }
        // The parent's layout changes are watched through layoutChangeListener, and
        // onDetachedFromWindow removes that listener again.
        ViewParent vg = getParent();
        if (vg != null) {
            ((View) vg).addOnLayoutChangeListener(layoutChangeListener);
        }
    }

    /** 适配渲染 */
    private View.OnLayoutChangeListener layoutChangeListener = new VideoViewLayoutChangeListener(this);

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attachedToWindow = false;
        if (mediaController != null && mediaController.isActive()) {
            mediaController.deactivate();
        }

        ViewParent vg = getParent();
        if (vg != null) {
            ((View) vg).removeOnLayoutChangeListener(layoutChangeListener);
        }
    }

    public void setDecodeType(int decodeType) {

        if (mediaUrl != null) {
            // Saved only when a url has been set.
            lastPosition = (int) getPosition();
        }
        // getDecodeType asks the current core, so with a SystemPlayer running it reports 100 even
        // when the field holds 102.
        if (getDecodeType() != decodeType) {
            boolean changed;
            // 102 only triggers a switch away from 101, and any other differing request always
            // switches. The switch toggles the field between 101 and 100 rather than copying the
            // argument: 101 requested from 100 gives 101, 102 requested from 101 gives 100, and a
            // field holding 102 becomes 101.
            if (decodeType == 102) {
                changed = getDecodeType() == 101;
            } else {
                changed = true;
            }
            if (changed) {
                this.decodeType = this.decodeType == 101 ? 100
                        : 101;
                if (!TextUtils.isEmpty(mediaUrl)) {
                    // With media loaded, the view is hidden and message 65542, the code release()
                    // sends, goes out with true as its object.
                    if (this.getVisibility() == View.VISIBLE) {
                        setVisibility(View.INVISIBLE);
                    }
                    eventHandler.obtainMessage(65542, true)
                            .sendToTarget();
                    LogUtil2.info("  转换解码方式  ");
                }

            }
        }
    }

    public void setMediaController(MediaController controller) {
        // The old controller is hidden and deactivated before being replaced; passing null just
        // detaches it.
        if (mediaController != null) {
            mediaController.hideCurrent();
            mediaController.deactivate();
        }
        mediaController = controller;
        attachMediaController();
    }

    @Override
    public void setOnBufferingUpdateListener(BufferingUpdateListener listener) {
        bufferingUpdateListener = listener;
    }

    @Override
    public void setOnCompletionListener(CompletionListener listener) {
        completionListener = listener;
    }

    @Override
    public void setOnErrorListener(ErrorListener listener) {
        errorListener = listener;
    }

    @Override
    public void setOnInfoListener(InfoListener listener) {
        infoListener = listener;
    }

    @Override
    public void setOnPreparedListener(PreparedListener listener) {
        preparedListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(SeekCompleteListener listener) {
        seekCompleteListener = listener;
    }

    @Override
    public void setOnTimedTextChangedListener(TimedTextChangedListener listener) {
        timedTextListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(VideoSizeChangedListener listener) {
        videoSizeListener = listener;
    }

    @Override
    public void onVideoSizeChanged(VideoPlayer mp, int width, int height,
                                   int displayWidth, int displayHeight, int sarNum, int sarDen) {
        this.videoWidth = width;
        this.videoHeight = height;
        this.displayWidth = displayWidth;
        this.displayHeight = displayHeight;
        this.sarNum = sarNum;
        this.sarDen = sarDen;
        if (videoSizeListener != null) {
            videoSizeListener.onVideoSizeChanged(mp, width, height, displayWidth,
                    displayHeight, sarNum, sarDen);
        }
        // The sizes are stored here; the relayout runs later from a DelayedOpenTask posted to the
        // view.
        post(new DelayedOpenTask(this));
    }

    @Override
    public void setRate(float rate) {
        // Any rate forces decode type 101, since SystemPlayer ignores rates. On that switch the
        // rate stays in playbackRate until openVideo applies it.
        this.playbackRate = rate;
        if (decodeType != 101) {
            setDecodeType(101);
        } else if (player != null) {
            player.setRate(playbackRate);
        }
    }

    @Override
    public void setSubtitleOffset(long offset) {
        if (player != null) {
            player.setSubtitleOffset(offset);
        }
    }

    @Override
    public void setSurface(Surface surface) {
        // Null or invalid surfaces are ignored, so a surface that is not yet created never reaches
        // the core.
        if (player != null && surface != null && surface.isValid()) {
            player.setSurface(surface);
        }
    }

    // 保存的冲播放头部
    Map headers;
}
