/*
 * Registers the Unity engine as an app module that auto-registers only in the main process. It
 * initialises the Unity config when registered and loads Unity's native libraries during SDK
 * initialisation.
 */
package com.quanevan.plugin.unity3d;

import android.content.Context;

import androidx.annotation.Keep;

import com.quanevan.base.AppModule;
import com.quanevan.base.constants.ModuleNames;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.unity.BBUnityConfig;
import com.unity3d.player.FixUnityAnr;

@Keep
public class PluginUnity3d extends AppModule {
    public static final String TAG = "unity引擎";

    public static void showLog(String log) {
        LogUtil.i(TAG, log);
    }

    @Override public String desc() {
        return "Unity3d引擎组件";
    }

    @Override public String getModuleName() {
        return ModuleNames.unity3dModule;
    }

    @Override public boolean autoRegister() {
        return BBHelper.isMainProcessCached();
    }

    public PluginUnity3d(Context context) {
        super(context);
    }

    /**
     * The module instance itself serves as its implementation.
     */
    @Override protected Object getModuleImpl() {
        return this;
    }

    @Override public void onModuleRegistered() {
        super.onModuleRegistered();
        BBUnityConfig.init();
    }

    /**
     * The base SDK initialisation runs before the native libraries are loaded.
     */
    @Override public void initSDK() {
        super.initSDK();
        FixUnityAnr.loadUnitySo();
    }
}
