/*
 * Forwards full-voice scene events to the shared RecognizerTalk: it stores the talk callback,
 * resets or enters a scene, and passes scene messages to the recognizer's callback when one is
 * set.
 */
package cn.gardario.proguard;

import cn.gardario.common.util.LogUtil;

import java.util.ArrayList;

final class VoiceSceneListener implements FullVoiceListener {
    final RecognizerTalk recognizer;

    VoiceSceneListener(RecognizerTalk talk) {
        this.recognizer = talk;
    }

    @Override
    public void onTalkCallback(Object callback) {
        // Throws ClassCastException if the object is not a RecognizerCallback.
        this.recognizer.talkCallback = (RecognizerCallback) callback;
    }

    @Override
    public void onSceneReset() {
        this.recognizer.resetSceneCommand();
    }

    @Override
    public void onSceneMessage(String message) {
        LogUtil.d("RecognizerTalk", "onFullVoiceSceneMessage : " + message);
        if (this.recognizer.callback != null) {
            this.recognizer.callback.onSceneMessage(message);
        }
    }

    @Override
    public void startScene(String cmdPreFix, ArrayList arrayList1, ArrayList arrayList2, boolean isInMusicPlayingState, boolean isMusicPlayedManually) {
        this.recognizer.enterScene(cmdPreFix, arrayList1, arrayList2, isInMusicPlayingState, isMusicPlayedManually);
    }
}
