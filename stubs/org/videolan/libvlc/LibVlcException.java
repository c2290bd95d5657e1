// Stand-in for LibVLC's org.videolan.libvlc.LibVlcException (the VLC engine can't be had).
package org.videolan.libvlc;

public class LibVlcException extends Exception {
    public LibVlcException(String message) {
        super(message);
    }
}
