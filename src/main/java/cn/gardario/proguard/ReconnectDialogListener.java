/*
 * Dialog click handler that calls activateNow on the shared RecognizerTalk and then dismisses the
 * dialog, whichever button was pressed.
 */
package cn.gardario.proguard;

import android.content.DialogInterface;

final class ReconnectDialogListener implements DialogInterface.OnClickListener {
    final RecognizerTalk recognizer;

    ReconnectDialogListener(RecognizerTalk talk) {
        this.recognizer = talk;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.recognizer.activateNow();
        dialog.dismiss();
    }
}
