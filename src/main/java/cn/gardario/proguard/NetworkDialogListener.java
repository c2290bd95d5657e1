/*
 * Dialog click handler that calls forceExit on the shared RecognizerTalk and then dismisses the
 * dialog, whichever button was pressed.
 */
package cn.gardario.proguard;

import android.content.DialogInterface;

final class NetworkDialogListener implements DialogInterface.OnClickListener {
    final RecognizerTalk recognizer;

    NetworkDialogListener(RecognizerTalk talk) {
        this.recognizer = talk;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.recognizer.forceExit();
        dialog.dismiss();
    }
}
