/*
 * Module descriptor for the Unity engine, kept as one shared instance. It is named SDK_Unity, is
 * optional, lists no dependencies and reports version 0. The host channel is not stored:
 * setHostChannel ignores its argument and getHostChannel returns null.
 */
package com.tech.bbs.unity;

import com.tech.android.base.Module;
import com.tech.bbs.engine.template.IEngine;

public class BBUnityModule implements Module<IEngine> {
   static  BBUnityModule module = new BBUnityModule();

    public static BBUnityModule getInstance(){

        return module;
    }

    @Override
    public String desc() {
        return "Unity2019引擎";
    }

    @Override
    public int getModuleVersion() {
        return 0;
    }

    @Override
    public String getModuleName() {
        return "SDK_Unity";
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
    public void release() {

    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public IEngine getIModuleImpl() {
        // Every call returns the same BBUnityEngine singleton, so all users of this module share
        // one engine.
        return BBUnityEngine.getInstance();
    }

    @Override
    public String getHostChannel() {
        return null;
    }

    @Override
    public void setHostChannel(String channel) {

    }
}
