/*
 * Manages the warning shown before another app is launched. showAppLaunchWarning either delegates
 * to a dialog supplied by the host's config callback or falls back to showLaunchWarningDialog.
 * That fallback throttles requests, binds the dialog info and a callback into shared fields on the
 * UI thread, and starts WMRThirdPartyAppLaunchWarningDialogActivity. The bound fields are exposed
 * through getters; dismiss on the bound callback clears them, which allows the next dialog.
 * initWithConfig must run before any method that reads config.
 */
package com.tech.bbs.wmrecommend.core.business;

import android.app.Activity;
import android.content.Intent;

import com.tech.bbs.wmrecommend.base.WMRLog;
import com.tech.bbs.wmrecommend.base.utils.WMRProcessUtil;
import com.tech.bbs.wmrecommend.base.utils.WMRThreadUtil;
import com.tech.bbs.wmrecommend.core.bean.ThirdPartyAppLaunchWarningDialogInfo;
import com.tech.bbs.wmrecommend.core.bean.WMRConfig;
import com.tech.bbs.wmrecommend.core.interfaces.IClickActionCallback;
import com.tech.bbs.wmrecommend.core.interfaces.IWMRDialogCallback;
import com.tech.bbs.wmrecommend.core.interfaces.WMRDialogActions;
import com.tech.bbs.wmrecommend.core.proxy.WMRCoreManager;
import com.tech.bbs.wmrecommend.core.ui.WMRThirdPartyAppLaunchWarningDialogActivity;
import com.tech.bbs.base.BBHelper;

public class ThirdPartyLaunchWarningManager {

    public static ThirdPartyLaunchWarningManager instance;
    public static ThirdPartyLaunchWarningManager getInstance() {
        if (instance == null) {
            synchronized (ThirdPartyLaunchWarningManager.class) {
                if (instance == null) {
                    instance = new ThirdPartyLaunchWarningManager();
                }
            }
        }
        return instance;
    }

    /**
     * Set only by initWithConfig; the compliance checks and showAppLaunchWarning dereference it.
     */
    public WMRConfig config;

    public IWMRDialogCallback getDialogCallback() {
        return dialogCallback;
    }

    /**
     * Non-null while a dialog is bound; showLaunchWarningDialog refuses new dialogs until dismiss
     * clears it.
     */
    public IWMRDialogCallback dialogCallback;

    public ThirdPartyAppLaunchWarningDialogInfo getDialogInfo() {
        return dialogInfo;
    }

    public ThirdPartyAppLaunchWarningDialogInfo dialogInfo;

    /**
     * Time in milliseconds of the last request that passed the throttle check.
     */
    public long lastShowTimeMillis;


    /**
     * 应用市场合规开关是否开启
     */
    public boolean isMarketComplianceOpen() {
        // Requires initWithConfig to have run, since it reads config's callback.
        return config.getCallback().isOpenMarketComplianceSwitch();
    }

    /**
     * 其他应用合规开关是否开启
     */
    public boolean isOtherAppComplianceOpen() {
        return config.getCallback().isOpenOtherAppComplianceSwitch();
    }

    /**
     * Called from the bound callback's dismiss; clearing dialogCallback reopens the gate in
     * showLaunchWarningDialog.
     */
    public final void clearDialogState() {
        dialogInfo = null;
        dialogCallback = null;
    }

    /**
     * 显示启动警告对话框
     */
    public final void showLaunchWarningDialog(ThirdPartyAppLaunchWarningDialogInfo dialogInfo) {
        logDialog("showThirdPartyAppLaunchWarningDialog");

        // The activity comes from WMRCoreManager's config, not from this manager's config field.
        Activity activity = WMRCoreManager.getInstance().getConfig().getCallback().getCurActivity();
        if (activity == null) {
            logDialog("activity == null");
            return;
        }

        logDialog("showThirdPartyAppLaunchWarningDialog activity:" + activity.toString());

        if (dialogInfo == null) {
            logDialog("dialogInfo == null");
            return;
        }

        // Requests within 800 ms of the last one that passed are dropped; for example, a previous
        // request at 1000 and a new one at 1500 give 500, so it is rejected. The timestamp updates
        // before the open-dialog check, so a request blocked by an open dialog still restarts the
        // window.
        long currentTimeMillis = System.currentTimeMillis();
        long divisionTime = currentTimeMillis - lastShowTimeMillis;
        if (divisionTime < 800) {
            logDialog("展示间隔");
            return;
        }
        lastShowTimeMillis = currentTimeMillis;

        if (dialogCallback != null) {
            logDialog("弹窗还存在，不展示新的");
            return;
        }

        // Binding and the activity start run together on the UI thread, so the fields are set
        // before the activity launches.
        WMRThreadUtil.postUiThread(new Runnable() {
            @Override
            public void run() {
                bindDialogInfo(dialogInfo);

                // Outside the main process, FLAG_ACTIVITY_NEW_TASK is added to the launch intent.
                if (WMRProcessUtil.isMainProcess(BBHelper.getApplicationContext())) {
                    activity.startActivity(new Intent(activity, WMRThirdPartyAppLaunchWarningDialogActivity.class));
                } else {
                    Intent intent = new Intent(activity, WMRThirdPartyAppLaunchWarningDialogActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                }
            }
        });
    }

    /**
     * 显示应用启动警告
     */
    public void showAppLaunchWarning(final ThirdPartyAppLaunchWarningDialogInfo dialogInfo) {
        if (dialogInfo == null) {
            logDialog("dialogInfo == null");
            return;
        }

        // The next action is required because both confirm paths run it.
        if (dialogInfo.getNextAction() == null) {
            logDialog("nextRunnable == null");
            return;
        }

        boolean isShowLaunchFromImpl = this.config.getCallback().isShowAppLaunchDialogImpl();

        // 外部实现
        if (isShowLaunchFromImpl) {
            logDialog("外部实现");
            // The external path leaves the bound fields untouched; confirm runs the next action,
            // while show and dismiss pass the callback to WMRDialogActions.
            this.config.getCallback().showAppLaunchDialogImpl(dialogInfo.getPlaceId(), dialogInfo.getMaterialId(), dialogInfo.getAppName(), dialogInfo.getClickState(), new IWMRDialogCallback() {
                @Override
                public void cancel() {
                    logDialog("取消");
                }

                @Override
                public void show() {
                    WMRDialogActions.cancelAppLaunchDialog(this);
                }

                @Override
                public void confirm() {
                    logDialog("确认");
                    dialogInfo.getNextAction().run();
                }

                @Override
                public void dismiss() {
                    WMRDialogActions.dismissAppLaunchDialog(this);
                }
            });
        } else {
            // 内部实现
            try {
                // If the built-in display throws, the next action runs directly, so the launch
                // proceeds without a warning; early returns inside showLaunchWarningDialog do not
                // run it.
                showLaunchWarningDialog(dialogInfo);
            } catch (Exception e) {
                e.printStackTrace();
                logDialog("error un show dialog");
                dialogInfo.getNextAction().run();
            }
        }
    }

    /**
     * 绑定对话框信息
     */
    public final void bindDialogInfo(ThirdPartyAppLaunchWarningDialogInfo info) {
        this.dialogInfo = info;
        // confirm reads the manager's dialogInfo field at click time, not the argument; dismiss
        // clears both fields.
        dialogCallback = new IWMRDialogCallback() {
            @Override
            public void cancel() {
                logDialog("cancel");
            }

            @Override
            public void show() {

            }

            @Override
            public void confirm() {
                logDialog("confirm");

                if (dialogInfo.getNextAction() != null) {
                    dialogInfo.getNextAction().run();
                }
            }

            @Override
            public void dismiss() {
                logDialog("dismiss");
                clearDialogState();
            }
        };
    }


    /**
     * 初始化方法
     */
    public void initWithConfig(WMRConfig config) {
        WMRLog.i("WMR_提示弹窗", "init");
        this.config = config;
    }


    /**
     * 演示对话框
     */
    public void showDemoDialog(IClickActionCallback iClickActionCallback) {
        // The demo info has no next action, so confirm only logs; calling showLaunchWarningDialog
        // directly skips the next-action check in showAppLaunchWarning.
        ThirdPartyAppLaunchWarningDialogInfo info = new ThirdPartyAppLaunchWarningDialogInfo();
        info.setAppName("示例应用");
        info.setClickState(3);
        info.setPlaceId(1);
        info.setClickActionCallback(iClickActionCallback);

        showLaunchWarningDialog(info);
    }

    /**
     * 日志输出
     */
    public final void logDialog(String log) {
        // All dialog logs share one tag, so the whole flow can be filtered together.
        WMRLog.i("WMR_提示弹窗", log);
    }

}
