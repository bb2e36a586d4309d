/*
 * Resolves the web bus box address. A BBDomain is built with defaults that depend on whether the
 * app is the international build. registerCallback then gives ConfigManager a callback that
 * re-runs refreshRealUrl, which overwrites the defaults with values from the remote entry
 * matrix_Overseas_Bus_Box_Url. Unlike the other domain classes, the constructor never calls
 * lock(), and the domain is changed after construction.
 */
package com.quanevan.base.net.domain;

import com.quanevan.bean.WebBusBoxUrl;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.baseservice.impl.ConfigManager;
import com.tech.bbs.baseservice.net.BBDomain;
import com.tech.bbs.utils.ApkUtil;

/**
 * 网页巴士车盒子
*/
public class WebBusBoxDomain {
    private static final String TAG = "WebViewBoxDomain";
    /**
     * ApkUtil.isInternationalApp() is called once for each setter while the field is initialized;
     * these defaults are not rebuilt afterwards.
     */
    private final BBDomain domain = new BBDomain.Builder()
            .setTitle("网页巴士车盒子")
            .setDevDomain(ApkUtil.isInternationalApp() ? "https://intl-webbox.beta.studioapps.example/box_6":"https://h5.dev.studioapps.example/webbox_react/#/android_5")
            .setDebugDomain(ApkUtil.isInternationalApp() ? "https://intl-webbox.beta.studioapps.example/box_6":"https://h5.beta.studioapps.example/webbox_react/#/android_5")
            .setPreDomain(ApkUtil.isInternationalApp() ?"https://intl-webbox.beta.studioapps.example/box_6":"https://h5.sim.studioapps.example/webbox_react/#/android_5")
            .setReleaseDomain(ApkUtil.isInternationalApp() ? "https://intl-webbox.studioapps.example/box_6":"https://cdnjs.studioapps.example/webbox_react/#/android_5")
            .build();

    public WebBusBoxDomain() {
    }

    public String getUrl(){
        if (domain == null){
            return "";
        }
        return domain.getUrl();
    }

    /**
     * The success flag is ignored, so the config is read again after each callback, whether the
     * request succeeded or not.
     */
    private void onRequestCallback(boolean suc) {
        LogUtil.i(TAG, "setRealUrl from request callback");
        refreshRealUrl();
    }

    /**
     * 注册请求回调业务
     */
    public void registerCallback() {
       // The method reference is bound to this instance, so ConfigManager holds a reference to it.
       ConfigManager.getInstance().addRequestCallback(this::onRequestCallback);
       // 刷新一次
       refreshRealUrl();
    }

    /**
     * 根据远程配置刷新url
     */
    public void refreshRealUrl() {
        WebBusBoxUrl webBusBoxUrl = ConfigManager.getInstance().getConfig("matrix_Overseas_Bus_Box_Url"
                , null, WebBusBoxUrl.class);
        LogUtil.i(TAG, "webBusBoxUrl " + webBusBoxUrl);
        // When the config lookup yields null, the builder's default addresses stay in place.
        if (webBusBoxUrl == null) {
            return;
        }
        LogUtil.i(TAG, "setRealUrl");
        // Dev and debug both take the remote debug value, since the bean offers no separate dev
        // value.
        domain.setDevDomain(webBusBoxUrl.getDebug());
        domain.setDebugDomain(webBusBoxUrl.getDebug());
        domain.setPreDomain(webBusBoxUrl.getPre());
        domain.setReleaseDomain(webBusBoxUrl.getRelease());
    }
}
