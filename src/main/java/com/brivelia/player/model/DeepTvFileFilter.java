/*
 * Accepts only regular files named tv.txt in any letter case, and as a side effect appends every
 * directory it is shown to the shared dirs list.
 */
package com.brivelia.player.model;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;

final class DeepTvFileFilter implements FileFilter {
    final ArrayList dirs;

    DeepTvFileFilter(ArrayList dirs) {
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
