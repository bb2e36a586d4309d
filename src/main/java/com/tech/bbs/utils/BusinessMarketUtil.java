/*
 * Wraps BizMarket and ApkUtil behind static entry points for app-store checks, market tags,
 * jumping to a market listing, opening an installed app and asking for a rating. openApp and
 * giveMePraise build an AppLaunchWarningDialogInfo and act only from the dialog's confirm
 * callback. Market tags from BizMarket are normalised so callers never receive null.
 */
package com.tech.bbs.utils;

import android.text.TextUtils;

import com.tech.android.util.InstallUtil;
import com.tech.bbs.baseservice.bean.AppLaunchWarningDialogInfo;
import com.tech.bbs.baseservice.business.R;
import com.tech.bbs.baseservice.impl.AppLaunchWarningDialogProxyManager;
import com.tech.bbs.baseservice.module.DialogCallbackDispatch;
import com.tech.bbs.baseservice.module.IBBDialogCallback;
import com.tech.bbs.baseservice.plugins.helper.BizMarket;

import kotlin.jvm.JvmStatic;

public final class BusinessMarketUtil {

    /**
     * Single instance; isSupportHuaweiUnionDownload is an instance method reached through it,
     * while the other members are static through JvmStatic.
     */
    public static final BusinessMarketUtil INSTANCE = new BusinessMarketUtil();

    private BusinessMarketUtil() {
    }

    @JvmStatic
    public static final boolean checkXiaoMiMarket() {
        return ApkUtil.isInstalled("com.xiaomi.market");
    }

    @JvmStatic
    public static final boolean checkSamsungMarket() {
        return ApkUtil.isInstalled("com.sec.android.app.samsungapps");
    }

    /**
     * Reports true unconditionally, without checking any installed package.
     */
    @JvmStatic
    public static final boolean checkDownloadMarket() {
        return true;
    }


    @JvmStatic
    public static final String getMarketTag() {
       // Asks BizMarket with an empty package name and turns a null result into an empty string.
       String marketTag = BizMarket.getInstance().getMarketTag("");
       return marketTag == null ? "" : marketTag;
    }

    public final boolean isSupportHuaweiUnionDownload(String packageName) {
        return BizMarket.getInstance().isSupportHuaweiUnionDownload(packageName);
    }

    @JvmStatic
    public static final String getMarketTag(String packgeName, boolean isReadAppStoreChannel) {
        String marketTag = BizMarket.getInstance().getMarketTag(packgeName, isReadAppStoreChannel);
        return marketTag == null ? "" : marketTag;
    }

    @JvmStatic
    public static final void jumpMarket(String packageName) {
        BizMarket.getInstance().jumpMarket(packageName);
    }

    @JvmStatic
    public static final void jumpMarket(String packageName, String extraParam) {
        BizMarket.getInstance().jumpMarket(packageName, extraParam);
    }

    /**
     * Shows a confirmation dialog that launches the app when it is installed, or otherwise jumps
     * to its market listing; an empty package name does nothing. needDelay is passed as the
     * dialog's skip flag and isLandscape as its use-activity flag, and the last showDialog
     * argument is false for the launch dialog but true for the market dialog.
     */
    @JvmStatic
    public static final void openApp(String packageName, String userAppName, boolean needDelay, boolean isLandscape) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        boolean isAppInstalled = ApkUtil.isInstalled(packageName);
        // Stored before either dialog appears, so the install status is updated even if the user
        // cancels.
        InstallUtil.get().setAppInstallStatus(packageName, isAppInstalled);
        if (isAppInstalled) {
            AppLaunchWarningDialogInfo openAppInfo = new AppLaunchWarningDialogInfo();
            openAppInfo.setPrefix(StringUtil.getString(R.string.bb_warning_dialog_content_openapp_start));
            // A null app name becomes empty so the dialog keyword is never null.
            openAppInfo.setKeyword(userAppName == null ? "" : userAppName);
            openAppInfo.setSuffix(StringUtil.getString(R.string.bb_warning_dialog_content_openapp_end));
            openAppInfo.setSkipDialog(needDelay);
            openAppInfo.setUseActivity(isLandscape);
            AppLaunchWarningDialogProxyManager.get().showDialog(openAppInfo, new IBBDialogCallback() {
                @Override
                public void confirm() {
                    // The app is launched only on confirm; cancel does nothing.
                    ApkUtil.launchApp(packageName);
                }

                @Override
                public void cancel() {

                }

                @Override
                public void show() {
                    DialogCallbackDispatch.show(this);
                }

                @Override
                public void dismiss() {
                    DialogCallbackDispatch.dismiss(this);
                }
            },false);
        } else {
            AppLaunchWarningDialogInfo marketInfo = new AppLaunchWarningDialogInfo();
            marketInfo.setPrefix(StringUtil.getString(R.string.bb_warning_dialog_content_market_start));
            marketInfo.setKeyword(StringUtil.getString(R.string.bb_warning_dialog_content_market_middle));
            marketInfo.setSuffix(StringUtil.getString(R.string.bb_warning_dialog_content_market_end));
            marketInfo.setSkipDialog(needDelay);
            marketInfo.setUseActivity(isLandscape);
            AppLaunchWarningDialogProxyManager.get().showDialog(marketInfo, new IBBDialogCallback() {
                @Override
                public void confirm() {
                    BizMarket.getInstance().jumpMarket(packageName);
                }

                @Override
                public void cancel() {

                }

                @Override
                public void show() {
                    DialogCallbackDispatch.show(this);
                }

                @Override
                public void dismiss() {
                    DialogCallbackDispatch.dismiss(this);
                }
            },true);
        }
    }

    @JvmStatic
    public static final void giveMePraise(String packageName, String marketTag, IBBDialogCallback callback, boolean needDelay, boolean isLandscape) {
        AppLaunchWarningDialogInfo praiseInfo = new AppLaunchWarningDialogInfo();
        praiseInfo.setPrefix("是否允许打开");
        praiseInfo.setKeyword("应用市场");
        praiseInfo.setSuffix("为我们好评？");
        praiseInfo.setSkipDialog(needDelay);
        praiseInfo.setUseActivity(isLandscape);
        AppLaunchWarningDialogProxyManager.get().showDialog(praiseInfo, new IBBDialogCallback() {
            @Override
            public void confirm() {
                BizMarket.getInstance().giveMePraise(packageName, marketTag);
                if (callback != null) {
                    callback.confirm();
                }
            }

            @Override
            public void cancel() {
                if (callback != null) {
                    callback.cancel();
                }
            }

            @Override
            public void show() {
                if (callback != null) {
                    callback.show();
                }
            }

            @Override
            public void dismiss() {
                if (callback != null) {
                    callback.dismiss();
                }
            }
        },true);
    }
}
