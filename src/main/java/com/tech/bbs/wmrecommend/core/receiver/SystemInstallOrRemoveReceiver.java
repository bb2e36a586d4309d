/*
 * Tracks app installs and removals from system package broadcasts. On an add, it reports install
 * completion to `RecommendClickManager` and then adds the package to `InstalledAppsChecker`'s
 * list. On a removal, it only drops the package from that list; other actions fall through the
 * switch untouched.
 */
package com.tech.bbs.wmrecommend.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tech.bbs.wmrecommend.base.WMRLog;
import com.tech.bbs.wmrecommend.core.business.InstalledAppsChecker;
import com.tech.bbs.wmrecommend.core.business.RecommendClickManager;

/**
 * 安装监听广播接收器
 * 监听包安装与卸载事件
 */
public class SystemInstallOrRemoveReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String packageName;
        switch (intent.getAction()){
            case Intent.ACTION_PACKAGE_ADDED:
                packageName = extractPackageName(intent);
                WMRLog.i("WMR_下载App","安装完成: " + packageName);
                // 包安装完成，记录安装成功
                RecommendClickManager.getInstance().onInstallComplete(packageName);
                // Runs after the click manager is told of the install, so the installed list is
                // updated second.
                InstalledAppsChecker.getInstance().addInstalledPackage(packageName);
                break;

            case Intent.ACTION_PACKAGE_REMOVED:
                packageName = extractPackageName(intent);
                WMRLog.i("WMR_下载App","卸载产品: " + packageName);
                // 包卸载完成，更新已安装列表
                InstalledAppsChecker.getInstance().removeInstalledPackage(packageName);
                break;
        }
    }

    /**
     * 从Intent提取包名
     */
    public final String extractPackageName(Intent intent) {
        // The data string has the form "package:<name>", so "package:com.example.app" becomes
        // "com.example.app"; `replace` removes every occurrence, not only the leading one.
        return intent.getDataString().replace("package:", "");
    }

}
