/*
 * Plugs the log module into the BBModule framework: getModuleImpl hands back whatever
 * BaseLogProxy.nativeModule() returns, while the module marks itself not necessary and reports
 * null for name, channel, version name and description, version code 0 and no dependencies.
 */
package com.ralbetec.jalnoren.base.baseproxy;

import com.ralbetec.android.base.module.ILogModule;
import com.ralbetec.jalnoren.base.BBModule;

public class BaseLogModule extends BBModule<ILogModule> {


    @Override
    public ILogModule getModuleImpl() {
        // Looked up on every call; this class keeps no cached instance.
        return BaseLogProxy.nativeModule();
    }

    @Override
    public boolean isNecessary() {
        return false;
    }

    @Override
    public String getModuleName() {
        return null;
    }


    @Override
    public String getHostChannel() {
        return null;
    }

    @Override
    public String getVersionName() {
        return null;
    }

    @Override
    public int getVersionCode() {
        return 0;
    }

    @Override
    public String desc() {
        return null;
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public void setHostChannel(String hostChannel) {

    }

    @Override
    public void release() {

    }

    @Override
    public String[] listDependencies() {
        return new String[0];
    }
}
