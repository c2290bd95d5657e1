/*
 * Message loop for a RecognizerTalk that dispatches on message.what. What 1 and 2 send the two
 * grammar control messages, 3 stops the talk on recording timeout, 4 moves one audio buffer from
 * the queue into the recogniser, and 5 ends command recording. Case 4 re-posts itself while
 * isCommandRecord is true, so audio keeps flowing until a what 5 message clears the flag.
 */
package cn.gardario.proguard;

import android.os.Handler;
import android.os.Message;

import cn.gardario.common.util.LogUtil;

import java.util.concurrent.TimeUnit;

final class RecognizerHandler extends Handler {
    final RecognizerTalk recognizer;

    RecognizerHandler(RecognizerTalk talk) {
        this.recognizer = talk;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                this.recognizer.sendControlMessage(this.recognizer.controlSocket, "PROTOCAL_GRAMMAR_MG_ZIP");
                break;
            case 2:
                this.recognizer.sendControlMessage(this.recognizer.controlSocket, "PROTOCAL_GRAMMAR_DATA_ZIP");
                break;
            case 3:
                LogUtil.d("RecognizerTalk", "Recording Timeout");
                this.recognizer.stopTalk();
                break;
            case 4:
                // A missing recorder or queue is only logged; the re-post below still happens
                // while recording is active.
                if (this.recognizer.recorder == null || this.recognizer.audioQueue == null) {
                    LogUtil.e("RecognizerTalk", " Voice Buffer is Null!!  " + this.recognizer.audioQueue);
                } else {
                    try {
                        // The poll waits at most 1 ms so the handler thread is not held; an empty
                        // queue skips feeding for this round.
                        byte[] buffer = (byte[]) this.recognizer.audioQueue.poll(1, TimeUnit.MILLISECONDS);
                        if (buffer != null) {
                            this.recognizer.recognizer.feedAudio(buffer);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        LogUtil.e("RecognizerTalk", "USC  write Buffer error!!");
                    }
                }
                // keep feeding audio while command recording is active
                if (this.recognizer.isCommandRecord) {
                    this.recognizer.handler.sendEmptyMessage(4);
                    break;
                }
                break;
            case 5:
                this.recognizer.isCommandRecord = false;
                break;

        }
    }
}
