// Stand-in for LibVLC's org.videolan.libvlc.IVideoPlayer: the video output's size callback.
package org.videolan.libvlc;

public interface IVideoPlayer {
    void setSurfaceSize(int width, int height, int visibleWidth, int visibleHeight, int sarNum, int sarDen);
}
