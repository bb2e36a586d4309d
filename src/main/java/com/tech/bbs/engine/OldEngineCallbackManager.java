/*
 * Sends callbacks by name to game engines chosen by engine type. Each overload without an engine
 * type sends once to Cocos2dx and once to Unity. Every path, static or through
 * OldEngineCallbackBuilder, ends in the annotated gameCallback(DynamicIPCParam, EngineMsg,
 * boolean). That method either holds the message in a single static slot, when caching is asked
 * for and the engine exists but is inactive, or clears the slot and delivers it through
 * gameCallbackImpl. A held message is delivered later only when checkGameCallbackCache is called.
 */
package com.tech.bbs.engine;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.tech.bbs.engine.constants.EngineType;
import com.tech.bbs.engine.template.IEngineCallback;
import com.tech.bbs.ipc.DynamicIPCAnnotation;
import com.tech.bbs.ipc.bean.DynamicIPCParam;

public class OldEngineCallbackManager {
    private static final String TAG = "OldEngineCallbackManager";

    /**
     * Single-slot cache: a newer held message replaces an older one, and any delivery without
     * caching clears it.
     */
    private static EngineMsg engineMsgCache;

    /**
     * Replays the held message. gameCallbackImpl clears the slot before delivering, so a second
     * call does nothing.
     */
    public static void checkGameCallbackCache() {
        if (engineMsgCache != null) {
            gameCallbackImpl(engineMsgCache);
            engineMsgCache = null;
        }
    }

    /**
     * 向两种引擎发送回调，参数默认为 "callback"
     */
    public static void gameCallback(String name) {
        // Cocos2dx gets a one-argument callback, while Unity gets the name with the value
        // "callback", a two-argument call.
        gameCallback(EngineType.TYPE_COCOS_2DX, name);
        gameCallback(EngineType.TYPE_UNITY, name, "callback");
    }

    private static void gameCallbackImpl(EngineMsg engineMsg) {
        // Any exception from looking up or calling the engine is swallowed here.
        try {
            engineMsgCache = null;
            if (engineMsg == null) {
                return;
            }
            IEngineCallback engine = EngineFactory.getEngine(engineMsg.engineType);
            if (engine != null) {
                EngineLogHelper.printLog(TAG, "给游戏层发送消息：", "paramNum = " + engineMsg.paramNum, "name = " + engineMsg.name, "key = " + engineMsg.key, "callback = " + engineMsg.value);
                // paramNum picks the engine overload. For example, new EngineMsg(type, "n", "k",
                // "v") has paramNum 3 and calls gameCallback("n", "k", "v"). A value outside 1 to
                // 3, or no engine for the type, sends nothing.
                switch (engineMsg.paramNum) {
                    case 1:
                        engine.gameCallback(engineMsg.name);
                        break;
                    case 2:
                        engine.gameCallback(engineMsg.name,engineMsg.value);
                        break;
                    case 3:
                        engine.gameCallback(engineMsg.name,engineMsg.key, engineMsg.value);
                        break;
                }
            }
        } catch (Exception e) {
        }
    }

    private static DynamicIPCParam getCommonIPCParam() {
        // Without multi-process callbacks enabled, the static overloads pass a null param.
        if (EngineHelper.multiProcessCallbackEnable()) {
            DynamicIPCParam dynamicIPCParam = new DynamicIPCParam();
            dynamicIPCParam.processTag = "BBGameProcess";
            return dynamicIPCParam;
        }
        return null;
    }

    public static OldEngineCallbackBuilder newBuilder() {
        return new OldEngineCallbackBuilder();
    }

    @Keep
    public static class EngineMsg{
        public EngineMsg(int engineType, String name) {
            this(engineType, name, null, null, 1);
        }

        public EngineMsg(int engineType, String name, String value) {
            this(engineType, name, null, value, 2);
        }
        public EngineMsg(int engineType, String name, String key, String value) {
            this(engineType, name, key, value, 3);
        }

        /**
         * paramNum must match which of name, key and value are meant to be sent; the shorter
         * constructors set it to 1, 2 or 3.
         */
        public EngineMsg(int engineType, String name, String key, String value, int paramNum) {
            this.engineType = engineType;
            this.name = name;
            this.key = key;
            this.value = value;
            this.paramNum = paramNum;
        }

        int engineType;
        int paramNum;
        String name;
        String key;
        String value;
    }


    /**
     * 自定义回调
     *
     * @param name:  回调方法名
     * @param value: 回调参数
     */
    public static void gameCallback(String name, String value) {
        gameCallback(EngineType.TYPE_COCOS_2DX, name, value);
        gameCallback(EngineType.TYPE_UNITY, name, value);
    }

    public static void gameCallback(String name, String key, String value) {
        gameCallback(EngineType.TYPE_COCOS_2DX, name, key, value);
        gameCallback(EngineType.TYPE_UNITY, name, key, value);
    }

    public static void gameCallback(int engineType, String name) {
        // The static overloads always pass cacheEnable as false, so they deliver at once and clear
        // any held message.
        gameCallback(getCommonIPCParam(), new EngineMsg(engineType, name), false);
    }

    public static void gameCallback(int engineType, String name, String value) {
        gameCallback(getCommonIPCParam(), new EngineMsg(engineType, name, value), false);
    }

    public static void gameCallback(int engineType, String name, String key, String value) {
        gameCallback(getCommonIPCParam(), new EngineMsg(engineType, name, key, value), false);
    }

    @DynamicIPCAnnotation(async = true, isDynamic = true)
    public static void gameCallback(DynamicIPCParam paramBean, EngineMsg engineMsg, boolean cacheEnable) {
        if (engineMsg == null) {
            return;
        }
        // A message is held only when caching is requested, the engine exists and it is not
        // active. For example, a builder with enableCache(true) that calls while the game is
        // paused stores the message until checkGameCallbackCache runs.
        if (cacheEnable && EngineCallbackManager.isEngineCreate() && !EngineCallbackManager.isEngineActive()) {
            engineMsgCache = engineMsg;
            EngineLogHelper.printLog(TAG, "缓存游戏消息（游戏已暂停）：", "paramNum = " + engineMsg.paramNum, "name = " + engineMsg.name, "key = " + engineMsg.key, "callback = " + engineMsg.value);
            return;
        }
        engineMsgCache = null;
        gameCallbackImpl(engineMsg);
    }

    public static OldEngineCallbackBuilder getActiveCallback() {
        OldEngineCallbackBuilder builder = new OldEngineCallbackBuilder();
        builder.setProcessTag("BBGameProcess");
        return builder;
    }

    public static OldEngineCallbackBuilder getCallbackByProcessName(String processName) {
        OldEngineCallbackBuilder builder = new OldEngineCallbackBuilder();
        builder.setProcessName(processName);
        return builder;
    }

    /**
     * Unlike the other factories, this returns the EngineCallbackManager builder, not an
     * OldEngineCallbackBuilder.
     */
    public static EngineCallbackManager.EngineCallbackBuilder getCallbackByTag(String processTag) {
        EngineCallbackManager.EngineCallbackBuilder builder = new EngineCallbackManager.EngineCallbackBuilder();
        builder.setProcessTag(processTag);
        return builder;
    }

    public static class OldEngineCallbackBuilder {

        private String processTag;
        private String processName;
        /**
         * Off by default, so builder calls deliver immediately unless enableCache(true) is set.
         */
        private boolean cacheEnable = false;

        private DynamicIPCParam getIPCParam() {
            // A param is built when a tag or a process name is set. A builder with nothing set
            // yields null.
            if (!TextUtils.isEmpty(processTag) || !TextUtils.isEmpty(processName)) {
                DynamicIPCParam dynamicIPCParam = new DynamicIPCParam();
                dynamicIPCParam.processTag = processTag;
                dynamicIPCParam.targetProcessName = processName;
                // Params built by the builder are marked async, while getCommonIPCParam does not
                // set this field.
                dynamicIPCParam.async = true;
                return dynamicIPCParam;
            }
            return null;
        }

        public OldEngineCallbackBuilder enableCache(boolean cacheEnable) {
            this.cacheEnable = cacheEnable;
            return this;
        }

        public void gameCallback(String name) {
            gameCallback(EngineType.TYPE_COCOS_2DX, name);
            // Same split as the static form: one argument for Cocos2dx, and "callback" as the
            // value for Unity.
            gameCallback(EngineType.TYPE_UNITY, name,"callback");
        }
        public OldEngineCallbackBuilder setProcessName(String processName) {
            this.processName = processName;
            return this;
        }

        public OldEngineCallbackBuilder setProcessTag(String processTag) {
            this.processTag = processTag;
            return this;
        }

        /**
         * 自定义回调
         *
         * @param name: 回调方法名
         * @param value: 回调参数
         */
        public void gameCallback(String name, String value) {
            gameCallback(EngineType.TYPE_COCOS_2DX, name, value);
            gameCallback(EngineType.TYPE_UNITY, name, value);
        }

        public void gameCallback(String name, String key, String value) {
            gameCallback(EngineType.TYPE_COCOS_2DX, name, key, value);
            gameCallback(EngineType.TYPE_UNITY, name, key, value);
        }
        public void gameCallback(int engineType, String name) {
            OldEngineCallbackManager.gameCallback(getIPCParam(), new EngineMsg(engineType, name), cacheEnable);
        }

        public void gameCallback(int engineType, String name, String value) {
            OldEngineCallbackManager.gameCallback(getIPCParam(), new EngineMsg(engineType, name, value), cacheEnable);
        }

        public void gameCallback(int engineType, String name, String key, String value) {
            OldEngineCallbackManager.gameCallback(getIPCParam(), new EngineMsg(engineType, name, key, value), cacheEnable);
        }
    }
}
