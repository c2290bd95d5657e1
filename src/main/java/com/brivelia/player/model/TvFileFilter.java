package com.brivelia.player.model;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;

/**
 * Lets listFiles return only files named tv.txt, case ignored, while collecting each directory it
 * sees into the caller's dirs list.
 */
final class TvFileFilter implements FileFilter {
    final ArrayList dirs;

    TvFileFilter(ArrayList dirs) {
        this.dirs = dirs;
    }

    @Override
    public boolean accept(File tmp) {
        if (tmp.isDirectory()) {
            dirs.add(tmp);
        }
        return tmp.isFile() && tmp.getName().equalsIgnoreCase("tv.txt");
    }
}
