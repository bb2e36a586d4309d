/*
 * Module descriptor that registers the Unity engine with the host's module system. It reports a
 * fixed name, version 0, not debug, not necessary and no dependencies, and it supplies the
 * BBUnityEngine singleton as its implementation.
 */
package com.ralbetec.jalnoren.unity;

import com.ralbetec.android.base.IModule;
import com.ralbetec.jalnoren.engine.template.IEngine;

public class BBUnityModule implements IModule<IEngine> {
    static BBUnityModule module = new BBUnityModule();

    @Override
    public String getModuleName() {
        return "SDK_Unity";
    }

    @Override
    public int getModuleVersion() {
        return 0;
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public void release() {

    }

    @Override
    public String desc() {
        return "Unity2019引擎";
    }

    @Override
    public boolean isNecessary() {
        return false;
    }

    @Override
    public String[] listDependencies() {
        return new String[0];
    }

    @Override
    public void setHostChannel(String s) {

    }

    @Override
    public String getHostChannel() {
        return null;
    }

    @Override
    public IEngine getIModuleImpl() {
        return BBUnityEngine.getInstance();
    }

    public static BBUnityModule getInstance() {
        return module;
    }
}
