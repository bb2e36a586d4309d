/*
 * Passes results from app-side UI to the game, because the game cannot receive them directly. A
 * verify dialog's outcome is turned into JSON and posted on an RxBus tag. The network type is sent
 * to the game through the engine callback, and once a listener is registered it is sent again on
 * each network change. Media callback JSON is forwarded on its own RxBus tag. The single instance
 * keeps the network listener, so it is registered at most once.
 */
package com.quanevan.managers;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quanevan.app.App;
import com.quanevan.bean.WebViewParentCheckResultBean;
import com.google.gson.Gson;
import com.tech.bbs.base.manager.NetChangeManager;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.baseservice.module.verify.IVerifyCompleteListener;
import com.tech.bbs.baseservice.module.verify.IVerifyFailListener;
import com.tech.bbs.baseservice.module.verify.IVerifySuccessListener;
import com.tech.bbs.engine.EngineCallbackManager;
import com.tech.bbs.utils.NetUtil;
import com.tech.bbs.utils.RxBus;

import com.quanevan.managers.verify.VerifyFactory;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 *
 * App端ui显示在游戏之上，游戏内部无法处理其回调数据，因此将app端的数据回调给游戏
 */
public class GlobalPlatformCallbackManager2 {

    private static final String TAG = "GlobalPlatformCallbackManager";
    /**
     * Created on the first getInstance call and then reused.
     */
    private static GlobalPlatformCallbackManager2 instance;
    private NetChangeManager.NetChangeListener netChangeListener;

    public static GlobalPlatformCallbackManager2 getInstance() {
        if (instance == null) {
            instance = new GlobalPlatformCallbackManager2();
        }
        return instance;
    }

    /**
     * Wraps the callback name and result in a bean, serialises it with Gson and posts the string
     * under the WEBVIEW_PARENT_VERIFY tag. An empty or null name is logged and nothing is posted.
     */
    private void postVerifyResult(String callbackName, boolean result) {
        if (TextUtils.isEmpty(callbackName)) {
            LogUtil.e(TAG, "callbackName is null");
            return;
        }
        WebViewParentCheckResultBean ret = new WebViewParentCheckResultBean();
        ret.setCallMethodName(callbackName);
        ret.setResult(result);
        RxBus.get().post("WEBVIEW_PARENT_VERIFY", new Gson().toJson(ret));
    }

    public void showVerify(String title, String callbackName) {
        // Shared by the three listeners below; it starts false, so a dialog that completes without
        // success or failure reports false.
        AtomicBoolean result = new AtomicBoolean();

        VerifyFactory.createVerifyBuilder()
                .setTitleKind(1)
                .setRequestVoice(false)
                .setTitle(title)
                .setRequestCode(8415)
                .addSuccessListener(new IVerifySuccessListener() {
                    @Override
                    public void onVerifySuccess(boolean isAgeFilterMode) {
                        result.set(true);
                    }
                })
                .addFailListener(new IVerifyFailListener() {
                    @Override
                    public void onVerifyFail(boolean isAgeFilterMode) {
                        result.set(false);
                    }
                })
                .addCompleteListener(new IVerifyCompleteListener() {
                    @Override
                    public void onVerifyComplete() {
                        // Posts whatever success or fail last stored, so the complete callback
                        // must come after them for the result to be accurate.
                        postVerifyResult(callbackName, result.get());
                    }
                })
                .show(App.getInstance().getTopActivity());
    }

    /**
     * The current network type is sent on every call, whatever the flag.
     */
    public void postNetState(boolean needCallGame) {
        LogUtil.i("EngineManager", "postNetStateToGame：" + needCallGame);
        EngineCallbackManager.gameCallback("CommonCallback", "NetState", NetUtil.getNetworkType());
        // Only the first call with true registers a listener; later calls reuse it.
        if (needCallGame && netChangeListener == null)
            NetChangeManager.getInstance().registerListener(netChangeListener = new NetChangeManager.NetChangeListener() {
                @Override
                public void onNetChange(Context context, Intent intent, int connectionState) {
                    LogUtil.i("EngineManager", "onNetChange");
                    // Sends the same callback and method names as the direct call above, so the
                    // game gets each change in the same form.
                    EngineCallbackManager.gameCallback("CommonCallback", "NetState", NetUtil.getNetworkType());
                }
            });
    }

    /**
     * The JSON is forwarded unchanged under the WEMEDIA_CALLBACK tag.
     */
    public void postWemediaCallback(String callbackJson) {
        RxBus.get().post("WEMEDIA_CALLBACK", callbackJson);
    }


}
