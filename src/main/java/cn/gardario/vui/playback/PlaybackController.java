/*
 * Declares playback by URL, optionally titled, plus play, pause, range seek and error reporting.
 */
package cn.gardario.vui.playback;

import cn.gardario.common.util.ErrorUtil;

public interface PlaybackController {
    void playUrl(String video);

    void playWithTitle(String title, String video);

    // Control
    void play();
    void pause();
    void seekRange(long startTime, long endTime);

    void reportError(ErrorUtil e);
}
