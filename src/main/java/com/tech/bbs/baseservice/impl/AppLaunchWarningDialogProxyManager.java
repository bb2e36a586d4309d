/*
 * A warning dialog before opening a market or another app is gated here. showDialog checks in
 * order: the callback, the registered implementation, the switch for the kind of launch, then the
 * dialog info. It then either confirms at once, returns without calling the callback, or forwards
 * to the implementation. The switches are read through AppLaunchWarningDialogCompat with this
 * proxy passed in, and setImpl fills the static implementation field.
 */
package com.tech.bbs.baseservice.impl;

import androidx.annotation.Keep;

import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.baseservice.bean.AppLaunchWarningDialogInfo;
import com.tech.bbs.baseservice.module.AppLaunchWarningDialogCompat;
import com.tech.bbs.baseservice.module.IAppLaunchWarningDialog;
import com.tech.bbs.baseservice.module.IBBDialogCallback;
import com.tech.bbs.utils.ToastUtil;

@Keep
public class AppLaunchWarningDialogProxyManager implements IAppLaunchWarningDialog {

    private static AppLaunchWarningDialogProxyManager INSTANCE;

    /**
     * The instance is created on the first call to get().
     */
    public static AppLaunchWarningDialogProxyManager get() {
        if (INSTANCE == null) {
            INSTANCE = new AppLaunchWarningDialogProxyManager();
        }
        return INSTANCE;
    }

    public static String MATRIX_BUSINESS_SHOW_THIRDPARTYAPP_LAUNCH_WARNING = "matrix_Business_Show_ThirdPartyApp_Launch_Warning";

    private static IAppLaunchWarningDialog impl;

    //打印日志
    public static void showLog(String content, boolean showToast) {
        // Every message is logged, but a toast is shown only when showToast is true and BBHelper
        // reports debug mode.
        LogUtil.i("打开第三方app前提示弹窗", content);
        if (showToast && BBHelper.isDebugMode()){
            ToastUtil.showToastShort(content);
        }
    }

    @Override
    public void showDialog(AppLaunchWarningDialogInfo appLaunchWarningDialogInfo, IBBDialogCallback dialogCallback, boolean isMarket) {
        // Without a callback the method only logs and returns.
        if (dialogCallback == null) {
            showLog("dialogCallback == null！！！", true);
            return;
        }

        // This check comes before the switches. With no implementation the callback is never
        // called, even when the matching switch is off.
        if (getImpl() == null) {
            showLog("proxy == null", true);
            return;
        }else if (isMarket && !isOpenMarketComplianceSwitch()){
            showLog("全局配置打开应用市场行为不展示，直接返回同意", false);
            dialogCallback.confirm();
            return;
        }else if (!isMarket && !isOpenOtherAppComplianceSwitch()){
            showLog("全局配置跳转其他app不展示，直接返回同意", false);
            dialogCallback.confirm();
            return;
        }

        // A null info logs and returns without calling confirm.
        if (appLaunchWarningDialogInfo == null) {
            //appLaunchWarningDialogInfo异常，不展示dialog
            showLog("appLaunchWarningDialogInfo == null,弹窗无法显示！！！", true);
            return;
        } else if (appLaunchWarningDialogInfo.isSkipDialog()){
            showLog("参数设置isSkipDialog = true，直接返回同意", false);
            dialogCallback.confirm();
            return;
        }

        // Only when every check passes does the implementation show the dialog and own the
        // callback.
        getImpl().showDialog(appLaunchWarningDialogInfo, dialogCallback, isMarket);
    }

    @Override
    public boolean isOpenMarketComplianceSwitch() {
        return AppLaunchWarningDialogCompat.isOpenMarketComplianceSwitch(this);
    }

    @Override
    public boolean isOpenOtherAppComplianceSwitch() {
        return AppLaunchWarningDialogCompat.isOpenOtherAppComplianceSwitch(this);
    }

    @Override
    public boolean isShowDialogFromImpl() {
        return AppLaunchWarningDialogCompat.isShowDialogFromImpl(this);
    }

    public IAppLaunchWarningDialog getImpl() {
        return impl;
    }

    public void setImpl(IAppLaunchWarningDialog impl) {
        AppLaunchWarningDialogProxyManager.impl = impl;
    }
}
