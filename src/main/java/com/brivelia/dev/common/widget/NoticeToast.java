/*
 * Toast-like helper backed by a single ToastDialog held through a static weak reference. makeText
 * reuses the dialog while it is still reachable, otherwise builds one on the application context.
 * It then sets the text and schedules a dismiss task. show displays the dialog as a system alert
 * window if it is not already showing. Errors in either step are printed and swallowed, so
 * makeText always returns a NoticeToast.
 */
package com.brivelia.dev.common.widget;

import android.content.Context;
import android.view.WindowManager;

import com.brivelia.dev.common.http.HttpTaskRunner;

import java.lang.ref.WeakReference;

public class NoticeToast {
    /**
     * Read by ToastDismissTask. A new dialog is built only when this is null or has been cleared.
     */
    static WeakReference toastRef;

    private NoticeToast() {
    }

    public static NoticeToast makeText(Context context, int resId, int duration) {
        return makeText(context, context.getString(resId), duration);
    }

    public static NoticeToast makeText(Context context, CharSequence text, int duration) {
        NoticeToast vstToast = new NoticeToast();
        try {
            toastRef = getOrCreateDialog(context.getApplicationContext());
            ((ToastDialog) toastRef.get()).getTextView().setText(text);
            // Durations are capped at 3000 ms: 5000 becomes 3000, and 2000 is left as it is.
            if (duration > 3000) {
                duration = 3000;
            }
            // Dismiss is scheduled here, not in show, so any time before show shortens the
            // display.
            HttpTaskRunner.runDelayed(new ToastDismissTask(), duration);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return vstToast;
    }

    private static WeakReference getOrCreateDialog(Context context) {
        if (toastRef == null || toastRef.get() == null) {
            ToastDialog dialog = new ToastDialog(context);
            toastRef = new WeakReference(dialog);
        }
        return toastRef;

    }

    public void show() {
        try {
            if (toastRef != null && toastRef.get() != null && !((ToastDialog) toastRef.get()).isShowing()) {
                ((ToastDialog) toastRef.get()).getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                ((ToastDialog) toastRef.get()).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
