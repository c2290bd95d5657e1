/*
 * Holds a RecognizerTalk reference to satisfy the MessageMarker interface and defines no behaviour
 * of its own.
 */
package cn.gardario.proguard;

import cn.gardario.vui.listener.MessageMarker;

final class ChannelListener implements MessageMarker {
    final RecognizerTalk recognizer;

    ChannelListener(RecognizerTalk talk) {
        this.recognizer = talk;
    }
}
