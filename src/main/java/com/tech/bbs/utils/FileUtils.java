/*
 * Path and file-tree helpers. concat joins path strings, and getFileByPath turns a path into a
 * File. delete and copy walk a directory tree recursively, depth first. Both walks stop at the
 * first child that fails and return false, and they keep whatever was already done. copy asks an
 * OnReplaceListener before it overwrites an existing destination file.
 */
package com.tech.bbs.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File and path helpers.
 */
public class FileUtils {

    /**
     * Called when the destination of a copy exists; true replaces it.
     */
    public interface OnReplaceListener {
        boolean onReplace(File srcFile, File destFile);
    }

    /**
     * Joins path parts with one separator between each; empty parts are skipped.
     */
    public static String concat(String... paths) {
        StringBuilder sb = new StringBuilder();
        // A null array gives an empty string; null or empty elements are skipped below and add no
        // separator.
        if (paths == null) {
            return "";
        }
        for (String path : paths) {
            if (TextUtils.isEmpty(path)) {
                continue;
            }
            if (sb.length() == 0) {
                sb.append(path);
                continue;
            }
            // Exactly one separator is kept at each joint: with '/' as the separator, concat("a/",
            // "/b", "c") adds "a/", then "b", then "/c", giving "a/b/c".
            boolean endsWith = sb.charAt(sb.length() - 1) == File.separatorChar;
            boolean startsWith = path.charAt(0) == File.separatorChar;
            if (endsWith && startsWith) {
                sb.append(path.substring(1));
            } else if (endsWith || startsWith) {
                sb.append(path);
            } else {
                sb.append(File.separatorChar).append(path);
            }
        }
        return sb.toString();
    }

    public static File getFileByPath(String filePath) {
        // An empty or null path gives null, which delete treats as already deleted.
        return TextUtils.isEmpty(filePath) ? null : new File(filePath);
    }

    /**
     * Deletes a file, or a directory with everything in it. True when nothing is left.
     */
    public static boolean delete(String filePath) {
        return delete(getFileByPath(filePath));
    }

    public static boolean delete(File file) {
        // A missing file counts as deleted, so a second delete of the same path still returns
        // true.
        if (file == null || !file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    if (!delete(child)) {
                        return false;
                    }
                }
            }
        }
        // Children are deleted first because File.delete removes only empty directories.
        return file.delete();
    }

    /**
     * Copies a file or a directory tree. An existing destination file is replaced only when the
     * listener agrees.
     */
    public static boolean copy(File src, File dest, OnReplaceListener listener) throws IOException {
        if (src == null || dest == null || !src.exists()) {
            return false;
        }
        if (src.isDirectory()) {
            // An existing destination directory is reused, and children are copied into it by
            // name.
            if (!dest.exists() && !dest.mkdirs()) {
                return false;
            }
            File[] children = src.listFiles();
            if (children != null) {
                for (File child : children) {
                    if (!copy(child, new File(dest, child.getName()), listener)) {
                        return false;
                    }
                }
            }
            return true;
        }
        if (dest.exists()) {
            // A declined replace skips this file but still returns true, so the rest of a tree
            // copy goes on.
            if (listener != null && !listener.onReplace(src, dest)) {
                return true;
            }
            if (!dest.delete()) {
                return false;
            }
        }
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        // Both streams close even when a read or write throws; the IOException reaches the caller
        // and can leave a partly written destination file.
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
        return true;
    }
}
