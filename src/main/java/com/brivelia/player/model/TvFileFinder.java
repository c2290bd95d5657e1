/*
 * Finds a tv.txt file on a mounted volume: TvFileFilter checks the top directory while collecting
 * its subdirectories, then each subdirectory is checked with DeepTvFileFilter, returning the first
 * hit or null.
 */
package com.brivelia.player.model;

import com.brivelia.live.LiveType;

import java.io.File;
import java.util.ArrayList;

public class TvFileFinder {
    public static final LiveType LOCAL_CHANNEL = new LiveType("本地频道", "全部");

    /**
     * Looks for tv.txt in the directory and then one level of its subdirectories.
     */
    public static File findTvFile(File directory) {
        ArrayList dirs = new ArrayList();
        File[] files;
        if (directory.isDirectory()) {
            files = directory.listFiles(new TvFileFilter(dirs));
            if (files != null && files.length > 0) {
                return files[0];
            }else {
                // The second pass adds into dirs again, so the loop walks a copy taken before
                // clearing.
                ArrayList dirs2 = (ArrayList) dirs.clone();
                dirs.clear();
                for (int i = 0; i < dirs2.size(); i++) {
                    File dir = (File) dirs2.get(i);
                    files = dir.listFiles(new DeepTvFileFilter(dirs));
                    if (files != null && files.length > 0) {
                        return files[0];
                    }
                }
            }
        }
        return null;
    }

}
