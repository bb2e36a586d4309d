package com.tech.bbs.baseservice.constants;

/**
 * <p>Business: 模块名称，方便定制日志相关</p>
 */
public class BBModuleName {
    /**
     * 模块文件命名来源，方便过滤查询
     */
    private static final String HEAD_SDK = "SDK";
    /**
     * 串联信息时，方便区分模块名称的分割符
     */
    private static final String MODULE_DIVIDER = "_";
    /**
     * 账号模块
     */
    public static final String MODULE_ACCOUNT = HEAD_SDK + MODULE_DIVIDER + "AccountManager";
    /**
     * 验证码模块
     */
    public static final String MODULE_VERIFY = HEAD_SDK + MODULE_DIVIDER + "VerifyFormManager";
    /**
     * 用户协议模块
     */
    public static final String MODULE_AGREEMENT = HEAD_SDK + MODULE_DIVIDER + "AgreementManager";
    /**
     * 调试功能模块
     */
    public static final String MODULE_DEBUGSYSTEM = HEAD_SDK + MODULE_DIVIDER + "DebugSystem";
    /**
     * 接入SDK的游戏引擎
     */
    public static final String MODULE_ENGINE = HEAD_SDK + MODULE_DIVIDER + "Engine";
    /**
     * 接入SDK的Unity游戏引擎
     */
    public static final String MODULE_ENGINE_UNITY = HEAD_SDK + MODULE_DIVIDER + "Unity";
    /**
     * 接入SDK的cocos2d-x游戏引擎
     */
    public static final String MODULE_ENGINE_COCOS2DX = HEAD_SDK + MODULE_DIVIDER + "Cocos2dx";
}
