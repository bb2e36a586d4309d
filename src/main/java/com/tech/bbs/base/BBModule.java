/*
 * Base for modules that create their implementation lazily. The first getIModuleImpl call builds
 * it through getModuleImpl, and later calls return the same object. The volatile field plus a
 * re-check inside the synchronized method lets only one of several concurrent first calls create
 * it. The defaults report not debug and necessary, and the module version comes from
 * getVersionCode.
 */
package com.tech.bbs.base;

import java.util.Map;

public abstract class BBModule<T> implements IBBModule<T> {

    private volatile T module;

    private String hostChannel;

    private synchronized void initService() {
        if (module != null) {
            return;
        }
        // A null result leaves the field empty, so the next getIModuleImpl tries again.
        module = getModuleImpl();
    }

    @Override
    public String getHostChannel() {
        return hostChannel;
    }

    @Override
    public T getIModuleImpl() {
        if (module == null) {
            initService();
        }
        return module;
    }

    @Override
    public int getModuleVersion() {
        return getVersionCode();
    }

    protected abstract T getModuleImpl();

    public Map<String, String> getSdkVersions() {
        return null;
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public boolean isNecessary() {
        return true;
    }

    @Override
    public void setHostChannel(String channel) {
        hostChannel = channel;
    }
}
