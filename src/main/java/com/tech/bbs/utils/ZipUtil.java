/*
 * Extracts zip entries into a destination folder through one private worker. unzipFile reads an
 * archive from a path and returns the written files, or null when the folder cannot be created or
 * an IOException occurs. The package-level unzip reads from any InputStream, filters by keyword
 * and reports only success. Entries are streamed one after another through a shared 8 KB buffer.
 */
package com.tech.bbs.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks zip archives.
 */
public class ZipUtil {

    /**
     * Unpacks the archive into the folder. Entries that would land outside it are skipped.
     */
    public static List<File> unzipFile(String zipPath, String destDir) {
        List<File> files = new ArrayList<>();
        try (InputStream in = new FileInputStream(zipPath)) {
            return unzip(in, destDir, null, files) ? files : null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Unpacks the entries whose names contain keyword (all when it is empty).
     */
    static boolean unzip(InputStream in, String destDir, String keyword) throws IOException {
        return unzip(in, destDir, keyword, null);
    }

    private static boolean unzip(InputStream in, String destDir, String keyword, List<File> files) throws IOException {
        File dest = new File(destDir);
        if (!dest.exists() && !dest.mkdirs()) {
            return false;
        }
        // The trailing separator keeps a sibling such as /data/out2 from passing the prefix check
        // for /data/out.
        String destCanonical = dest.getCanonicalPath() + File.separator;
        try (ZipInputStream zip = new ZipInputStream(in)) {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = zip.getNextEntry()) != null) {
                if (keyword != null && !keyword.isEmpty() && !entry.getName().contains(keyword)) {
                    continue;
                }
                File out = new File(dest, entry.getName());
                // An entry named "../x" resolves outside dest and is skipped.
                if (!out.getCanonicalPath().startsWith(destCanonical)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                File parent = out.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                try (OutputStream os = new FileOutputStream(out)) {
                    int len;
                    // ZipInputStream.read returns -1 at the end of the current entry, not at the
                    // end of the archive.
                    while ((len = zip.read(buffer)) != -1) {
                        os.write(buffer, 0, len);
                    }
                }
                // Only written files are added; directory entries are not.
                if (files != null) {
                    files.add(out);
                }
            }
        }
        return true;
    }
}
