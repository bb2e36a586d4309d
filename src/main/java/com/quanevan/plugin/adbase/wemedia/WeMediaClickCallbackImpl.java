/*
 * Handles click actions for one WeMediaData item. actionState stores the proceed and cancel
 * runnables the caller passes in, then picks a path by action code. Codes 2 and 3 run proceed at
 * once. Code 4 starts a download after network and mobile-data checks, which may show a
 * verification dialog. Code 5 shows a downloading toast, and code 1 may show a market tip instead
 * of proceeding. The runnables stay in fields, so later calls to invokeProceedAction or
 * invokeCancelAction, including calls from the registry, run the ones from the latest action.
 */
package com.quanevan.plugin.adbase.wemedia;

import com.quanevan.app.App;
import com.quanevan.managers.FlowSettings;
import com.quanevan.managers.verify.VerifyFactory;
import com.quanevan.plugin.adbase.R;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.baseservice.bean.WeMediaData;
import com.tech.bbs.baseservice.plugins.helper.BizMarketTipHelper;
import com.tech.bbs.baseservice.plugins.wemedia.IWeMediaClickCallback;
import com.tech.bbs.utils.NetUtil;
import com.tech.bbs.utils.ToastUtil;

import java.util.Map;

public class WeMediaClickCallbackImpl implements IWeMediaClickCallback {
    private WeMediaData weMediaData;
    private Runnable proceedAction;
    private Runnable cancelAction;

    public WeMediaClickCallbackImpl(WeMediaData weMediaData) {
        this.weMediaData = weMediaData;
    }

    @Override
    public boolean filterCallback() {
        return false;
    }

    @Override
    public void actionState(int action, Map<String, String> extStrInfo, Runnable proceedAction, Runnable cancelAction) {
        // These are stored before the switch so that asynchronous results, such as the
        // verification dialog, run this action's runnables. An unknown action code stores them and
        // does nothing else.
        this.proceedAction = proceedAction;
        this.cancelAction = cancelAction;

        switch (action) {
            case 4:
                LogUtil.e("WeMediaClickCallbackImpl", "下载");
                startDownload();
                break;
            case 5:
                LogUtil.e("WeMediaClickCallbackImpl", "下载中");
                showDownloadingToast();
                break;
            case 2:
                LogUtil.e("WeMediaClickCallbackImpl", "安装app");
                invokeProceedAction();
                break;
            case 3:
                LogUtil.e("WeMediaClickCallbackImpl", "打开app");
                invokeProceedAction();
                break;
            case 1:
                LogUtil.e("WeMediaClickCallbackImpl", "跳转市场");
                handleMarketJump(extStrInfo);
                break;
        }
    }

    private void handleMarketJump(Map<String, String> extStrInfo) {
        // With no extra info there is nothing to check for silent download or a tip, so it
        // proceeds directly.
        if (extStrInfo == null || extStrInfo.isEmpty()) {
            invokeProceedAction();
            return;
        }
        String isSupportSilentDownload = extStrInfo.get("isSupportSilentDownload");
        // Only the exact string "1" skips the tip. An absent key or any other value goes to the
        // tip check.
        if ("1".equals(isSupportSilentDownload)) {
            invokeProceedAction();
        } else {
            String appKey = extStrInfo.get("appKey");
            String appName = extStrInfo.get("appName");
            // When a tip is shown, proceed is not run here. The stored runnable stays available
            // for a later invoke call.
            if (BizMarketTipHelper.getInstance().isShow(appKey, weMediaData.getPlaces())) {
                BizMarketTipHelper.getInstance().show(appKey, appName, weMediaData.getPlaces());
            } else {
                invokeProceedAction();
            }
        }
    }

    private void startDownload() {
        // With no active network it shows a toast and runs neither runnable, so the action neither
        // proceeds nor cancels.
        if (!NetUtil.isNetActive()) {
            ToastUtil.showToastShort(R.string.no_network);
            return;
        }
        // String.valueOf(16) is "16", so that place proceeds without the mobile-data check.
        if (String.valueOf(16).equals(weMediaData.getPlaces())) {
            invokeProceedAction();
        } else {
            // Verification happens only on metered traffic with the flow setting enabled. A
            // successful dialog runs proceed and a failed one runs cancel.
            if (NetUtil.isUseTraffic() && FlowSettings.instance.isFlowVerifyEnabled()) {
                VerifyFactory.createVerifyBuilder()
                        .setTitleKind(6)
                        .setRequestVoice(false)
                        .addSuccessListener(this::onVerifySuccess)
                        .addFailListener(this::onVerifyFail)
                        .show(App.getInstance().getTopActivity());
            } else {
                invokeProceedAction();
            }
        }
    }

    /**
     * The boolean argument is ignored; this path always cancels.
     */
    private void onVerifyFail(boolean success) {
        invokeCancelAction();
    }

    private void onVerifySuccess(boolean success) {
        invokeProceedAction();
    }

    private void showDownloadingToast() {
        ToastUtil.showToastShort(R.string.bb_downloading);
    }

    /**
     * Public so the registry can trigger it. It does nothing until actionState has stored a
     * runnable.
     */
    public void invokeCancelAction() {
        if (cancelAction != null) {
            cancelAction.run();
        }
    }

    public void invokeProceedAction() {
        if (proceedAction != null) {
            proceedAction.run();
        }
    }
}
