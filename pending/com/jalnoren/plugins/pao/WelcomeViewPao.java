/*
 * Singleton facade for the welcome-view plugin, fetched through BasePao by
 * AppModuleName.WelcomeView on each call. Each getter forwards to the plugin and, when it is
 * absent, returns a neutral default: false for flags, null for the loading view, and 0 for
 * resource ids.
 */
package com.jalnoren.plugins.pao;

import android.view.View;

import com.jalnoren.base.constants.AppModuleName;
import com.jalnoren.plugins.interfaces.IWelcomeView;

public final class WelcomeViewPao {
    private WelcomeViewPao() {
    }

    public final static WelcomeViewPao INSTANCE = new WelcomeViewPao();

    private IWelcomeView getPlugin() {
        return BasePao.getPlugin(AppModuleName.WelcomeView);
    }


    public final boolean canJumpLoadingVideo() {
        // Loading video cannot be skipped unless a plugin says so.
        boolean canJumpLoadingVideo = false;
        IWelcomeView plugin = getPlugin();
        if (plugin != null) {
            canJumpLoadingVideo = plugin.canJumpLoadingVideo();
        }
        return canJumpLoadingVideo;
    }

    /**
     * 获取自定义加载界面
     */
    public final View getLoadingView() {
        // Callers get null when the plugin is absent and must check before using the view.
        View view = null;
        IWelcomeView plugin = getPlugin();
        if (plugin != null) {
            view = plugin.getLoadingView();
        }
        return view;
    }

    public final int getPcLogoResId() {
        // 0 is never a valid Android resource id, so callers can test for it to tell that no logo
        // was supplied.
        int res = 0;
        IWelcomeView plugin = getPlugin();
        if (plugin != null) {
            res = plugin.getPcLogoResId();
        }
        return res;
    }

    public final int getShopErrorNetResId() {
        // Same 0 sentinel as getPcLogoResId when the plugin is absent.
        int res = 0;
        IWelcomeView plugin = getPlugin();
        if (plugin != null) {
            res = plugin.getShopErrorNetResId();
        }
        return res;
    }

    public final boolean isIntoWelcomeView() {
        // Without a plugin the app is reported as not having entered the welcome view.
        boolean isIntoWelcomeView = false;
        IWelcomeView plugin = getPlugin();
        if (plugin != null) {
            isIntoWelcomeView = plugin.isIntoWelcomeView();
        }
        return isIntoWelcomeView;
    }
}
