/*
 * Engine adapter that builds the Unity content view and forwards game messages to Unity. Each
 * callback sends its message to the NativePluginEventHandler object through
 * UnityPlayer.UnitySendMessage, then passes the same key and message to extraEventPatch.
 * createEngineView keeps only a weak reference to the view it returns, so the patch step can reach
 * that view without keeping it alive.
 */
package com.tech.bbs.unity;

import android.content.Context;

import com.tech.android.base.util.LogUtils;
import com.tech.bbs.engine.constants.EngineType;
import com.tech.bbs.engine.template.BaseEngineView;
import com.tech.bbs.engine.template.IEngine;
import com.unity3d.player.UnityPlayer;

import java.lang.ref.WeakReference;

public class BBUnityEngine implements IEngine {
    static BBUnityEngine engine = new BBUnityEngine() ;

    public static BBUnityEngine getInstance(){
        return engine;
    }

    /**
     * Stays null until createEngineView runs; extraEventPatch checks for that before
     * dereferencing.
     */
    private WeakReference<BaseEngineView> viewReference = null;
    @Override
    public BaseEngineView createEngineView(Context context) {
        BaseEngineView engineView = UnityContentView.createContentView(context);
        viewReference = new WeakReference<>(engineView);
        return engineView;
    }

    @Override
    public void gameCallback(String method) {
        LogUtils.logFormat("EngineMessageManager"," 给游戏层发送消息  key:"+method);
        UnityPlayer.UnitySendMessage("NativePluginEventHandler", method, "");

        extraEventPatch(method,"");

    }

    @Override
    public void gameCallback(String method, String msg) {
        LogUtils.logFormat("EngineMessageManager"," 给游戏层发送消息  key:"+method+" msg:"+msg);
        UnityPlayer.UnitySendMessage("NativePluginEventHandler", method, msg);

        extraEventPatch(method,msg);
    }

    @Override
    public void commonGameCallback(String msg) {
        // The Unity method name is fixed as U3D_NCI, and that same key goes to extraEventPatch.
        UnityPlayer.UnitySendMessage("NativePluginEventHandler", "U3D_NCI", msg);
        extraEventPatch("U3D_NCI",msg);
    }

    @Override
    public void gameCallback(String typeTag, String method, String jsonStr) {
        LogUtils.logFormat("EngineMessageManager"," 给游戏层发送消息  key:"+typeTag+" msg:"+jsonStr);
        // Only typeTag is used as the Unity method name; the method argument is not passed on.
        UnityPlayer.UnitySendMessage("NativePluginEventHandler", typeTag, jsonStr);
        extraEventPatch(typeTag,jsonStr);
    }

    /**
     * Acts only on the END_SPLASH key: it pauses and then resumes the last created view, with a
     * null activity. It does nothing if no view was created yet or the view has been collected.
     */
    private void extraEventPatch(String method, String msg) {
        if("END_SPLASH".equals(method)){
            BaseEngineView engineView=viewReference == null?null:viewReference.get();
            if(engineView!=null){
                engineView.onPause(null);
                engineView.onResume(null);
            }
        }
    }

    @Override
    public int getEngineType() {
        return EngineType.TYPE_UNITY;
    }
}
