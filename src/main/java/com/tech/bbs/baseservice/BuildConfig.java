package com.tech.bbs.baseservice;

/**
 * 基础服务库的构建信息（库模块构建时生成的 BuildConfig）；版本号与 BaseServiceConfig.getVersionName 的 4.6.0 对应
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.tech.bbs.baseservice";
    public static final int sdkVersionCode = 460;
}
