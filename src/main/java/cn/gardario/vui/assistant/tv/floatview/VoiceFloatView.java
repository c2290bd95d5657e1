/*
 * Draws a full-screen voice-input overlay above other windows and switches its widgets between
 * recording, recognising, error and prompt states. The constructor inflates the layout and fills
 * the window parameters that the parent copies into its dialog on the first show. Callers then
 * call updateMode on each state change, and updateLevel or setVoiceLevel for microphone loudness.
 * show and hide add timer creation and cancelling around the parent's dialog handling. Several
 * modes and hide use resetViews to return the shared text color, spinner and short-recording hint
 * to their resting look.
 */
package cn.gardario.vui.assistant.tv.floatview;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivelia.player.AnimRes;
import com.brivelia.player.ColorRes;
import com.brivelia.player.DrawableResources;
import com.brivelia.player.ViewResources;
import com.brivelia.player.LayoutIds;
import com.brivelia.player.StringIds;

import java.util.Timer;

@SuppressLint("NewApi")
public class VoiceFloatView extends FloatDialogView {
    /**
     * Order matters: the layout must be inflated before any mode update touches its widgets. The
     * window parameters must be set before the first show, because the parent copies them into the
     * dialog only when it creates it.
     */
    public VoiceFloatView(Context context) {
        super(context);
        this.initViews();
        this.setupLayoutParams();
    }

    private View root;
    private ImageView bgImage;
    private ImageView levelImage;
    private ImageView ringImage;
    private TextView stateText;
    private TextView errorText;
    private TextView shortText;
    private ImageView rotateImage;
    private LinearInterpolator interpolator;
    private Animation rotateAnim;
    private Animation scaleInAnim;
    private Animation downInAnim;
    private Animation alphaInAnim;
    private Animation alphaHalfAnim;
    private Animation alphaAllAnim;
    private Animation alphaOutAnim;
    private View startView;
    /**
     * Last value passed to updateLevel; it only selects the scale bucket.
     */
    private int voiceLevel;
    private Handler handler = new Handler();
    /**
     * Text shown by MODE_PROTOCAL; setProtocal must be called before that mode is applied.
     */
    private String protocol;
    /**
     * Created lazily by show and cancelled by hide.
     */
    private Timer timer;


    /**
     * Animates to the given scale over 150 ms, the step used for live level changes.
     */
    private void scaleView(View view, float scle) {
        animateScale(view, scle, 150);
    }

    /**
     * Pivots at the view's current center so it grows and shrinks in place. It runs scaleX and
     * scaleY together from their current values, so each call continues from wherever the last one
     * stopped. A duration of 0 jumps straight to the target.
     */
    private void animateScale(View view, float scale, int duration) {
        view.setPivotX(view.getWidth() / 2);
        view.setPivotY(view.getHeight() / 2);
        ObjectAnimator x = ObjectAnimator.ofFloat(view, "scaleX", new float[]{view.getScaleX(), scale});
        ObjectAnimator y = ObjectAnimator.ofFloat(view, "scaleY", new float[]{view.getScaleY(), scale});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(x).with(y);
        animatorSet.setDuration(duration);
        animatorSet.start();
    }

    /**
     * The system alert type lets the overlay sit above other apps. Not-touch-modal passes touches
     * outside the window to windows behind it, and watch-outside-touch still reports them as
     * outside events. Match-parent size with center gravity covers the whole screen.
     */
    private void setupLayoutParams() {
        this.layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        this.layoutParams.format = PixelFormat.RGBA_8888;
        this.layoutParams.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        this.layoutParams.gravity = Gravity.CENTER;
        this.layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        this.layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
    }

    /**
     * Returns the widgets that some modes change to their resting look: recording text color,
     * hidden short-recording hint, and a stopped, hidden spinner. It does not change the state
     * text's visibility.
     */
    private void resetViews() {
        stateText.setTextColor(getResources().getColor(ColorRes.global_record));
        shortText.setVisibility(View.GONE);
        rotateImage.clearAnimation();
        rotateImage.setVisibility(View.GONE);
    }

    private void initViews() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // With a non-null parent, inflate attaches the layout to this view and returns this view.
        // root is therefore the overlay itself, and animating it fades the whole overlay.
        root = LayoutInflater.from(getContext()).inflate(LayoutIds.global_float_view, this);
        startView = root.findViewById(ViewResources.voice_start);
        bgImage = (ImageView) root.findViewById(ViewResources.voice_bg);
        levelImage = (ImageView) root.findViewById(ViewResources.voice_level);
        ringImage = (ImageView) root.findViewById(ViewResources.voice_ring);
        stateText = (TextView) root.findViewById(ViewResources.state_text);
        errorText = (TextView) root.findViewById(ViewResources.error_text);
        shortText = (TextView) root.findViewById(ViewResources.short_text);
        rotateImage = (ImageView) root.findViewById(ViewResources.rotate_animation);
        interpolator = new LinearInterpolator();
        // Each animation is loaded once here and reused by every later mode change.
        rotateAnim = AnimationUtils.loadAnimation(getContext(), AnimRes.rotate_sacnner);
        // Linear interpolation keeps the scanner spinning at constant speed instead of easing in
        // and out on each turn.
        rotateAnim.setInterpolator(interpolator);
        scaleInAnim = AnimationUtils.loadAnimation(getContext(), AnimRes.global_voice_scale_in);
        downInAnim = AnimationUtils.loadAnimation(getContext(), AnimRes.global_voice_down_in);
        alphaInAnim = AnimationUtils.loadAnimation(getContext(), AnimRes.global_voice_alpha_in);
        alphaHalfAnim = AnimationUtils.loadAnimation(getContext(), AnimRes.global_voice_alpha_half);
        alphaAllAnim = AnimationUtils.loadAnimation(getContext(), AnimRes.global_voice_alpha_all);
        alphaOutAnim = AnimationUtils.loadAnimation(getContext(), AnimRes.global_voice_alpha_out);

    }

    @Override
    public void show() {
        // A timer is created only when the field is null.
        if (timer == null) {
            timer = new Timer();
        }
        super.show();
    }

    /**
     * Maps the level to a scale in buckets of ten. Each bucket below 80 adds 0.2, starting at 0.4;
     * 80 to 89 gives 1.9, and 90 and above gives 2.0, including values over 100. For example, 35
     * falls in the under-40 bucket and scales to 1.0. Zero snaps to 0.4 with no animation, while
     * negative values take the animated 0.4 branch.
     */
    public void updateLevel(int level) {
        voiceLevel = level;
        if (voiceLevel == 0) {
            animateScale(levelImage, 0.4F, 0);
        }else if (voiceLevel < 10) {
            this.scaleView(this.levelImage, 0.4F);
        } else if (voiceLevel < 20) {
            this.scaleView(this.levelImage, 0.6F);
        } else if (voiceLevel < 30) {
            this.scaleView(this.levelImage, 0.8F);
        } else if (voiceLevel < 40) {
            this.scaleView(this.levelImage, 1.0F);
        } else if (voiceLevel < 50) {
            this.scaleView(this.levelImage, 1.2F);
        } else if (voiceLevel < 60) {
            this.scaleView(this.levelImage, 1.4F);
        } else if (voiceLevel < 70) {
            this.scaleView(this.levelImage, 1.6F);
        } else if (voiceLevel < 80) {
            this.scaleView(this.levelImage, 1.8F);
        } else if (voiceLevel < 90) {
            this.scaleView(this.levelImage, 1.9F);
        } else {
            this.scaleView(this.levelImage, 2.0F);
        }
    }

    /**
     * Each mode sets only the widgets it cares about, so anything it skips keeps the look left by
     * earlier modes.
     */
    public void updateMode(VoiceMode mode) {
        Log.d("MicrophoneFloatView", "global record sound update view " + mode);
        // The error text survives only MODE_UNAVILIABLE, which just disables the view, so an error
        // shown before it stays visible.
        if (mode != VoiceMode.MODE_UNAVILIABLE) {
            this.errorText.setVisibility(View.GONE);
        }
        switch (mode) {
            // Stops the spinner and any state-text animation left from earlier modes, then fades
            // the start graphic. It shows the ring, the background and the level image that
            // updateLevel scales.
            case MODE_RECORDING:
                Log.d("big", "recording");
                this.setVisibility(View.VISIBLE);
                this.shortText.setVisibility(View.GONE);
                this.rotateImage.clearAnimation();
                this.rotateImage.setVisibility(View.GONE);
                this.stateText.clearAnimation();
                startView.startAnimation(alphaAllAnim);
                this.ringImage.setVisibility(View.VISIBLE);
                this.bgImage.setVisibility(View.VISIBLE);
                this.stateText.setVisibility(View.VISIBLE);
                this.stateText.setText(StringIds.voice_release);
                this.bgImage.setImageResource(DrawableResources.ic_voice_speaking);
                this.levelImage.setVisibility(View.VISIBLE);
                break;
            // Swaps the level display for the spinning scanner while speech is processed.
            case MODE_RECOGNISING:
                Log.d("big", "recognise");
                this.setVisibility(View.VISIBLE);
                this.shortText.setVisibility(View.GONE);
                this.stateText.setVisibility(View.VISIBLE);
                this.rotateImage.setVisibility(View.VISIBLE);
                this.rotateImage.startAnimation(rotateAnim);
                this.bgImage.setImageResource(DrawableResources.ic_voice_speaking);
                this.ringImage.setVisibility(View.GONE);
                this.levelImage.setVisibility(View.GONE);
                this.stateText.setVisibility(View.VISIBLE);
                this.stateText.setText(StringIds.voice_recognising);
                break;
            case MODE_NO_VOICE:
                this.setVisibility(View.VISIBLE);
                this.ringImage.setVisibility(View.INVISIBLE);
                this.bgImage.setImageResource(DrawableResources.ic_voice_default);
                this.stateText.setVisibility(View.VISIBLE);
                this.stateText.setText(StringIds.voice_no);
                this.levelImage.setVisibility(View.GONE);
                break;
            // The whole overlay fades in and the state text drops in. AnimationSet(false) lets the
            // scale-in and half-alpha animations keep their own interpolators while running
            // together on the start graphic.
            case MODE_RECORDINGINIT:
                this.setVisibility(View.VISIBLE);
                this.shortText.setVisibility(View.GONE);
                this.root.startAnimation(alphaInAnim);
                AnimationSet startSet = new AnimationSet(false);
                startSet.addAnimation(scaleInAnim);
                startSet.addAnimation(alphaHalfAnim);
                this.startView.startAnimation(startSet);
                this.ringImage.setVisibility(View.INVISIBLE);
                this.bgImage.setImageResource(DrawableResources.ic_voice_default);
                this.stateText.setVisibility(View.VISIBLE);
                this.stateText.setText(StringIds.voice_recording_init);
                this.stateText.startAnimation(downInAnim);
                this.levelImage.setVisibility(View.GONE);
                break;
            // The state text is hidden and the error text carries the message. resetViews runs
            // afterwards, so it also stops any spinner left from recognising.
            case MODE_UNRECOGNISED:
                this.stateText.setVisibility(View.INVISIBLE);
                this.setVisibility(View.VISIBLE);
                this.errorText.setVisibility(View.VISIBLE);
                this.ringImage.setVisibility(View.INVISIBLE);
                this.bgImage.setImageResource(DrawableResources.ic_voice_default);
                this.resetViews();
                this.errorText.setText(StringIds.voice_unrecognised);
                this.levelImage.setVisibility(View.GONE);
                break;
            // Re-enables the view after MODE_UNAVILIABLE and shows the idle background.
            case MODE_DEFAULT:
                this.setEnabled(true);
                this.stateText.setVisibility(View.VISIBLE);
                this.ringImage.setVisibility(View.INVISIBLE);
                bgImage.setImageResource(DrawableResources.ic_voice_default_current);
                this.levelImage.setVisibility(View.GONE);
                this.resetViews();
                break;
            // Hides the background image; of all the modes, only MODE_RECORDING makes it visible
            // again.
            case MODE_RECORDINGSHORT:
                this.setEnabled(true);
                this.startView.clearAnimation();
                this.stateText.clearAnimation();
                this.ringImage.setVisibility(View.INVISIBLE);
                this.bgImage.setVisibility(View.INVISIBLE);
                this.rotateImage.clearAnimation();
                this.rotateImage.setVisibility(View.GONE);
                this.levelImage.setVisibility(View.GONE);
                this.stateText.setVisibility(View.VISIBLE);
                this.stateText.setText(StringIds.voice_too_short_title);
                this.shortText.setVisibility(View.VISIBLE);
                break;
            case MODE_UNAVILIABLE:
                this.setEnabled(false);
                break;
            // Shows the stored protocol text in the general text color. resetViews, run by
            // MODE_UNRECOGNISED, MODE_DEFAULT and hide, restores the recording color.
            case MODE_PROTOCAL:
                this.setEnabled(true);
                this.stateText.setVisibility(View.VISIBLE);
                this.shortText.setVisibility(View.GONE);
                this.stateText.setTextColor(getResources().getColor(ColorRes.global_text));
                this.stateText.setText(protocol);
                break;
            default:
                break;
        }
    }

    @Override
    public void hide() {
        // Starts the start graphic's fade-out, resets the shared widgets and hides any error
        // before the parent dismisses the dialog.
        this.startView.startAnimation(alphaOutAnim);
        resetViews();
        this.errorText.setVisibility(View.GONE);
        if (timer != null) {
            this.timer.cancel();
        }
        super.hide();
    }

    public void setProtocal(String data) {
        protocol = data;
    }

    /**
     * Sets the level on the level image's drawable instead of scaling the view. This suits
     * drawables that pick their look from a level, 0 to 10000 by Drawable convention. It is
     * separate from updateLevel and leaves voiceLevel unchanged.
     */
    public void setVoiceLevel(int voiceLevel) {
        levelImage.getDrawable().setLevel(voiceLevel);
    }
}
