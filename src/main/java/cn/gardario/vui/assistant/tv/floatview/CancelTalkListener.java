/*
 * Broadcasts a cancel-talk intent through the view's context whenever the floating dialog is
 * cancelled.
 */
package cn.gardario.vui.assistant.tv.floatview;

import android.content.DialogInterface;
import android.content.Intent;

class CancelTalkListener implements DialogInterface.OnCancelListener {
    CancelTalkListener(final FloatDialogView floatDialogView) {
        this.view = floatDialogView;
    }

    /**
     * Only its context is used, to send the broadcast.
     */
    final FloatDialogView view;

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        this.view.getContext().sendBroadcast(new Intent("cn.gardario.intent.talk.CANCEL_TALK_TO_TV"));
    }
}
