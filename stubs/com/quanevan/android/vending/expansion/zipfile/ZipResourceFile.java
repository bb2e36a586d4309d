// Stand-in for the Play APK Expansion zip library (not served): entries of the main and patch
// expansion files, a later (patch) file overriding an earlier one.
package com.quanevan.android.vending.expansion.zipfile;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipResourceFile {
    private final List<ZipFile> zips = new ArrayList<>();

    void addPatchFile(File file) throws IOException {
        zips.add(0, new ZipFile(file));
    }

    /** The entry's stream, or null when no expansion file holds it. */
    public InputStream getInputStream(String assetPath) throws IOException {
        for (ZipFile zip : zips) {
            ZipEntry entry = zip.getEntry(assetPath);
            if (entry != null) {
                return zip.getInputStream(entry);
            }
        }
        return null;
    }
}
