/*
 * Tracks the game engine's lifecycle in static flags and passes each stage on to the registered
 * EngineListener callbacks. The app-side calls initHomePage, intoGame, goBackToHomePage and
 * onGameExit only dispatch a status code through EngineMessageManager; the engine reports back
 * through gameStatusHandler, which initGameStatusHandler registers. Those reports update the
 * flags, and checkHomePage turns them into at most one home-page or into-game callback for each
 * change in visibility. Starting the game needs both a loaded game and a startGame() call, in
 * either order.
 */
package com.tech.bbs.baseservice.engine;

import com.tech.bbs.base.proxy.ThreadManager;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.engine.EngineCallbackManager;
import com.tech.bbs.engine.EngineMessageManager;
import com.tech.bbs.engine.GameSpUtil;
import com.tech.bbs.engine.template.GameStatusHandler4App;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EngineManager {
    private static String TAG = "EngineManager";
    private static EngineManager instance = new EngineManager();

    /**
     * CopyOnWriteArrayList makes each callback loop iterate over a snapshot, so listeners can add
     * or remove themselves during a callback without a ConcurrentModificationException.
     */
    static final List<EngineListener> engineListenerList = new CopyOnWriteArrayList<>();


    /**
     * A listener already in the list is ignored, so each callback reaches it only once.
     */
    public static void addListener(EngineListener listener) {
        if (engineListenerList.contains(listener)) {
            return;
        }

        engineListenerList.add(listener);
    }

    /**
     * 检查页面状态:决定通知主页or引擎
     */
    private static void checkHomePage() {
        // Runs first so that a visibility change seen before gameStart still fires onGameStart and
        // initHomePage to listeners; it returns at once when isGameStart is already set.
        onGameStart();

        // Edge-triggered through isHomePageShowed. From the initial state, leaveWelcomeScene fires
        // intoGame once and a following intoGame event fires nothing. goBackToHomePage alone
        // leaves leaveWelcomeScene true, so it still fires nothing; listeners get goBackToHomePage
        // only when backToWelcomeScene then clears that flag.
        if (leaveWelcomeScene || intoGame) {//离开欢迎页/已经进入游戏
            if (isHomePageShowed) {
                isHomePageShowed = false;
                intoGameCallback();
            }
        } else {//回到主页
            if (!isHomePageShowed) {
                isHomePageShowed = true;
                goBackToHomePageCallback();
            }
        }

    }

    public static void goBackToHomePage() {
        LogUtil.d(TAG, "欢迎页生命周期：goBackToHomePage");
        EngineMessageManager.dispatchGameStatus("6");
    }

    private static void goBackToHomePageCallback() {
        // Each listener runs in its own try block, so one listener that throws does not stop the
        // rest; its error is discarded.
        for (EngineListener listener : engineListenerList) {
            try {
                listener.goBackToHomePage();
            } catch (Throwable e) {
            }
        }
    }

    private static final GameStatusHandler4App gameStatusHandler = new GameStatusHandler4App() {
        @Override
        public void backToWelcomeScene() {
            LogUtil.d(TAG, "游戏生命周期：backToWelcomeScene");
            leaveWelcomeScene = false;
            checkHomePage();
        }

        @Override
        public void engineStart() {
            isEngineStart = true;
            for (EngineListener listener : engineListenerList) {
                try {
                    listener.onEngineStart();
                } catch (Throwable e) {
                }
            }
            // Loading waits for both the engine start and canLoadGame; tryToLoadGame handles the
            // other order by loading at once if the engine has already started.
            if (canLoadGame)
                loadGame();
        }

        @Override
        public void gameCompleted() {
            LogUtil.d(TAG, "游戏生命周期：gameCompleted");
            for (EngineListener listener : engineListenerList) {
                try {
                    listener.onGameCompleted();
                } catch (Throwable e) {
                }
            }
        }

        @Override
        public void gameExit() {
            LogUtil.d(TAG, "游戏生命周期：gameExit");
            onGameExitCallback();
        }

        @Override
        public void gameLoaded() {
            LogUtil.d(TAG, "游戏生命周期：gameLoaded");
            isGameLoaded = true;
            isGameStart = false;
            isGameStart = false;

            // Listeners hear onGameLoaded before the delayed start attempt, and that attempt
            // succeeds only if startGame has already set canStartGame.
            onGameLoadedCallback();
            /* 延迟 100ms 后尝试开始游戏 */
            ThreadManager.delay(new Runnable() {
                @Override
                public void run() {
                    tryToStartGame();
                }
            }, 100);
        }

        @Override
        public void gameStart() {
            LogUtil.d(TAG, "游戏生命周期：gameStart");
            onGameStart();
        }

        @Override
        public void goBackToHomePage() {
            LogUtil.d(TAG, "游戏生命周期：goBackToHomePage");
            intoGame = false;
            checkHomePage();
        }

        @Override
        public void intoGame() {
            LogUtil.d(TAG, "游戏生命周期：intoGame");
            intoGame = true;
            checkHomePage();
        }

        @Override
        public void leaveWelcomeScene() {
            LogUtil.d(TAG, "游戏生命周期：leaveWelcomeScene");
            leaveWelcomeScene = true;
            checkHomePage();
        }
    };

    public static void initGameStatusHandler() {
        EngineMessageManager.addGameStatusHandler(gameStatusHandler);
    }

    public static void initHomePage() {
        // Also returns when onGameStart has already run, because onGameStart sets isHomePageInit.
        if (isHomePageInit)
            return;

        try {
            LogUtil.d(TAG, "欢迎页生命周期：initHomePage");
            isHomePageInit = true;

            EngineMessageManager.dispatchGameStatus("2");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private static void initHomePageCallback() {
        for (EngineListener listener : engineListenerList) {
            try {
                listener.initHomePage();
            } catch (Throwable e) {
            }
        }
    }

    public static void intoGame() {
        // Only onGameStart sets isGameStart, so before gameStart or a checkHomePage this call is
        // logged and dropped.
        if (isGameStart) {
            LogUtil.d(TAG, "欢迎页生命周期：intoGame");
            EngineMessageManager.dispatchGameStatus("3");
        } else {
            LogUtil.d(TAG, "欢迎页生命周期：intoGame  未调用initHomePage / gameStart 不响应");
        }
    }

    private static void intoGameCallback() {
        for (EngineListener listener : engineListenerList) {
            try {
                listener.intoGame();
            } catch (Throwable e) {
            }
        }
    }

    public static boolean isGameLoaded() {
        return isGameLoaded;
    }

    /**
     * 主页当前是否处于显示状态（非开屏、游戏时）
     */
    public static boolean isHomePageShow() {
        // Computed from the current scene flags, unlike isHomePageShowed, which changes only
        // inside checkHomePage.
        return !leaveWelcomeScene && !intoGame;
    }

    public static void onGameExit() {
        EngineMessageManager.dispatchGameStatus("10");
    }

    private static void onGameExitCallback() {
        for (EngineListener listener : engineListenerList) {
            try {
                listener.onGameExit();
            } catch (Throwable e) {
            }
        }
    }


    private static void onGameLoadedCallback() {
        for (EngineListener listener : engineListenerList) {
            try {
                listener.onGameLoaded();
            } catch (Throwable e) {
            }
        }
    }

    public static void onGameStart() {
        if (isGameStart) {
            return;
        }

        isGameStart = true;
        // Marking the home page as initialised here turns a later initHomePage() into a no-op for
        // this cycle.
        isHomePageInit = true;

        for (EngineListener listener : engineListenerList) {
            try {
                listener.onGameStart();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        // initHomePage listeners are notified only after all the onGameStart listeners.
        initHomePageCallback();
    }

    public static void removeListener(EngineListener listener) {
        engineListenerList.remove(listener);
    }

    public static void setAutoLoadGame(boolean autoLoadGame) {
        canLoadGame = autoLoadGame;
    }

    public static void setSpFileName(String fileName) {
        GameSpUtil.setSp(fileName);
    }

    public static void startGame() {
        if (isGameStart) {//监控多次调用情况
            LogUtil.d(TAG, "游戏生命周期：startGame 失败：多次调用startGame");
            return;
        }

        // Set even when the game is not loaded yet; gameLoaded later retries through
        // tryToStartGame.
        canStartGame = true;//通知开始引擎

        LogUtil.d(TAG, "游戏生命周期：开屏流程已结束 等待移除开屏");

        tryToStartGame();
    }

    private static void tryToStartGame() {
        if (isGameStart) {//监控多次调用情况
            LogUtil.d(TAG, "游戏生命周期：startGame 失败：多次调用startGame");
            return;
        }

        // Example: startGame called before gameLoaded logs isGameLoaded = false and returns.
        // gameLoaded then sets the flag, and 100 ms later this check passes and the engine layer
        // is told to start.
        if (!isGameLoaded || !canStartGame) {
            LogUtil.d(TAG, "游戏生命周期：startGame 失败：isGameLoaded = " + isGameLoaded + "；canStartGame = " + canStartGame);
            return;
        }
        LogUtil.d(TAG, "游戏生命周期：通知游戏层 startGame/end_splash,等待游戏层调用initHomePage进入游戏");
        EngineCallbackManager.startGame();
    }

    public static void tryToLoadGame() {
        canLoadGame = true;
        if (isEngineStart)
            gameStatusHandler.loadGame();
    }



    static boolean leaveWelcomeScene = false;//离开欢迎页
    static boolean intoGame = false;//游戏显示之后
    /**
     * Starts true because both scene flags start false, which is the state in which checkHomePage
     * treats the home page as showing.
     */
    static boolean isHomePageShowed = true;
    static boolean isGameLoaded = false;//游戏已加载，等待开屏关闭统一通知游戏层打开
    static boolean canStartGame = false;//可以开始引擎加载游戏【已完成开屏】
    static boolean isGameStart = false;//提前通知确保只通知当次游戏周期
    static boolean isHomePageInit = false;//提前通知确保只通知当次游戏周期
    static boolean isEngineStart = false;//引擎已启动
    static boolean canLoadGame = true;//通过入口直接加载游戏
}
