// Stand-in for LibVLC's org.videolan.libvlc.MediaList: the list of locations LibVLC plays, with
// the request headers to send.
package org.videolan.libvlc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaList {
    private final LibVLC libVLC;
    private final List<String> locations = new ArrayList<String>();
    private final Map<String, String> params = new HashMap<String, String>();

    public MediaList(LibVLC libVLC) {
        this.libVLC = libVLC;
    }

    /** options are VLC input options; the stand-in has none to apply. */
    public void add(String location, String[] options) {
        locations.add(location);
    }

    public void addParams(Map headers) {
        if (headers != null) {
            for (Object key : headers.keySet()) {
                params.put(String.valueOf(key), String.valueOf(headers.get(key)));
            }
        }
    }

    public void clear() {
        locations.clear();
        params.clear();
    }

    public int size() {
        return locations.size();
    }

    public String getLocation(int index) {
        return index >= 0 && index < locations.size() ? locations.get(index) : null;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
