/*
 * Shows this view as the content of a full-screen translucent dialog and dismisses it again. The
 * constructor records the screen size, using the older width and height getters below API 13. show
 * creates the dialog once, copies layoutParams into its window, and attaches listeners that
 * broadcast cancel and stop intents. Later calls reuse that dialog. Subclasses must fill
 * layoutParams before the first show, because later changes to them are never copied into the
 * window.
 */
package cn.gardario.vui.assistant.tv.floatview;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;
import android.widget.LinearLayout;

public class FloatDialogView extends LinearLayout {
    protected WindowManager windowManager;
    protected WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
    /**
     * Set by show and cleared by hide, so hide dismisses only after a show.
     */
    private boolean shown = false;

    protected Dialog dialog;

    protected Point screenSize = new Point();

    @SuppressLint("NewApi")
    public FloatDialogView(Context context) {
        super(context);
        this.windowManager = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));

        Display display = this.windowManager.getDefaultDisplay();
        if (Build.VERSION.SDK_INT < 13) {
            this.screenSize.y = display.getHeight();
            this.screenSize.x = display.getWidth();
        } else {
            display.getSize(this.screenSize);
        }

    }

    public void show() {
        if ((this.dialog != null) && (this.dialog.isShowing())) {
            return;
        }
        if (this.dialog == null) {
            this.dialog = new Dialog(this.getContext(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            this.dialog.setContentView(this);

            this.dialog.getWindow().setAttributes(this.layoutParams);

            this.dialog.setOnCancelListener(new CancelTalkListener(this));

            this.dialog.setOnKeyListener(new StopTalkKeyListener(this));
        }

        this.shown = true;
        this.dialog.show();
    }

    public void hide() {
        if (this.shown) {
            this.shown = false;
            this.dialog.dismiss();
        }
    }
}
