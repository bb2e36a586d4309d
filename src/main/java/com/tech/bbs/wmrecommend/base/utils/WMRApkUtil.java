/*
 * Static helpers that ask PackageManager about other apps and start them. isInstalled asks for
 * package info and treats NameNotFoundException as absent. isInstallNewMethod checks for a launch
 * intent instead. launchApp builds either a view intent from a deep link or the package's launch
 * intent and starts it in a new task, returning false on any failure.
 */
package com.tech.bbs.wmrecommend.base.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import java.util.List;

/**
 * desc : 应用安装/启动工具
 */
public class WMRApkUtil {

    public static boolean isInstalled(Context context, String packageName) {
        // A null context or an empty package name returns false without querying PackageManager.
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Asks for the launch intent, which needs no installed-list permission.
     */
    public static boolean isInstallNewMethod(Context context, String packageName) {
        // A package with no launcher activity gives false here even when it is installed.
        return context.getPackageManager().getLaunchIntentForPackage(packageName) != null;
    }

    public static List<PackageInfo> getInstallPackageInfoList(Context context) {
        return context.getPackageManager().getInstalledPackages(0);
    }

    /**
     * Opens the deep link when there is one, else the app's launch activity.
     */
    public static boolean launchApp(Context context, String packageName, String deepLink) {
        try {
            Intent intent;
            // A deep link takes priority and packageName is then not used, so the system picks
            // whichever app handles the URI.
            if (!TextUtils.isEmpty(deepLink)) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink));
            } else {
                intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                if (intent == null) {
                    return false;
                }
            }
            // NEW_TASK is required when the context is not an Activity, for example an Application
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
