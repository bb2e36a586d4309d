package com.tech.bbs.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.tech.bbs.base.BBHelper;

import java.io.File;

/**
 * This app's identity (international, TV, game-world ...) from its manifest meta-data, and the
 * handling of other apps: installed, downloaded, launch, uninstall, browser.
 */
public class ApkUtil {
    private static final String TALK2KIKI_PACKAGE = "com.tech.bbs.talk2kiki";
    private static final String WEIXIN_PACKAGE = "com.tencent.mm";
    private static final String MEDIA_PACKAGE_PREFIX = "com.tech.bbs.media";
    private static final String WONDERLAND_ACTION = "com.tech.bbs.wonderland.LAUNCH";
    /**
     * Suffixes of build variants that share one app identity.
     */
    private static final String[] VARIANT_SUFFIXES = {".huawei", ".google", ".tv", ".debug"};

    private static Context context() {
        return BBHelper.getApplicationContext();
    }

    /**
     * Google Play builds, meta-data IS_GOOGLE.
     */
    public static boolean isInternationalApp() {
        return BBHelper.getMetaBoolean("IS_GOOGLE", false);
    }

    /**
     * A non-Google build whose channel type is "international".
     */
    public static boolean isDomesticChannelInternationalApp() {
        return !isInternationalApp() && TextUtils.equals(BBHelper.getMetaString("CHANNEL_TYPE", ""), "international");
    }

    public static boolean isTvApp() {
        return BBHelper.getMetaBoolean("IS_TV", false);
    }

    public static boolean isGoogleGameWorldApp() {
        return isInternationalApp() && com.quanevan.utils.AppTypeUtil.isGameWorldApp();
    }

    /**
     * The package name contains the talk2kiki one, so variants of it count too.
     */
    public static boolean isTalk2kiki() {
        String packageName = BBHelper.getPackageName4();
        return !TextUtils.isEmpty(packageName) && packageName.contains(TALK2KIKI_PACKAGE);
    }

    public static boolean isMediaJalnorenApp(String packageName) {
        return !TextUtils.isEmpty(packageName) && packageName.startsWith(MEDIA_PACKAGE_PREFIX);
    }

    /**
     * The package name without a build-variant suffix.
     */
    public static String dealPackageName(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return packageName;
        }
        for (String suffix : VARIANT_SUFFIXES) {
            if (packageName.endsWith(suffix)) {
                return packageName.substring(0, packageName.length() - suffix.length());
            }
        }
        return packageName;
    }

    /**
     * The analytics key for this build: Google, TV or the default one.
     */
    public static String getAiolosKey() {
        if (isInternationalApp()) {
            return BBHelper.getMetaString("and_aiolos_google_appkey", "");
        }
        if (isTvApp()) {
            return BBHelper.getMetaString("and_aiolos_tv_appkey", "");
        }
        return BBHelper.getMetaString("and_aiolos_appkey", "");
    }

    public static int getAiolosProductId() {
        if (isInternationalApp()) {
            return BBHelper.getMetaInt("and_aiolos_google_productid", 0);
        }
        if (isTvApp()) {
            return BBHelper.getMetaInt("and_aiolos_tv_productid", 0);
        }
        return BBHelper.getMetaInt("and_aiolos_productid", 0);
    }

    public static String getAppName() {
        Context context = context();
        if (context == null) {
            return "";
        }
        try {
            PackageManager pm = context.getPackageManager();
            return String.valueOf(pm.getApplicationLabel(context.getApplicationInfo()));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * True while this is the first installed version: it has never been updated.
     */
    public static boolean isFirstInstall() {
        return BBHelper.getAppInfo().getFirstInstallTime() == BBHelper.getAppInfo().getLastUpdateTime();
    }

    public static boolean isInstalled(String packageName) {
        Context context = context();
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

    public static boolean isInstalledWeiXin() {
        return isInstalled(WEIXIN_PACKAGE);
    }

    /**
     * The version code of an installed app, or -1.
     */
    public static int getApkVersionCode(String packageName) {
        Context context = context();
        if (context == null || TextUtils.isEmpty(packageName)) {
            return -1;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    /**
     * Whether the app's package has been downloaded to the apk folder of the app's storage.
     */
    public static boolean isDownloaded(String packageName) {
        if (TextUtils.isEmpty(packageName) || context() == null) {
            return false;
        }
        File apk = new File(BBHelper.getStoragePath() + "apk" + File.separator + packageName + ".apk");
        return apk.exists() && apk.length() > 0;
    }

    /**
     * Starts another app from its launcher activity. False when it is not installed.
     */
    public static boolean launchApp(String packageName) {
        return launchSubPackage(packageName, null);
    }

    /**
     * Starts another app from its launcher activity, handing it the extras. False when it is not
     * installed or cannot start.
     */
    public static boolean launchSubPackage(String packageName, android.os.Bundle extras) {
        Context context = context();
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent == null) {
                return false;
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (extras != null) {
                intent.putExtras(extras);
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Starts the wonderland app through its own launch action, telling it which app sent it
     * there; falls back to its launcher activity.
     */
    public static boolean launchApp4wonderland(String packageName) {
        Context context = context();
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            Intent intent = new Intent(WONDERLAND_ACTION);
            intent.setPackage(packageName);
            intent.putExtra("from", context.getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return launchApp(packageName);
    }

    public static void uninstallApp(String packageName) {
        Context context = context();
        if (context == null || TextUtils.isEmpty(packageName)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the url in the device's browser. Flags, when not 0, are added to the intent.
     */
    public static void openBrowser(String url, int flags) {
        Context context = context();
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | flags);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts this app again from its launcher activity, on a fresh task.
     */
    public static void startSplashAct(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * A dialog with a continue and a cancel button; nothing is shown without a live activity.
     */
    public static void showContinueCancelDialog(Activity activity, int iconId, String title, String message,
                                                DialogInterface.OnClickListener onContinue,
                                                DialogInterface.OnClickListener onCancel) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setIcon(iconId)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, onContinue)
                .setNegativeButton(android.R.string.cancel, onCancel)
                .show();
    }
}
