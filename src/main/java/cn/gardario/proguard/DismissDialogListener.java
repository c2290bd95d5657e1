/*
 * Dialog click handler that calls exitProcess on the shared RecognizerTalk and then dismisses the
 * dialog, whichever button was pressed.
 */
package cn.gardario.proguard;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    final RecognizerTalk recognizer;

    DismissDialogListener(RecognizerTalk talk) {
        this.recognizer = talk;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.recognizer.exitProcess();
        dialog.dismiss();
    }
}
