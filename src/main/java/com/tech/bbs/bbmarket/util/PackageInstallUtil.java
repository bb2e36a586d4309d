/*
 * Reports whether a package is installed. Empty names give false, and the host's own package gives
 * true without a PackageManager query. Otherwise a successful getPackageInfo means true, and any
 * exception, such as NameNotFoundException, means false.
 */
package com.tech.bbs.bbmarket.util;

import android.content.pm.PackageManager;
import android.text.TextUtils;

public class PackageInstallUtil {
    public static boolean isPackageInstalled(String pkgName) {
        if (TextUtils.isEmpty(pkgName)) {
            return false;
        }

        if (TextUtils.equals(BBMCoreUtil.getPackageName(), pkgName)) {
            return true;
        }
        PackageManager pm = BBMCoreUtil.getContext().getPackageManager();
        try {
            pm.getPackageInfo(pkgName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
