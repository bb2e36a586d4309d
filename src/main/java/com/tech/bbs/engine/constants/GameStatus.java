package com.tech.bbs.engine.constants;

/**
 * Status codes are numeric strings compared by exact value in the gameStatus switches, so "01" or
 * " 1" matches nothing.
 */
public interface GameStatus {
    // 0. 引擎初始化
    String EngineStart = "0";

    // 1. 游戏加载完成
    String GameLoaded = "1";

    // 2. 游戏开始
    String GameStart = "2";

    // 3. 进入游戏
    String IntoGame = "3";

    // 4. 离开欢迎页
    String LeaveWelcomeScene = "4";

    // 5. 回到游戏欢迎页
    String BackToWelcomeScene = "5";

    // 6. 返回首页
    String GoBackToHomePage = "6";

    // 10. 游戏退出
    String GameExit = "10";

    // 11. 游戏完成并退出
    String GameCompletedNExit = "11";

    // 12. 游戏完成
    String GameCompleted = "12";

    // 13. 游戏暂停
    String GamePause = "13";

    // 100. 游戏销毁
    String GameDestroy = "100";

    // 200. 取消离开互动层
    String ExitCancel = "200";

    // 404. 游戏出错
    String GameError = "404";

    // 405. 包错误
    String PackError = "405";
}
