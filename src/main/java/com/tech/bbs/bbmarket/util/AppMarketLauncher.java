/*
 * Launches app-store detail pages for a target package by building a view or store-specific Intent
 * and calling startActivity with FLAG_ACTIVITY_NEW_TASK, so a non-Activity Context works. Each
 * vendor method aims the Intent at a store by action, package, component or URI scheme. Most of
 * them catch start failures and show the unsupported-market toast through ToastUtil2. Some methods
 * chain: startLeAppStoreDetail falls back to startMarketDetailInPackage,
 * startGooglePlayDetailOrFallback falls back to startGooglePlayDetail, and openFallbackMarket
 * consults isMarketAvailable on the main thread via ThreadUtil2.
 */
package com.tech.bbs.bbmarket.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.tech.bbs.bbmarket.manager.MarketInfoManager;

import java.util.List;

/**
 * 应用市场启动中心.
 * <P>后台主要指启动应用市场。<BR>
 *
 */
public class AppMarketLauncher {
    /**
     * 启动华为的应用详情
     * @param context
     * @param packageName
     */
    public static void startHuaweiAppDetail(Context context, String packageName) {
        // The target package travels in the APP_PACKAGENAME extra of a Bundle rather than in a
        // URI; if no activity handles the action, startActivity throws and the catch shows the
        // toast instead.
        try {
            Intent localIntent = new Intent();
            localIntent.setAction("com.huawei.appmarket.intent.action.AppDetail");
            localIntent.setPackage("");
            Bundle localBundle = new Bundle();
            localBundle.putString("APP_PACKAGENAME", packageName);
            localIntent.putExtras(localBundle);
            localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(localIntent);

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil2.showNoSupportMarketToast();
        }

    }

    public static void startCurtainAppDetail(Context context, String packageName) {
        // Uses an implicit custom action, so whichever installed app declares it receives the
        // request; curtainapp and autoDownload are always sent as true alongside the package name.
        try {
            Intent intent = new Intent();
            intent.setAction("com.noahedu.appdetail.curtainapp");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("curtainapp", true);
            intent.putExtra("packagename", packageName);
            intent.putExtra("autoDownload", true);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil2.showNoSupportMarketToast();
        }

    }

    /**
     * 打开兜底应用市场
     */
    public static void openFallbackMarket(final Context context, final String packageName) {
        LogUtil2.logInfo("", "打开兜底市场");
        // A null or empty package is only logged and nothing is posted, so no toast appears in
        // this case.
        if (TextUtils.isEmpty(packageName)) {
            LogUtil2.logInfo("", "打开兜底市场异常,jumpMarketPackageName为空");
            return;
        }
        try {
            // The launch runs later on the main thread, so this outer catch only covers posting
            // the task; failures inside run() are caught there, and only the else branch does so.
            ThreadUtil2.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    Uri uri = Uri.parse("market://details?id=" + packageName.trim());

                    if (isMarketAvailable(context)) {// 若不是空白应用商店的话，跳转到应用商店下载
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else {

                        // When no store resolved, the same view Intent is still attempted here,
                        // and its failure is turned into the unsupported-market toast.
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setData(uri);
                            context.startActivity(intent);
                        } catch (Exception e2) {
                            ToastUtil2.showNoSupportMarketToast();
                        }
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil2.showNoSupportMarketToast();
        }


    }


    public static void startDreamAppStoreDetail(Context context, String packageName) {
        try {
            Intent localIntent = new Intent();
            // An explicit ComponentName targets one activity class, so the launch throws and
            // toasts if that store or class is absent; the package goes in the pkg extra.
            localIntent.setComponent(new ComponentName("cn.dream.android.appstore", "cn.dream.android.appstore.ui.activity.AppDetailActivity_"));
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            localIntent.putExtra("pkg", packageName);
            context.startActivity(localIntent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil2.showNoSupportMarketToast();
        }
    }

    public static void startSamsungAppDetail(Context context, String idOfAppOnMarket) {

        try {
            // This parameter is the store's own app id, not a package name; it becomes the appId
            // query of an http URI, and setClassName sends that URI to the store's Main activity
            // instead of a browser.
            Uri uri = Uri
                    .parse("http://apps.samsung.com/appquery/appDetail.as?appId="
                            + idOfAppOnMarket);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setClassName("com.sec.android.app.samsungapps", "com.sec.android.app.samsungapps.Main");
            intent.setData(uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil2.showNoSupportMarketToast();
        }

    }

    /**
     * 启动联想市场的详情
     * @param context
     * @param packageName
     */
    public static void startLeAppStoreDetail(Context context, String callid, String packageName) {
        try {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("leapp://ptn/appinfo.do?packagename=");
            stringBuilder.append(packageName);
            stringBuilder.append("&versioncode=-1");
            stringBuilder.append("&source=" + "acmekids");

            String url = stringBuilder.toString();

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("AutoDownload", "true");
            intent.setData(Uri.parse(url));
            context.startActivity(intent);

        } catch (Exception e) {
            LogUtil2.logInfo("", "联想分发出现异常，走默认实现");
            e.printStackTrace();

            String jumpMarketPackageName = "com.lenovo.leos.appstore";

            // When MarketInfoManager allows checking installed-market info, the pad variant of the
            // store package replaces the default one.
            if (MarketInfoManager.getInstance().isAllowToCheckInstallMarketInfo()) {

                jumpMarketPackageName = "com.lenovo.leos.appstore.pad";
            }

            startMarketDetailInPackage(context, callid, packageName, jumpMarketPackageName);
        }
    }


    /**
     * 启动 com.eebbk.bbkmiddlemarket 市场的详情页
     *
     * @param context
     * @param packageName
     */
    public static void startEebbkMarketDetail(Context context, String callID, String packageName) {
        try {
            // Same URL as startMarketDetailAnyStore, but setPackage pins the Intent to one store;
            // packageName and callID are concatenated without URI encoding, so an & inside either
            // starts a new query parameter.
            String url = "market://details?id=" + packageName + "&caller=" + callID + "&th_name=is_auto_down";
            LogUtil2.logInfo("", "" + url);
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage("com.eebbk.bbkmiddlemarket");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil2.showNoSupportMarketToast();
        }
    }

    /**
     * 取决于用户安装的应用市场
     *
     * @param context
     * @param packageName
     */
    public static void startMarketDetailAnyStore(Context context, String callID, String packageName) {
        try {
            String url = "market://details?id=" + packageName + "&caller=" + callID + "&th_name=is_auto_down";
            LogUtil2.logInfo("", "" + url);
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage("");
            context.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil2.showNoSupportMarketToast();
        }
    }

    public static void startGooglePlayDetail(Context context, String callID, String packageName,
                                             String extMap) {
        LogUtil2.logInfo("", "");
        try {
            // extMap sits between the id and caller, so it must begin with & to form its own
            // parameter, e.g. "&x=1" gives id=com.a.b&x=1&caller=c1; a null extMap throws here,
            // and failure is only printed, with no toast.
            Uri uri = Uri.parse("market://details?id=" + packageName + extMap.trim() + "&caller=" + callID);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(uri);
            intent.setPackage("com.android.vending");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startGooglePlayDetailOrFallback(Context context, String callID, String packageName,
                                                       String extMap) {
        LogUtil2.logInfo("", "");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage("com.android.vending");
        // The Play https details URL is sent to the Play package with overlay and callerId extras;
        // extMap is appended untrimmed here.
        intent.setData(Uri.parse("https://play.google.com/d?id="+packageName+ extMap));
        intent.putExtra("overlay", true);
        intent.putExtra("callerId", callID);
        // resolveActivity returns null when the Play package is missing or cannot handle this URL,
        // which decides the branch below.
        boolean installed = intent.resolveActivity(context.getPackageManager()) != null;
        // startActivityForResult needs an Activity, so the current one from BBMCoreUtil is
        // required; it uses request code 0 and no NEW_TASK flag is set on this path.
        if (installed && BBMCoreUtil.getCurAct() != null) {
            //可以拉起google play,并且已经Activity的情况下
            BBMCoreUtil.getCurAct().startActivityForResult(intent,0);
        }else{
            startGooglePlayDetail(context, callID, packageName,extMap);
        }

    }

    /**
     *
     * startMarketDetailInPackage:启动指定包名市场详情页
     * @param context 上下文
     * @param callID callID
     * @param packageName 包名
     * @param jumpMarketPackageName 市场包名
     */
    public static void startMarketDetailInPackage(Context context, String callID, String packageName,
                                                  String jumpMarketPackageName) {
        try {
            // trim() is called on packageName, so a null package throws and ends in the toast like
            // any start failure.
            Uri uri = Uri.parse("market://details?id=" + packageName.trim() + "&caller=" + callID);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(uri);
            intent.setPackage(jumpMarketPackageName);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil2.showNoSupportMarketToast();
        }

    }

    /**
     * <p>OPPO/HEYTAP 启动市场</p>
     *
     * @param uri     url
     * @param context context
     */
    public static void startOppoOrHeytapMarket(Uri uri, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(uri);

        PackageManager localPackageManager = context.getPackageManager();
        try {

            // getPackageInfo throws when the package is not installed, which moves on to the
            // second store; if the first is installed but disabled, nothing is thrown, the second
            // is not checked and the Intent stays unpinned.
            PackageInfo oppoMarketInfo = localPackageManager.getPackageInfo("com.oppo.market", 0);
            if (oppoMarketInfo != null
                    && oppoMarketInfo.applicationInfo != null
                    && oppoMarketInfo.applicationInfo.enabled) {
                intent.setPackage("com.oppo.market");
            }
        } catch (Throwable e) {
            try {
                PackageInfo heytapMarketInfo = localPackageManager.getPackageInfo("com.heytap.market", 0);
                if (heytapMarketInfo != null
                        && heytapMarketInfo.applicationInfo != null
                        && heytapMarketInfo.applicationInfo.enabled) {
                    intent.setPackage("com.heytap.market");
                }
            } catch (Throwable ex) {
                // With neither store found, the toast is shown but the Intent is still started
                // below without a package, so any view handler may take it.
                ToastUtil2.showNoSupportMarketToast();
            }

        }
        // This call is outside both try blocks, so an ActivityNotFoundException reaches the
        // caller.
        context.startActivity(intent);
    }

    public static void startMarketDetailWithCaller(String callID, String packageName, Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.parse("market://details?id=" + packageName.trim() + "&caller=" + callID);
            intent.setPackage("");
            intent.setData(uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil2.showNoSupportMarketToast();
        }

    }

    /**
     * 判断手机是否安装有某一应用市场
     *
     * @param context
     * @return 该手机安装有应用商店,则返回true,否则返回false
     */
    public static boolean isMarketAvailable(Context context) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("market://details?id=android.browser"));
        List<?> list = context.getPackageManager().queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        // True when at least one activity matches under MATCH_DEFAULT_ONLY, that is, one accepting
        // CATEGORY_DEFAULT.
        return list.size() != 0;
    }
}
