/*
 * Singleton IAiolos helper that is its own default module and answers getDeviceInitInfo with an
 * empty string.
 */
package com.tech.bbs.baseservice.plugins.helper;

import com.tech.bbs.baseservice.plugins.aiolos.IAiolos;
import com.tech.bbs.baseservice.plugins.interfaces.PluginModuleUtil;
import com.tech.bbs.baseservice.template.BaseManagerTemplate;

public class BizAiolos extends BaseManagerTemplate<IAiolos> implements IAiolos {
    private static final BizAiolos INSTANCE = new BizAiolos();

    public static IAiolos getInstance() {
        return INSTANCE.getImpl();
    }

    /**
     * Covariant return: declared as BizAiolos while still satisfying the template's IAiolos type.
     */
    @Override
    protected BizAiolos getDefaultModule() {
        return this;
    }

    @Override
    public String getDeviceInitInfo() {
        // Empty string, never null.
        return "";
    }

    @Override
    public String getModuleName() {
        // Module key, reaching PluginModuleUtil through this helper.
        return "BB_BUSINESS_Aiolos";
    }

    @Override
    public boolean isModuleEnable() {
        return PluginModuleUtil.isModuleContained(this);
    }

    @Override
    public boolean isModuleExist() {
        return PluginModuleUtil.isModuleInApp(this);
    }
}
