/*
 * Wakeup controls on the shared RecognizerTalk: stopWakeup marks wakeup paused and stops the
 * wakeup engine when one exists, and RecordingListener clears that pause flag when recording
 * stops.
 */
package cn.gardario.proguard;

import cn.gardario.common.util.LogUtil;
import cn.gardario.vui.wakeup.WakeupOperator;

final class WakeupListener implements WakeupOperator {
    final RecognizerTalk recognizer;

    WakeupListener(RecognizerTalk talk) {
        this.recognizer = talk;
    }

    @Override
    public void stopWakeup() {
        LogUtil.d("RecognizerTalk", "stopWakeup : " + this.recognizer.isRecognizing + " " + this.recognizer.isRecordEnabled + " mRecordingType:" + this.recognizer.recordingType);
        // The pause flag is set even when no wakeup engine exists.
        this.recognizer.isWakeupPaused = true;
        if (this.recognizer.wakeup != null) {
            this.recognizer.wakeup.stop();
        }
    }

    /**
     * The wake word was heard during a talk: a new talk starts in its place.
     */
    @Override
    public void notifyWakeUp() {
        this.recognizer.startTalkWithLocation("TYPE_COMMAND", "", "", "");
    }
}
