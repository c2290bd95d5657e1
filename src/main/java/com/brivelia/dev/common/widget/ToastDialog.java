/*
 * Builds the titleless, non-focusable dialog that NoticeToast shows. Its content is one text view
 * inflated from a layout with a shape background. The window wraps that content and sits centered
 * at the bottom of the screen. The constructor does all the setup, so callers only set the text
 * and show it.
 */
package com.brivelia.dev.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.brivelia.autofitviews.TextView;
import com.brivelia.player.LayoutIds;
import com.brivelia.dev.common.drawable.ShapeUtils;
import com.brivelia.dev.common.logging.ScreenFit;

class ToastDialog extends Dialog {
    private TextView textView;

    public ToastDialog(Context context) {
        super(context);
        init();
    }

    private void init() {
        // 1 is Window.FEATURE_NO_TITLE. It must be requested before setContentView, which is why
        // it comes before inflateContent.
        requestWindowFeature(1);
        inflateContent();
        configureWindow();
    }

    private void inflateContent() {
        // The layout's root must be this TextView type, or the cast throws.
        textView = (TextView) View.inflate(getContext(), LayoutIds.ly_toast, null);
        textView.setBackgroundDrawable(ShapeUtils.createDefaultShape(getContext()));
        setContentView(textView);
    }

    private void configureWindow() {
        Window window = getWindow();
        // Not focusable, so key input keeps going to the window beneath while the toast shows.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.y = ScreenFit.scaleIntByMin(getContext(), 42);
        // y lifts the toast 42 scaled units off the bottom edge.
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // An empty BitmapDrawable replaces the dialog's default window background, so only the
        // text view's shape shows.
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setAttributes(params);
    }

    public TextView getTextView() {
        return textView;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
