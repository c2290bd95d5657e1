/*
 * Passes the activation result code on to RecognizerTalk. On success it clears isPaused,
 * initializes the modules and records the status. The two listed error codes work differently: a
 * set isPaused is only cleared; otherwise the modules are initialized while the trial has not
 * ended, and once it has ended trial and device checks pick a dialog. For the second of those
 * codes, a status is also written before the dialog. Any other code is only logged.
 */
package cn.gardario.proguard;

import cn.gardario.common.activate.IActivateListener;
import cn.gardario.common.util.LogUtil;

final class ActivateListener implements IActivateListener {

    final RecognizerTalk recognizer;

    ActivateListener(RecognizerTalk talk) {
        this.recognizer = talk;
    }

    @Override
    public void onActivateResult(int errCode) {
        LogUtil.d("RecognizerTalk", "--onActivateResult result-->" + errCode);
        LogUtil.d("RecognizerTalk", "--onActivateResult isCheckNet-->" + recognizer.isPaused);

        // On success the modules are initialized even when isPaused was set. In the error branches
        // below, a set isPaused is only cleared and nothing else runs.
        if (errCode == 0) {
            if (recognizer.isPaused) {
                recognizer.isPaused = false;
            }
            recognizer.initAllModules();
            recognizer.writeActivateStatus(errCode);
        } else if (errCode == -110003) {
            if (recognizer.isPaused) {
                recognizer.isPaused = false;
            } else if (!recognizer.isTrialEnded()) {
                recognizer.initAllModules();
            } else {
                // After the trial ends: if the trial is exceeded, the not-activated dialog is
                // shown. Otherwise a locked device gets the probation dialog and any other device
                // gets the activate-error dialog. No status is written here, unlike the -110004
                // branch.
                if (recognizer.isTrialExceeded()) {
                    recognizer.showNotActivatedDialog();
                } else {
                    if (recognizer.isDeviceLocked()) {
                        recognizer.showProbationDialog();
                    } else {
                        recognizer.showActivateErrorDialog();
                    }
                }
            }
        } else if (errCode == -110004) {
            if (recognizer.isPaused) {
                recognizer.isPaused = false;
            } else if (!recognizer.isTrialEnded()) {
                recognizer.initAllModules();
            } else {
                if (recognizer.isTrialExceeded()) {
                    recognizer.writeExpiredStatus();
                    recognizer.showExpiredDialog();
                } else {
                    recognizer.writeProbationStatus();
                    recognizer.showProbationDialog();
                }
            }
        }
    }
}
