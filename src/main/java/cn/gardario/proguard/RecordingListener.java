/*
 * Reacts to recording events by updating flags on the shared RecognizerTalk. Start marks it busy.
 * For any recordingType other than 2 it begins command recording and starts the audio-feed loop in
 * RecognizerHandler; for type 2 it informs the wakeup listener. Stop clears the busy and wakeup
 * flags and starts any pending talk from the stored pending fields. After an explicit stop it sets
 * isWakeupActive again.
 */
package cn.gardario.proguard;

import cn.gardario.common.util.LogUtil;

final class RecordingListener implements RecordingCallback {
    final RecognizerTalk recognizer;

    RecordingListener(RecognizerTalk talk) {
        this.recognizer = talk;
    }

    @Override
    public void onRecordingError() {
        LogUtil.d("RecognizerTalk", "onBaseRecordingError");
        this.recognizer.isWakeupActive = false;
    }

    @Override
    public void onRecordingStart() {
        LogUtil.e("RecognizerTalk", "onBaseRecordingStart...................................");
        // Only type 2 recordings report their start to the wakeup listener.
        if (!(this.recognizer.wakeupListener == null || this.recognizer.recordingType != 2)) {
            this.recognizer.wakeupListener.onRecordStart();
        }
        this.recognizer.isBusy = true;
        if (this.recognizer.recordingType != 2) {
            this.recognizer.isCommandRecord = true;
            // Message 4 starts the loop that feeds queued audio to the recogniser for as long as
            // isCommandRecord stays true.
            this.recognizer.handler.sendEmptyMessage(4);
        }
    }

    @Override
    public void onRecordingStop() {
        LogUtil.d("RecognizerTalk", "onBaseRecordingStop  need start wakeup  " + this.recognizer.isStopped);
        this.recognizer.isWakeupPaused = false;
        this.recognizer.isBusy = false;
        if (this.recognizer.wakeupListener != null) {
            this.recognizer.wakeupListener.onRecordStop();
        }
        this.recognizer.isWakeupActive = false;
        if (this.recognizer.isTalkPending) {
            LogUtil.d("RecognizerTalk", "Wakeup Stoped, Auto Start Talk");
            this.recognizer.startTalkWithLocation(this.recognizer.pendingTalkType, this.recognizer.pendingLatitude, this.recognizer.pendingLongitude, this.recognizer.pendingCity);
            // The pending fields are reset to "" once used, so the stored values are not replayed
            // on a later stop.
            this.recognizer.pendingTalkType = "";
            this.recognizer.pendingLatitude = "";
            this.recognizer.pendingLongitude = "";
            this.recognizer.pendingCity = "";
        }
        // isStopped is consumed here as a one-shot, and it leaves isWakeupActive true, overriding
        // the false set above.
        if (this.recognizer.isStopped) {
            this.recognizer.isStopped = false;
            this.recognizer.isWakeupActive = true;
        }
    }
}
