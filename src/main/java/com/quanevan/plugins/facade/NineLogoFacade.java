/*
 * showNineLogo signals onFinish to the FinishListener registered as "NineLogo", doing nothing when
 * that module is absent.
 */
package com.quanevan.plugins.facade;

import com.quanevan.plugins.interfaces.FinishListener;

public class NineLogoFacade extends PluginLocator {
    public static void showNineLogo() {
        FinishListener plugin = (FinishListener) getPlugin("NineLogo");
        if (plugin == null) return;
        plugin.onFinish();
    }

}
