/*
 * Module name strings built by joining the SDK prefix, an underscore and a suffix, giving
 * SDK_Engine, SDK_Cocos2dx and SDK_Unity.
 */
package com.tech.bbs.engine.constants;

public class EngineModuleName {
    private static final String HEAD_SDK = "SDK";
    private static final String MODULE_DIVIDER = "_";
    public static final String MODULE_ENGINE = HEAD_SDK + MODULE_DIVIDER + "Engine";
    public static final String MODULE_ENGINE_COCOS2DX = HEAD_SDK + MODULE_DIVIDER + "Cocos2dx";
    public static final String MODULE_ENGINE_UNITY = HEAD_SDK + MODULE_DIVIDER + "Unity";
}
