/*
 * Answers whether an app is installed, using either an in-memory list of package names that match
 * a few prefixes or a per-package status cache backed by a live lookup. When installedListEnabled
 * is true, loadInstalledPackages fills the list on a worker thread, and addInstalledPackage and
 * removeInstalledPackage keep it current. If the device returns fewer than two packages, the flag
 * is switched off and an analytics event is recorded. isInstalled checks the global
 * Constants.isAllowToCheckMarketInstallInfo switch first, then uses either the list or the cache
 * path. The checker is a lazily created shared instance.
 */
package com.tech.bbs.wmrecommend.core.business;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.tech.android.base.ModuleManager;
import com.tech.android.util.InstallUtil;
import com.tech.bbs.wmrecommend.base.Constants;
import com.tech.bbs.wmrecommend.base.WMRLog;
import com.tech.bbs.wmrecommend.base.utils.WMRApkUtil;
import com.tech.bbs.wmrecommend.base.utils.WMRCollectionUtil;
import com.tech.bbs.wmrecommend.base.utils.WMRThreadUtil;
import com.tech.bbs.wmrecommend.core.WMRCoreImpl;
import com.tech.bbs.wmrecommend.core.bean.WMRConfig;
import com.tech.bbs.base.BBHelper;

import java.util.ArrayList;
import java.util.List;

public class InstalledAppsChecker {

    public static InstalledAppsChecker instance;
    /**
     * An ArrayList, so the same name can appear more than once; each List.remove call deletes one
     * occurrence.
     */
    public List<String> installedPackages = new ArrayList<>();
    public WMRConfig config;
    public boolean installedListEnabled;

    public static InstalledAppsChecker getInstance() {
        if (instance == null) {
            synchronized (InstalledAppsChecker.class) {
                if (instance == null) {
                    instance = new InstalledAppsChecker();
                }
            }
        }

        return instance;
    }

    /**
     * Recreates the list if the public field was set to null, so callers of this getter get a
     * list.
     */
    public List<String> getInstalledPackages() {
        if (installedPackages == null) {
            installedPackages = new ArrayList<>();
        }
        return installedPackages;
    }


    /**
     * 是否是允许记录的包名（匹配指定的包名前缀）
     */
    public final boolean isAllowedPackage(String packageName) {
        // This is a plain prefix test. For example, "com.yw.app" passes but "com.ywx" does not,
        // because that prefix ends with a dot. A null name throws NullPointerException, which is
        // why add and remove check for an empty name before calling it.
        return packageName.startsWith("com.ralbetec.")
                || packageName.startsWith("com.yw.")
                || packageName.startsWith("com.kid58.")
                || packageName.startsWith("cn.kid")
                || packageName.startsWith("com.ailiyong");
    }

    /**
     * 卸载的应用移除出该list
     */
    public void removeInstalledPackage(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }

        // Outside list mode nothing is kept in memory, and isInstalled uses the cache path
        // instead.
        if (!installedListEnabled) {
            return;
        }

        if (!isAllowedPackage(packageName)) { //剔除不匹配前缀的应用
            return;
        }

        getInstalledPackages().remove(packageName);
    }

    /**
     * 安装的应用存入该list
     */
    public void addInstalledPackage(String packageName) {

        if (TextUtils.isEmpty(packageName)) {
            return;
        }

        if (!installedListEnabled) {
            return;
        }

        if (!isAllowedPackage(packageName)) {
            return;
        }

        getInstalledPackages().add(packageName);
    }

    /**
     * 是否安装列表有该应用，有代表安装了该应用。
     */
    public boolean isInstalled(String packageName) {

        // This global switch overrides both paths: when it is off, every package is reported as
        // not installed.
        if (!Constants.isAllowToCheckMarketInstallInfo) { //不允许安装使用，直接返回
            WMRLog.i("WMR_已安装逻辑", "isAllowToCheckMarketInstallInfo = false isInstalled返回false");
            return false;
        }

        // List mode answers from memory only, with no system query.
        if (installedListEnabled) {
            return getInstalledPackages().contains(packageName);
        }

        // On the cache path, a null status means the package has not been looked up yet. The live
        // result is stored so later calls skip the system query.
        Boolean installed = InstallUtil.get().getAppInstallStatus(packageName);

        if (installed == null) {
            //现在获取实时的
            installed = WMRApkUtil.isInstalled(BBHelper.getApplicationContext(), packageName);
            InstallUtil.get().setAppInstallStatus(packageName, installed);
        }

        return installed;
    }

    public void loadInstalledPackages(WMRConfig config) {
        this.config = config;
        // The scan runs on a worker thread; until it finishes, isInstalled in list mode sees an
        // incomplete list.
        WMRThreadUtil.postWorkThread(new Runnable() {
            @Override
            public void run() {
                if (installedListEnabled) {
                    WMRLog.i("WMR_已安装逻辑", "config设置允许使用已安装列表");
                    List<PackageInfo> packageInfoList = WMRApkUtil.getInstallPackageInfoList(ModuleManager.getAppContext());
                    // Fewer than two entries is read as the device blocking the query. List mode
                    // is switched off so isInstalled falls back to the cache path.
                    if (WMRCollectionUtil.isEmpty(packageInfoList) || packageInfoList.size() < 2) { //列表异常
                        installedListEnabled = false;
                        WMRLog.i("WMR_已安装逻辑", "获取到的列表数量异常，怀疑是设备限制获取已安装列表！");
                        WMRCoreImpl.getInstance().getConfig().getIAnalyticsInterface().recordEvent("ZACBE20D1_4534_E5CC_18FC_9E4685DD86D4");
                        return;
                    }

                    for (PackageInfo packageInfo : packageInfoList) {
                        if (packageInfo == null) {
                            continue;
                        }
                        String packageName = packageInfo.packageName;
                        if (isAllowedPackage(packageName)) {
                            // Adds to the field directly; entries already in the list are kept.
                            installedPackages.add(packageName);
                        }
                    }

                    WMRLog.json("WMR_已安装逻辑", "已安装ExampleCo的产品:", installedPackages);
                } else {
                    WMRLog.i("WMR_已安装逻辑", "不调用已安装列表方法");
                }
            }
        });
    }


    /**
     * new method
     */
    public boolean isInstalledByNewMethod(Context context, String packageName) {
        // Any exception from the lookup is printed and the package is reported as not installed.
        try {
            boolean result = WMRApkUtil.isInstallNewMethod(context, packageName);
            WMRLog.i("WMR_已安装逻辑", "result:" + result);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
