package com.jalnoren.plugin.inmobi;

import android.content.Context;

import com.quanevan.base.AppModule;
import com.quanevan.base.constants.ModuleNames;
import com.tech.bbs.base.BBHelper;

/**
 * Inmobi module registered under ModuleNames.INMOBI, acting as its own implementation and
 * registering automatically only when BBHelper.isMainProcessCached() is true.
 */
public class PluginInmobi extends AppModule<Object> {
    public PluginInmobi(Context context) {
        super(context);
    }

    @Override
    public String getModuleName() {
        return ModuleNames.INMOBI;
    }

    @Override
    protected Object getModuleImpl() {
        return this;
    }

    @Override
    public boolean autoRegister() {
        return BBHelper.isMainProcessCached();
    }

    @Override
    public String desc() {
        return "Inmobi广告组件";
    }
}
