/*
 * App module that serves as its own WebViewAdBinder and registers WebViews with AdMob through
 * MobileAds.registerWebView. It auto-registers only when BBHelper reports the main process. After
 * SDK init it adds the AdMob debug page through AdMobDebugEntry.
 */
package com.quanevan.plugin.admob;

import android.content.Context;
import android.webkit.WebView;

import com.quanevan.base.AppModule;
import com.quanevan.base.constants.ModuleNames;
import com.quanevan.plugins.interfaces.WebViewAdBinder;
import com.google.android.gms.ads.MobileAds;
import com.tech.bbs.base.BBHelper;

public class PluginAdmob extends AppModule<WebViewAdBinder> implements WebViewAdBinder {

    public PluginAdmob(Context context) {
        super(context);
    }

    @Override
    public void setWebViewForAdLogic(WebView webView) {
        //向Admob注册WebView
        try {
            // Exceptions are printed and swallowed, so a failed registration never reaches the
            // caller.
            MobileAds.registerWebView(webView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected WebViewAdBinder getModuleImpl() {
        // Returns itself, so the binder the module exposes is this same object.
        return this;
    }

    @Override
    public boolean autoRegister() {
        //autoRegister = true 非子进程会自动注册
        return BBHelper.isMainProcessCached();
    }

    @Override
    public void afterSDKInit() {
        // The base afterSDKInit runs before the debug page is added.
        super.afterSDKInit();
        AdMobDebugEntry.INSTANCE.init();
    }

    @Override
    public String desc() {
        return "Admob广告组件";
    }

    @Override
    public String getModuleName() {
        return ModuleNames.admobModule;
    }

}
