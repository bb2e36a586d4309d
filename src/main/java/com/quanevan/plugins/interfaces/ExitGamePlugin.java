/*
 * Contract for the exit flow: an exit dialog with a boolean result, analytics for it, handling
 * after the exit, and button navigation driven by WeMediaData.
 */
package com.quanevan.plugins.interfaces;

import com.tech.bbs.baseservice.bean.WeMediaData;

public interface ExitGamePlugin {

    void setExitGameAnalysis(int type,String actionType,String page,String action);

    /**
     * 显示退出提示框
     */
    boolean showExitGameDialog();

    /**
     * 退出游戏跳去小程序后的处理
     */
    void exitGameForSuperApp();

    /**
     * 弹框 点击按钮统一跳转
     *
     */
    void weMediaNext(WeMediaData data);


}
