/*
 * Registers a Unity engine module that auto-registers only in Unity apps and runs
 * BBUnityConfig.init() once it is registered. During SDK initialization it calls
 * FixUnityAnr.loadUnitySo() unless AppStateUtil says to skip it.
 */
package com.jalnoren.plugin.unity3d;

import android.content.Context;

import androidx.annotation.Keep;

import com.jalnoren.base.AppModule;
import com.jalnoren.base.constants.ModuleNames;
import com.jalnoren.utils.AppStateUtil;
import com.ralbetec.jalnoren.base.AppContextHolder;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.unity.BBUnityConfig;
import com.unity3d.player.FixUnityAnr;

@Keep
public class PluginUnity3d extends AppModule {

    public static final String TAG = "unity引擎";

    public PluginUnity3d(Context context) {
        super(context);
    }

    public static void showLog(String msg) {
        LogUtil.i(TAG, msg);
    }

    @Override
    public boolean autoRegister() {
        // Returns false in non-Unity apps, which keeps this module from auto-registering there.
        return AppContextHolder.isUnityApp();
    }

    @Override
    public String desc() {
        return "Unity3d引擎组件";
    }

    @Override
    protected Object getModuleImpl() {
        return this;
    }

    @Override
    public String getModuleName() {
        return ModuleNames.UNITY3D;
    }

    @Override
    public void initSDK() {
        super.initSDK();
        // super.initSDK() runs first; the load call is skipped entirely when shouldSkipUnitySo()
        // returns true.
        if (!AppStateUtil.shouldSkipUnitySo()) {
            FixUnityAnr.loadUnitySo();
        }
    }

    @Override
    public void onModuleRegistered() {
        super.onModuleRegistered();
        // Runs after the base class has handled registration.
        BBUnityConfig.init();
    }

}
