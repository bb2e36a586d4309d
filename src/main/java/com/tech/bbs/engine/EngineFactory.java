/*
 * Resolves which engine implementation receives calls. The choice is either the module
 * implementation supplied by BaseManagerTemplate or the Cocos2d-x and Unity managers, selected by
 * engine type. It also records which engine type the current activity uses, under a key owned by
 * whoever registered it.
 */
package com.tech.bbs.engine;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tech.bbs.engine.constants.EngineType;
import com.tech.bbs.engine.template.BaseEngineView;
import com.tech.bbs.engine.template.IEngine;

public class EngineFactory extends BaseManagerTemplate<IEngine> {
    private static String activityEngineKey;
    /**
     * A value of 0 means no activity engine is registered.
     */
    private static int activityEngineType;
    private static EngineFactory instance = new EngineFactory();

    public static void clearActivityEngine(String engineKey) {
        // Only the key that registered the engine can clear it, so an older owner cannot wipe a
        // newer registration.
        if (TextUtils.equals(activityEngineKey, engineKey)) {
            activityEngineKey = null;
            activityEngineType = 0;
        }
    }

    public static BaseEngineView createEngineView(Context context) {
        IEngine engine = getEngine();
        if (engine == null) {
            return null;
        }
        return engine.createEngineView(context);
    }

    @Nullable
    public static IEngine getActivityEngine() {
        int engineType = activityEngineType;
        if (engineType == 0) {
            return null;
        }
        if (engineType == EngineType.TYPE_COCOS_2DX) {
            return Cocos2dxEngineManager.getEngine();
        }
        // Any nonzero type other than Cocos2d-x or Unity yields null.
        return engineType == EngineType.TYPE_UNITY ? UnityEngineManager.getEngine() : null;
    }

    public static IEngine getEngine() {
        return instance.getImpl();
    }

    public static void setActivityEngine(int engineType, String engineKey) {
        activityEngineType = engineType;
        activityEngineKey = engineKey;
    }

    @Override
    protected IEngine getDefaultModule() {
        return null;
    }

    @Override
    protected String getModuleName() {
        return "SDK_Engine";
    }

    public static IEngine getEngine(int engineType) {
        // TYPE_AUTO prefers the module implementation, then Cocos2d-x, then Unity, and returns
        // null if none is available.
        if (engineType == EngineType.TYPE_AUTO) {
            IEngine engine = getEngine();
            if (engine == null) {
                engine = Cocos2dxEngineManager.getEngine();
            }
            return engine == null ? UnityEngineManager.getEngine() : engine;
        }
        if (engineType == EngineType.TYPE_COCOS_2DX) {
            return Cocos2dxEngineManager.getEngine();
        }
        if (engineType == EngineType.TYPE_UNITY) {
            return UnityEngineManager.getEngine();
        }
        return null;
    }

    public static BaseEngineView createEngineView(int engineType, Context context) {
        IEngine engine = getEngine(engineType);
        if (engine == null) {
            return null;
        }
        return engine.createEngineView(context);
    }
}
