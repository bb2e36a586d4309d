package com.tech.bbs.safe.internal;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * The roots of the storage volumes that the app sees, such as /storage/emulated/0.
 */
public class CacheDirs {

    public static class CacheDir {
        public final String path;

        public CacheDir(String path) {
            this.path = path;
        }
    }

    /**
     * Each external files dir cut before its "/Android/" part; a volume that is not mounted gives
     * none.
     */
    public static List<String> getStorageDirs(Context context) {
        List<String> dirs = new ArrayList<>();
        for (File dir : context.getExternalFilesDirs(null)) {
            if (dir == null) {
                continue;
            }
            String path = dir.getAbsolutePath();
            int index = path.indexOf("/Android/");
            if (index > 0) {
                dirs.add(path.substring(0, index));
            }
        }
        return dirs;
    }

    /**
     * One CacheDir per distinct path, in order.
     */
    public static ArrayList<CacheDir> toCacheDirs(List<String> dirs) {
        ArrayList<CacheDir> cacheDirs = new ArrayList<>();
        for (String dir : new LinkedHashSet<>(dirs)) {
            cacheDirs.add(new CacheDir(dir));
        }
        return cacheDirs;
    }
}
