/*
 * Reads files bundled in the app's assets as text or bytes, lists a folder's names as a JSON-style
 * array string, builds file URLs for asset paths, and checks whether an asset exists. Existence
 * checks list each folder once and keep its names in a static per-folder cache, which onLowMemory
 * empties. Methods without a Context use the application context from BBHelper.
 */
package com.tech.bbs.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.tech.bbs.base.BBHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用于assets目录文件的读取
 */
@SuppressWarnings("CharsetObjectCanBeUsed")
public class AssetsUtil {

    public static final String SYSTEM_ASSETS_PREFIX = "file:///android_asset/";

    /**
     * Maps a folder path to its asset names; a null value marks a folder that listed nothing, and
     * the key alone still counts as cached.
     */
    private static Map<String, List<String>> fileNameCache = new HashMap<>();

    public static boolean checkFileExist(Context context, String path) {
        if (TextUtils.isEmpty(path)) return false;
        File file = new File(path);
        String name = file.getName();
        // Splits at the last separator, so "fonts/a.ttf" looks for "a.ttf" in "fonts". A bare
        // "a.ttf" has a null parent, which the overload below treats as the assets root.
        return checkFileExist(context, file.getParent(), name);
    }

    public static String filepathes(String folder) {
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        AssetManager am = BBHelper.getApplicationContext().getAssets();
        String[] fileNames = null;
        try {
            fileNames = am.list(folder);
            for (int i = 0; i < fileNames.length; i++) {
                // Quotes every name and puts commas only between them, so names a and b give
                // ["a","b"]. A failed listing leaves "[]".
                sb.append(i < fileNames.length - 1 ? ("\"" + fileNames[i] + "\",") : ("\"" + fileNames[i] + "\""));
            }
        } catch (Exception e) {
        }
        sb.append("]");

        return sb.toString();
    }

    public static String getAssetsString(Context context, String fileName) {
        if (context == null) context = BBHelper.getApplicationContext().getApplicationContext();
        InputStream is = null;
        try {
            is = context.getAssets().open(fileName);
            if (is == null) return null;
            InputStreamReader isr = new InputStreamReader(is, "UTF-8");
            BufferedReader reader = new BufferedReader(isr);
            String line;
            StringBuffer result = null;
            // readLine strips line endings, so the lines are rejoined with single \n characters
            // and no trailing newline: "a\r\nb\n" becomes "a\nb". An empty asset leaves result
            // null.
            while ((line = reader.readLine()) != null) {
                if (result == null) {
                    result = new StringBuffer();
                } else {
                    result.append("\n");
                }
                result.append(line);
            }
            if (result != null) {
                return result.toString();
            }
        } catch (IOException e) {
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
        // An empty asset, a missing asset or a read error all end here with null.
        return null;
    }

    public static String getFilePath(String pathInAssetsFolder) {
        return SYSTEM_ASSETS_PREFIX + pathInAssetsFolder;
    }

    public static void onLowMemory() {
        // Later existence checks list their folders again.
        fileNameCache.clear();
    }

    public static byte[] readFormAssets(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            // An empty name or an IOException yields an empty array, never null.
            return new byte[]{};
        }
        InputStream is = null;
        try {
            is = BBHelper.getApplicationContext().getAssets().open(fileName);
            int size = is.available();
            // Read the entire asset into a local byte buffer.
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            return buffer;
        } catch (IOException e) {
            return new byte[]{};
        }
    }

    private static boolean checkFileExist(Context context, String pathInFolder, String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        if (pathInFolder == null) {
            pathInFolder = "";
        }
        try {
            // Uses containsKey rather than get, so a folder cached as null still answers false
            // without being listed again.
            if (fileNameCache.containsKey(pathInFolder)) {

                List<String> fileNames = fileNameCache.get(pathInFolder);
                return fileNames != null && fileNames.contains(name);

            } else {

                // If listing throws, nothing is cached, so the next call for this folder tries
                // again.
                String[] fileNames = context.getAssets().list(pathInFolder);
                if (fileNames == null || fileNames.length == 0) {
                    fileNameCache.put(pathInFolder, null);
                    return false;
                }
                List<String> fileNameList = Arrays.asList(fileNames);
                fileNameCache.put(pathInFolder, fileNameList);
                return fileNameList.contains(name);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
