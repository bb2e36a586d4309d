/*
 * Reads and writes whole files under the app's files dir and the external storage root, and copies
 * files or assets into place, all through one shared 8 KB stream-copy loop. Before any write,
 * missing parent folders are created, and failures come back as false or null rather than as an
 * IOException. The remaining helpers check that a PNG file ends with its final chunk, hand a file
 * to a viewer app through a FileProvider content URI, and build picker intents that the caller
 * starts for a result.
 */
package com.tech.bbs.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.tech.bbs.base.BBHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

/**
 * File helpers for the game bridge: files under the app's files dir and external storage, assets,
 * PNG checks, and pickers for pictures.
 */
public class BBFileUtil {
    /**
     * The eight bytes that isCompletePng compares against the last eight bytes of a file.
     */
    private static final byte[] PNG_END = {0x49, 0x45, 0x4E, 0x44, (byte) 0xAE, 0x42, 0x60, (byte) 0x82};

    /**
     * Tests existence only, so a directory at the path also gives true; a null or empty path gives
     * false.
     */
    public static boolean checkFile(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * Only fileName is checked for emptiness; an empty name gives false without touching the disk.
     */
    public static boolean checkFileInFilesDir(String dir, String fileName) {
        return !TextUtils.isEmpty(fileName) && new File(dir, fileName).exists();
    }

    /**
     * A PNG is complete when it ends with its IEND chunk.
     */
    public static boolean isCompletePng(String path) {
        if (!checkFile(path)) {
            return false;
        }
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            // A file shorter than the marker cannot end with it, and this check also keeps the
            // seek below from going negative.
            if (file.length() < PNG_END.length) {
                return false;
            }
            byte[] tail = new byte[PNG_END.length];
            // For a 100-byte file this seeks to offset 92 and reads bytes 92 to 99.
            file.seek(file.length() - PNG_END.length);
            file.readFully(tail);
            for (int i = 0; i < tail.length; i++) {
                if (tail[i] != PNG_END[i]) {
                    return false;
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean copyFile(File src, File dest) {
        if (src == null || dest == null || !src.exists()) {
            return false;
        }
        // The result of mkdirs is not checked; if the folder still cannot be made, opening the
        // FileOutputStream throws and the method returns false.
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // Try-with-resources closes both streams even when the copy fails partway.
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            copy(in, out);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Copies an asset to targetDir/fileName.
     */
    public static boolean copyAssets(String assetsPath, String targetDir, String fileName) {
        Context context = BBHelper.getApplicationContext();
        if (context == null || TextUtils.isEmpty(assetsPath) || TextUtils.isEmpty(targetDir)) {
            return false;
        }
        // An empty fileName keeps the asset's last path segment, so "img/a.png" lands at
        // targetDir/a.png; a fileName with subfolders is why the parent is created next.
        File dest = new File(targetDir, TextUtils.isEmpty(fileName) ? new File(assetsPath).getName() : fileName);
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // A missing asset makes open throw an IOException, which returns false.
        try (InputStream in = context.getAssets().open(assetsPath); OutputStream out = new FileOutputStream(dest)) {
            copy(in, out);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean removeDirectory(String path) {
        return FileUtils.delete(path);
    }

    /**
     * Writes data to a file of that name under the app's files dir, replacing it.
     */
    public static boolean writeToFilesDir(String fileName, byte[] data) {
        Context context = BBHelper.getApplicationContext();
        if (context == null || TextUtils.isEmpty(fileName) || data == null) {
            return false;
        }
        // fileName may name a subfolder, such as "cache/x.bin", so the parent folder is made
        // first.
        File file = new File(context.getFilesDir(), fileName);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // A FileOutputStream opened without append truncates the existing file, which is how the
        // data replaces it.
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static byte[] readFromFilesDir(String path) {
        Context context = BBHelper.getApplicationContext();
        if (context == null || TextUtils.isEmpty(path)) {
            return null;
        }
        // path is resolved against the files dir; the result is null when the file is missing or
        // reading fails.
        return read(new File(context.getFilesDir(), path));
    }

    /**
     * Reads a file under the external storage root.
     */
    public static byte[] readFromSdcardDir(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return read(new File(BBHelper.getExternalStorageDir(), path));
    }

    /**
     * Loads the whole file into memory, so it suits small files only.
     */
    private static byte[] read(File file) {
        if (!file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            copy(in, out);
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // The last read may fill only part of the buffer, so each write uses len and not the
        // buffer length.
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
    }

    /**
     * Opens the file with an app that views its type.
     */
    public static void open(String path) {
        Context context = BBHelper.getApplicationContext();
        if (context == null || !checkFile(path)) {
            return;
        }
        try {
            File file = new File(path);
            // getUriForFile throws when no provider with this authority covers the file; the catch
            // below swallows that, and nothing opens.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".bb.fileprovider", file);
            String ext = MimeTypeMap.getFileExtensionFromUrl(file.getName());
            String type = ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, type == null ? "*/*" : type);
            // The read grant lets the viewer app read the content URI, and NEW_TASK is needed
            // because the start comes from the application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Intent choosePicture() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        return intent;
    }

    /**
     * The wildcard type is narrowed by EXTRA_MIME_TYPES to images and videos, and
     * CATEGORY_OPENABLE asks only for content that can be opened as a stream.
     */
    public static Intent choosePictureOrVideo() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        return intent;
    }
}
