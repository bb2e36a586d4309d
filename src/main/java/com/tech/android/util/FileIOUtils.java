package com.tech.android.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Whole-file reads and writes.
 */
public class FileIOUtils {

    public static String readFile2String(String path) {
        return path == null ? null : readFile2String(new File(path));
    }

    /**
     * The file as UTF-8 text, or null when it cannot be read.
     */
    public static String readFile2String(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Replaces the file with the bytes; force also syncs them to disk before returning.
     */
    public static boolean writeFileFromBytesByChannel(String path, byte[] bytes, boolean force) {
        if (path == null || bytes == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try (FileChannel channel = new FileOutputStream(file, false).getChannel()) {
            channel.write(ByteBuffer.wrap(bytes));
            if (force) {
                channel.force(true);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
