/*
 * Plugin contract for web games: it looks up game info by uuid, opens a game from a config bean,
 * lists and deletes locally downloaded games, and reports WebGL support.
 */
package com.tech.bbs.baseservice.plugins.interfaces;

import com.tech.bbs.baseservice.bean.WebGameConfigBean;
import com.tech.bbs.baseservice.bean.WebGameInfo;

import java.util.List;

/**
 * 游戏-Web游戏
 */
public interface IWebGame extends IBasePlugin {

    WebGameInfo getGameInfo(String uuid);

    /**
     * 打开Web游戏
     */
    void openGame(WebGameConfigBean bean);

    /**
     * 返回已下载的Web游戏的列表
     */
    List<WebGameInfo> getLocalGameList();

    /**
     * 根据游戏id删除本地Web游戏
     */
    void deleteLocalGame(String game_id);

    /**
     * 是否支持WebGL
     */
    boolean isSupportWebGl();
}
