/*
 * Dialog click handler that calls startProbation on the shared RecognizerTalk and then dismisses
 * the dialog, whichever button was pressed.
 */
package cn.gardario.proguard;

import android.content.DialogInterface;

final class RetryDialogListener implements DialogInterface.OnClickListener {
    final RecognizerTalk recognizer;

    RetryDialogListener(RecognizerTalk talk) {
        this.recognizer = talk;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.recognizer.startProbation();
        dialog.dismiss();
    }
}
