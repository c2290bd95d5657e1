package cn.gardario.vui.assistant.tv.floatview;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

class StopTalkKeyListener implements DialogInterface.OnKeyListener {
    StopTalkKeyListener(final FloatDialogView floatDialogView) {
        this.view = floatDialogView;
    }

    final FloatDialogView view;

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Only the F7 key's release sends the stop broadcast, limited to this app's package;
        // returning false leaves every key to the dialog's own handling.
        if ((keyEvent.getKeyCode() == KeyEvent.KEYCODE_F7) && (keyEvent.getAction() == KeyEvent.ACTION_UP))
            this.view.getContext().sendBroadcast(new Intent("cn.gardario.intent.talk.STOP_TALK_TO_TV").setPackage(this.view.getContext().getPackageName()));
        return false;
    }
}
