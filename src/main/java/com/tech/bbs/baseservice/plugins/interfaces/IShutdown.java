package com.tech.bbs.baseservice.plugins.interfaces;

import com.tech.bbs.baseservice.bean.WeMediaData;

/**
 * 退出
 */
public interface IShutdown extends IBasePlugin {

    /**
     * 弹出退出游戏弹窗
     */
    void showExitGameDialog();

    /**
     * 退出游戏（超级应用）
     */
    void exitGameForSuperApp();

    /**
     * 微媒体跳转
     */
    void weMediaNext(WeMediaData weMediaData);

    /**
     * 设置退出游戏的统计信息
     */
    void setExitGameAnalysis(int type, String gameId, String event, String gameName);
}
