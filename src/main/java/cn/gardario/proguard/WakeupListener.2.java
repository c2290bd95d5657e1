package cn.gardario.proguard;

import cn.gardario.common.util.LogUtil;
import cn.gardario.vui.wakeup.WakeupOperate;

final class WakeupListener implements WakeupOperate {
    final RecognizerTalk recognizer;

    WakeupListener(RecognizerTalk talk) {
        this.recognizer = talk;
    }

    @Override
    public void stopWakeup() {
        LogUtil.d("RecognizerTalk", "stopWakeup : " + this.recognizer.isRecognizing + " " + this.recognizer.isRecordEnabled + " mRecordingType:" + this.recognizer.recordingType);
        // The pause flag is set even when no wakeup exists; onRecordingStop clears it again.
        this.recognizer.isWakeupPaused = true;
        if (this.recognizer.wakeup != null) {
            this.recognizer.wakeup.stop();
        }
    }
}
