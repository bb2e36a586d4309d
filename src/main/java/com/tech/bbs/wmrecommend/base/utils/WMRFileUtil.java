/*
 * Static helpers for UTF-8 text files: existence and non-empty checks, reading a whole file,
 * overwriting a file inside a directory, deletion, and reading an assets file line by line. I/O
 * failures are caught, the stack trace is printed, and the caller gets an empty string, false or
 * an empty list.
 */
package com.tech.bbs.wmrecommend.base.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * desc : 文件工具
 */
public class WMRFileUtil {

    public static boolean checkFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        // A directory or a zero-length file counts as missing.
        return file.isFile() && file.length() > 0;
    }

    public static boolean checkFileList(List<String> paths) {
        // A null or empty list gives false, not a vacuous true; any single bad path fails the
        // whole check.
        if (WMRCollectionUtil.isEmpty(paths)) {
            return false;
        }
        for (String path : paths) {
            if (!checkFile(path)) {
                return false;
            }
        }
        return true;
    }

    public static String getData(String dirPath, String fileName) {
        File file = new File(dirPath, fileName);
        // A missing file and an empty file both give "", so callers cannot tell them apart.
        if (!file.isFile()) {
            return "";
        }
        try (FileInputStream in = new FileInputStream(file)) {
            // The buffer is sized from the length read before any bytes are read.
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            // A read may return fewer bytes than asked for, so the loop keeps going until the
            // buffer is full or the stream ends. If the file shrank in the meantime, only the
            // bytes actually read are decoded.
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(bytes, 0, read, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static boolean saveData(String data, String dirPath, String fileName) {
        File dir = new File(dirPath);
        // An existing directory is reused; if creating a missing one fails, the method returns
        // false without writing.
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        // The stream is opened without append, so any earlier content of the file is replaced.
        try (FileOutputStream out = new FileOutputStream(new File(dir, fileName))) {
            out.write(data.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean removeFile(String path) {
        File file = new File(path);
        // false covers both a missing file and a failed delete.
        return file.exists() && file.delete();
    }

    /**
     * Reads an assets file line by line; a missing file gives an empty list.
     */
    public static List<String> assetsFileInfo(Context context, String assetPath) {
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(assetPath), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lines;
    }
}
