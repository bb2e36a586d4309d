package com.tech.bbs.baseservice.template;

import android.app.Activity;

/**
 * 进程被系统回收后重启时的处理器，由应用设置给 BBAppHelper
 */
public interface IProcessRestartHandler {

    /**
     * @param activity 出现被回收的Activity
     * @return 是否已处理
     */
    boolean onProcessRestart(Activity activity);
}
