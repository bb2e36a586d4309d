/*
 * Registers the LogModuleImpl singleton as the Logger implementation of a BBModule whose
 * isNecessary is false; the descriptive getters return null, 0, false or an empty array, and
 * setHostChannel and release do nothing.
 */
package com.tech.bbs.base.baseproxy;

import com.tech.android.base.module.Logger;
import com.tech.bbs.base.BBModule;

public class BaseLogModule extends BBModule<Logger> {

    @Override
    public Logger getModuleImpl() {
        return LogModuleImpl.getInstance();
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
    public String desc() {
        return null;
    }

    @Override
    public String[] listDependencies() {
        return new String[0];
    }

    @Override
    public int getVersionCode() {
        return 0;
    }

    @Override
    public String getVersionName() {
        return null;
    }

    @Override
    public String getHostChannel() {
        return null;
    }

    @Override
    public void setHostChannel(String channel) {

    }

    @Override
    public void release() {

    }

    @Override
    public boolean isDebug() {
        return false;
    }
}
