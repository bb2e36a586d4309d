/*
 * Bridges the host's IEngine abstraction to Unity by sending every message through
 * UnityPlayer.UnitySendMessage to the NativePluginEventHandler object. After each send,
 * extraEventPatch checks the key, and for END_SPLASH it pauses and then resumes the engine
 * container view that was last created. That view is held only weakly, and one shared instance is
 * exposed through getInstance.
 */
package com.ralbetec.jalnoren.unity;

import android.content.Context;

import com.ralbetec.android.base.util.LogHelper;
import com.ralbetec.jalnoren.engine.template.BaseEngineView;
import com.ralbetec.jalnoren.engine.template.IEngine;
import com.unity3d.player.UnityPlayer;

import java.lang.ref.WeakReference;

public class BBUnityEngine implements IEngine {

    /**
     * Created eagerly, and it is the same instance that BBUnityModule.getIModuleImpl returns.
     */
    static BBUnityEngine engine = new BBUnityEngine();

    //引擎容器view
    private WeakReference<BaseEngineView> viewReference = null;

    public static BBUnityEngine getInstance() {
        return engine;
    }

    //发送通用消息
    @Override
    public void commonGameCallback(String data) {
        // Generic messages always go to the fixed Unity method U3D_NCI, with the data as its
        // argument.
        UnityPlayer.UnitySendMessage("NativePluginEventHandler", "U3D_NCI", data);
        extraEventPatch("U3D_NCI",data);
    }


    //创建引擎容器
    @Override
    public BaseEngineView createEngineView(Context context) {
        UnityContentView unityContentView = UnityContentView.createContentView(context);
        // Each call replaces the reference, so only the most recently created view gets the
        // END_SPLASH pause/resume.
        viewReference = new WeakReference<>(unityContentView);
        return unityContentView;
    }

    @Override
    public void gameCallback(String key) {

        LogHelper.log("EngineMessageManager", " 给游戏层发送消息  key:" + key);
        UnityPlayer.UnitySendMessage("NativePluginEventHandler", key, "");
        extraEventPatch(key,"");
    }

    @Override
    public void gameCallback(String key, String value) {
        LogHelper.log("EngineMessageManager", " 给游戏层发送消息  key:" + key + " msg:" + value);
        UnityPlayer.UnitySendMessage("NativePluginEventHandler", key, value);
        extraEventPatch(key,value);
    }

    @Override
    public void gameCallback(String key, String callbackID, String value) {
        LogHelper.log("EngineMessageManager", " 给游戏层发送消息  key:" + key + " msg:" + value);
        UnityPlayer.UnitySendMessage("NativePluginEventHandler", key, value);
        extraEventPatch(key,value);
    }


    /**
     * 收到 END_SPLASH 时，暂停并恢复引擎容器view
     */
    private void extraEventPatch(String key, String extraData){
        if ("END_SPLASH".equals(key)){
            // Null when createEngineView never ran or the view has been garbage-collected, and in
            // both cases the patch does nothing.
            BaseEngineView engineView =  viewReference == null ? null : viewReference.get();
            if (engineView != null){
                engineView.onPause(null);
                engineView.onResume(null);
            }

        }
    }


}
