/*
 * Passes platform events on to other parts of the app. Web-view requests for loading, offline and
 * parent verification are posted as RxBus events, while network state goes to the game engine
 * through EngineCallbackManager. parentCheck opens the verify flow on the top activity and posts
 * its result as JSON on "WEBVIEW_PARENT_VERIFY" under the caller's callback name. The only stored
 * state is the network listener, which is registered at most once and then reused for the life of
 * this singleton.
 */
package com.tech.bbs.baseservice.manager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.manager.NetChangeManager;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.baseservice.bean.AsynchronousCallbackResultBean;
import com.tech.bbs.baseservice.module.verify.IVerifyFailListener;
import com.tech.bbs.baseservice.module.verify.IVerifySuccessListener;
import com.tech.bbs.baseservice.plugins.helper.BizVerifyHelper;
import com.tech.bbs.baseservice.plugins.interfaces.IVerify;
import com.tech.bbs.engine.EngineCallbackManager;
import com.tech.bbs.utils.NetUtil;
import com.tech.bbs.utils.RxBus;

/**
 * 全局平台回调管理
 * 管理成人验证、显示/隐藏加载、显示离线、网络状态回调等
 */
public class GlobalPlatformCallbackManager {

    private static GlobalPlatformCallbackManager INSTANCE;

    private static final String TAG = "GlobalPlatformCallbackManager";

    /**
     * Becomes non-null once postNetStateToGame(true) has registered a listener, and also serves as
     * the flag that blocks a second registration.
     */
    private NetChangeManager.NetChangeListener netChangeListener;

    public static GlobalPlatformCallbackManager get() {
        if (INSTANCE == null) {
            INSTANCE = new GlobalPlatformCallbackManager();
        }
        return INSTANCE;
    }

    /**
     * 展示成人验证
     *
     * @param title        标题
     * @param callbackName 回调名字
     */
    public void parentCheck(String title, String callbackName) {
        // When the verify module is disabled, nothing is shown and no result is posted, so
        // callbackName gets no answer.
        if (BizVerifyHelper.getInstance().isModuleEnable()) {
            IVerify.Builder builder = new IVerify.Builder().setTitleKind(1)
                    .setRequestVoice(BizVerifyHelper.getInstance().isBizVerifyRequestVoice())
                    .setTitle(title).setIsFromH5(true)
                    .addSuccessListener(new IVerifySuccessListener() {
                        @Override
                        public void onVerifySuccess(boolean flag) {
                            // Success and failure both end in sendVerifyResult. Neither flag nor
                            // isCancel is passed on, so a cancel reports the same false as a
                            // failed check.
                            sendVerifyResult(callbackName, true);
                        }
                    })
                    .addFailListener(new IVerifyFailListener() {
                        @Override
                        public void onVerifyFail(boolean isCancel) {
                            sendVerifyResult(callbackName, false);
                        }
                    });
            BizVerifyHelper.getInstance().showVerify(BBHelper.getTopActivity(), builder);
        }
    }

    private void sendVerifyResult(String callMethodName, boolean isSuccess) {
        if (TextUtils.isEmpty(callMethodName)) {
            LogUtil.e(TAG, "callbackName is null");
            return;
        }
        // The receiver gets this bean as JSON: for example, callMethodName set to the callback
        // name and result true on success.
        AsynchronousCallbackResultBean resultBean = new AsynchronousCallbackResultBean();
        resultBean.setCallMethodName(callMethodName);
        resultBean.setResult(isSuccess);
        RxBus.get().post("WEBVIEW_PARENT_VERIFY", new Gson().toJson(resultBean));
    }

    /**
     * 展示加载中
     */
    public void showLoading() {
        // One topic carries true to show and false to hide, so subscribers branch on the boolean.
        RxBus.get().post("WEBVIEW_LOADING_LOGIC", true);
    }

    /**
     * 隐藏加载中
     */
    public void hideLoading() {
        RxBus.get().post("WEBVIEW_LOADING_LOGIC", false);
    }

    /**
     * 展示离线/断网界面
     */
    public void showOffline() {
        RxBus.get().post("WEBVIEW_SHOW_OFFLINE", true);
    }

    public void postWeMediaInfo(String json) {
        RxBus.get().post("WEMEDIA_CALLBACK", json);
    }

    /**
     * 发送网络状态给游戏
     */
    public void postNetStateToGame(boolean isNeedListener) {
        // The current network type is sent right away, whatever the argument. With true, the
        // listener below also sends NetUtil.getNetworkType() again on each change, rather than the
        // netWorkType argument it receives.
        LogUtil.i("EngineManager", "postNetStateToGame：" + isNeedListener);
        // 先发一次 关于网络状态的信息
        EngineCallbackManager.gameCallback("CommonCallback", "NetState", NetUtil.getNetworkType());
        // 再监听后续的网络状态信息变化
        if (isNeedListener && netChangeListener == null) {
            // Only the first call with true registers a listener; later calls reuse it.
            NetChangeManager.getInstance().addNetChangeListener(netChangeListener = new NetChangeManager.NetChangeListener() {
                @Override
                public void onNetChange(Context context, Intent intent, int netWorkType) {
                    // 网络状态变化
                    LogUtil.i("EngineManager", "onNetChange");
                    EngineCallbackManager.gameCallback("CommonCallback", "NetState", NetUtil.getNetworkType());
                }
            });
        }
    }

}
