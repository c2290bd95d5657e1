/*
 * Holds a RecognizerTalk reference to satisfy the PlaybackMarker interface and defines no
 * behaviour of its own.
 */
package cn.gardario.proguard;

import cn.gardario.vui.playback.PlaybackMarker;

final class VuiEventListener implements PlaybackMarker {
    final RecognizerTalk recognizer;

    VuiEventListener(RecognizerTalk talk) {
        this.recognizer = talk;
    }
}
