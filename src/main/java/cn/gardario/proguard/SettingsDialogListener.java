/*
 * Dialog click handler that calls initEngine on the shared RecognizerTalk and then dismisses the
 * dialog, whichever button was pressed.
 */
package cn.gardario.proguard;

import android.content.DialogInterface;

final class SettingsDialogListener implements DialogInterface.OnClickListener {
    final RecognizerTalk recognizer;

    SettingsDialogListener(RecognizerTalk talk) {
        this.recognizer = talk;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.recognizer.initEngine();
        dialog.dismiss();
    }
}
