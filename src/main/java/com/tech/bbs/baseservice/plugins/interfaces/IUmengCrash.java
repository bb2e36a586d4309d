package com.tech.bbs.baseservice.plugins.interfaces;

import com.tech.bbs.base.modules.CrashReporter;

/**
 * 友盟相关
 */
public interface IUmengCrash extends CrashReporter, IBasePlugin {

    // 打印日志
    void printLog(int priority, String tag, String msg);
}
