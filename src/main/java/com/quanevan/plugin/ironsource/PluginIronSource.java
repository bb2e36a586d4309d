/*
 * Declares the IronSource ad module as an app module with a description and a fixed module name.
 * It adds no behavior of its own and returns itself as its implementation.
 */
package com.quanevan.plugin.ironsource;

import android.content.Context;

import com.quanevan.base.AppModule;
import com.quanevan.base.constants.ModuleNames;

public class PluginIronSource extends AppModule<Object> {


    public PluginIronSource(Context mContext) {
        super(mContext);
    }

    @Override
    public String desc() {
        return "IronSource广告";
    }

    @Override
    protected Object getModuleImpl() {
        return this;
    }

    @Override
    public String getModuleName() {
        return ModuleNames.ironSourceModule;
    }
}
