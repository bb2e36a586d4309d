/*
 * Registers the debug system as a BBModule: it reports a fixed name, version 2.1.1 with code
 * 20101, no dependencies and no description, does nothing on release, and hands out the shared
 * DebugSystemImpl.INSTANCE as its implementation.
 */
package com.ralbetec.jalnoren.ds;

import com.ralbetec.jalnoren.base.BBModule;
import com.ralbetec.jalnoren.ds.base.base.IDebugSystem;

public class DebugSystemModule extends BBModule<IDebugSystem> {
    @Override
    public String getModuleName() {
        return "调试插件";
    }

    @Override
    public String getVersionName() {
        return "2.1.1";
    }

    @Override
    public int getVersionCode() {
        return 20101;
    }

    @Override
    public String[] listDependencies() {
        return new String[0];
    }

    @Override
    public String desc() {
        return null;
    }

    @Override
    public void release() {

    }

    @Override
    protected IDebugSystem getModuleImpl() {
        return DebugSystemImpl.INSTANCE;
    }
}
