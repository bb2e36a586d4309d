package com.jalnoren.plugin.inmobi;

import android.content.Context;

import com.jalnoren.base.AppModule;
import com.jalnoren.base.constants.ModuleNames;
import com.ralbetec.jalnoren.base.AppContextHolder;

/**
 * Inmobi module registered under ModuleNames.INMOBI, acting as its own implementation and
 * registering automatically only when AppContextHolder.isAutoRegister() is true.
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
        return AppContextHolder.isAutoRegister();
    }

    @Override
    public String desc() {
        return "Inmobi广告组件";
    }
}
