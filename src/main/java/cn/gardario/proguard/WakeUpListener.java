/*
 * Copies wakeup engine events into RecognizerTalk's wakeup flags and forwards each event to
 * wakeupListener when one is set. isWakeupActive is true from recording start until recording stop
 * or an error. A successful wakeup during recognition, with a listener set, marks isWakeupPending,
 * clears isWakeupActive and isTalkFlagged, and notifies wakeupOperator.
 */
package cn.gardario.proguard;

import cn.gardario.common.util.ErrorUtil;
import cn.gardario.common.util.LogUtil;
import cn.gardario.vui.wakeup.WakeupCallback;

final class WakeUpListener implements WakeupCallback {

    final RecognizerTalk recognizer;

    WakeUpListener(RecognizerTalk talk) {
        this.recognizer = talk;
    }

    @Override
    public void onWakeUpInitDone() {
        LogUtil.d("RecognizerTalk", "onWakeUpInitDone");
        // isWakeupRunning is set even when no listener is registered.
        recognizer.isWakeupRunning = true;
        if (recognizer.wakeupListener != null) {
            recognizer.wakeupListener.onInitDone();
        }
    }

    @Override
    public void onWakeUpError(ErrorUtil e) {
        LogUtil.d("RecognizerTalk", "onWakeUpError");
        if (recognizer.wakeupListener != null) {
            recognizer.wakeupListener.onError(e);
        }
        // The flags are cleared after the listener is told, so the listener still sees the state
        // from before the error.
        recognizer.isWakeupActive = false;
        recognizer.isWakeupPending = false;
    }

    @Override
    public void onWakeUpSuccess(String text) {
        LogUtil.d("RecognizerTalk", "onWakeUpSuccess");
        if (recognizer.wakeupListener != null) {
            recognizer.wakeupListener.onSuccess(text);
            // The handoff happens only when a wakeupListener exists, so without one a success
            // changes no flags.
            if (recognizer.isRecognizing && recognizer.wakeupOperator != null) {
                recognizer.isWakeupPending = true;
                recognizer.isWakeupActive = false;
                recognizer.wakeupOperator.notifyWakeUp();
                recognizer.isTalkFlagged = false;
            }
        }
    }

    @Override
    public void onWakeUpRecordingStart() {
        LogUtil.d("RecognizerTalk", "onWakeUpRecordingStart");
        if (recognizer.wakeupListener != null) {
            recognizer.wakeupListener.onRecordingStart();
        }
        recognizer.isWakeupActive = true;
    }

    @Override
    public void onWakeUpRecordingStop() {
        LogUtil.d("RecognizerTalk", "onWakeUpRecordingStop");
        // isWakeupPaused is cleared before the listener is told, and isWakeupActive after.
        recognizer.isWakeupPaused = false;
        if (recognizer.wakeupListener != null) {
            recognizer.wakeupListener.onRecordingStop();
        }
        recognizer.isWakeupActive = false;
    }

    @Override
    public void onWakeUpRecognizeStop() {
        LogUtil.d("RecognizerTalk", "onWakeUpRecognizeStop :　" + recognizer.isRecognizing + "  "
                + recognizer.isWakeupPending);
        // This only logs the state; a wakeup during recognition triggers no action here.
        if (recognizer.isRecognizing && recognizer.isWakeupPending) {

            LogUtil.d("RecognizerTalk", "onWakeUpRecognizeStop :?" + recognizer.isRecognizing
                    + "  " + recognizer.isWakeupPending);
        }
    }
}
