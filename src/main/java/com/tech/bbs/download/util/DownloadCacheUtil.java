package com.tech.bbs.download.util;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Trims a download folder, oldest files first.
 */
public class DownloadCacheUtil {

    /**
     * Once the folder holds more than maxCount files, deletes the oldest until minCount remain.
     */
    public static void clearCaches(String rootPath, int maxCount, int minCount) {
        List<File> files = oldestFirst(rootPath);
        if (files.size() <= maxCount) {
            return;
        }
        for (int i = 0; i < files.size() - minCount; i++) {
            DownloadFileUtil.deleteFile(files.get(i));
        }
    }

    /**
     * Deletes the oldest files until clearSize bytes are freed, always keeping minCount files.
     */
    public static void clearCachesBySize(String rootPath, long clearSize, int minCount) {
        List<File> files = oldestFirst(rootPath);
        long cleared = 0;
        for (int i = 0; i < files.size() - minCount && cleared < clearSize; i++) {
            long length = files.get(i).length();
            if (DownloadFileUtil.deleteFile(files.get(i))) {
                cleared += length;
            }
        }
    }

    private static List<File> oldestFirst(String rootPath) {
        File[] list = rootPath == null ? null : new File(rootPath).listFiles(File::isFile);
        List<File> files = list == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(list));
        Collections.sort(files, Comparator.comparingLong(File::lastModified));
        return files;
    }
}
