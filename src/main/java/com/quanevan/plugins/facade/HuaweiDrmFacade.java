/*
 * initDrm calls onStart on the module registered as PLUGIN_NAME, treated as an InitListener, and
 * does nothing when that module is absent.
 */
package com.quanevan.plugins.facade;

import com.quanevan.plugins.interfaces.InitListener;

public class HuaweiDrmFacade extends PluginLocator {
    private static final String PLUGIN_NAME = "HuaweiDrm";

    public static void initDrm() {
        InitListener plugin = (InitListener) getPlugin(PLUGIN_NAME);
        if (plugin == null) return;
            plugin.onStart();
    }
}
