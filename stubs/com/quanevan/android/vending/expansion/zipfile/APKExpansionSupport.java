// Stand-in for the Play APK Expansion zip library (not served): finds the app's main and patch
// expansion files (OBB) and opens them as one zip resource file.
package com.quanevan.android.vending.expansion.zipfile;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class APKExpansionSupport {

    public static ZipResourceFile getAPKExpansionZipFile(Context ctx, int mainVersion, int patchVersion)
            throws IOException {
        File obbDir = ctx.getObbDir();
        String pkg = ctx.getPackageName();
        List<File> files = new ArrayList<>();
        if (mainVersion > 0) {
            files.add(new File(obbDir, "main." + mainVersion + "." + pkg + ".obb"));
        }
        if (patchVersion > 0) {
            files.add(new File(obbDir, "patch." + patchVersion + "." + pkg + ".obb"));
        }
        ZipResourceFile zip = new ZipResourceFile();
        for (File f : files) {
            if (f.isFile()) {
                zip.addPatchFile(f);
            }
        }
        return zip;
    }
}
