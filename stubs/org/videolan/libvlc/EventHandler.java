// Stand-in for LibVLC's org.videolan.libvlc.EventHandler: hands player events to the registered
// handlers as messages whose data bundle holds "event" (int) and "data" (float).
package org.videolan.libvlc;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

public class EventHandler {
    public static final int MediaPlayerOpening = 0x102;
    public static final int MediaPlayerBuffering = 0x103;
    public static final int MediaPlayerPlaying = 0x104;
    public static final int MediaPlayerPaused = 0x105;
    public static final int MediaPlayerStopped = 0x106;
    public static final int MediaPlayerEndReached = 0x109;
    public static final int MediaPlayerEncounteredError = 0x10a;
    public static final int MediaPlayerPositionChanged = 0x10c;

    private static EventHandler instance;
    private final ArrayList<Handler> handlers = new ArrayList<Handler>();

    public static synchronized EventHandler getInstance() {
        if (instance == null) {
            instance = new EventHandler();
        }
        return instance;
    }

    public synchronized void addHandler(Handler handler) {
        if (!handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    public synchronized void removeHandler(Handler handler) {
        handlers.remove(handler);
    }

    public synchronized void callback(int event, float data) {
        for (Handler handler : handlers) {
            Message msg = Message.obtain(handler);
            Bundle bundle = new Bundle();
            bundle.putInt("event", event);
            bundle.putFloat("data", data);
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }
}
