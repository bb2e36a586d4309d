/*
 * Hands a WebView to the WebViewAdBinder registered under an ad module name from ModuleNames,
 * through setWebViewForAdLogic; nothing happens if that module is not loaded.
 */
package com.quanevan.plugins.facade;

import android.webkit.WebView;

import com.quanevan.base.constants.ModuleNames;
import com.quanevan.plugins.interfaces.WebViewAdBinder;

public class WebViewFacade extends PluginLocator {

    public static void setAdWebView(WebView webViewInstance) {
        WebViewAdBinder plugin = (WebViewAdBinder) getPlugin(ModuleNames.admobModule);
        if (plugin != null){
            plugin.setWebViewForAdLogic(webViewInstance);
        }
    }
}
