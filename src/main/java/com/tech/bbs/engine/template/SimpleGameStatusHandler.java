/*
 * SDK-side status handler that runs a game from a config string. register stores the config and
 * subscribes this handler to EngineMessageManager. On engine start, after a delay, the handler
 * stores the config in EngineHelper and either reports GameLoaded or loads the game. When the game
 * is loaded, the handler schedules the game start. Exit, errors and pack errors all end in the
 * abstract exit hook.
 */
package com.tech.bbs.engine.template;

import com.tech.bbs.engine.EngineCallbackManager;
import com.tech.bbs.engine.EngineHelper;
import com.tech.bbs.engine.EngineMessageManager;
import com.tech.bbs.engine.constants.EngineType;
import com.tech.bbs.engine.constants.GameStatus;

/**
 * 游戏状态处理器(SDK)
 */
public abstract class SimpleGameStatusHandler extends GameStatusHandler {

    /**
     * Set by register and cleared by unRegister; reload does nothing while this is false.
     */
    boolean hasRegister = false;
    String mGameConfig;

    @Override
    public void engineStart() {
        EngineHelper.delay(new Runnable() {
            @Override
            public void run() {
                EngineHelper.setGameConfig(mGameConfig);
                if (EngineHelper.needEndSplash()) {
                    EngineMessageManager.dispatchGameStatus(GameStatus.GameLoaded);
                } else {
                    EngineCallbackManager.loadGame(getEngineType(),mGameConfig);
                }
            }
        }, 20);
    }

    @Override
    public void gameLoaded() {
        EngineHelper.delay(new Runnable() {
            @Override
            public void run() {
                EngineCallbackManager.startGame(getEngineType());
            }
        }, 20);
    }

    @Override
    public void gameExit() {
        // EngineCallbackManager is notified first, and then the subclass exit hook runs.
        EngineCallbackManager.existGame();
        exit();
    }

    @Override
    public void gamePause() {

    }

    @Override
    public void gameDestroy() {

    }

    @Override
    public void packError() {
        // A pack error is handled exactly like a game error, so it also ends in exit.
        gameError();
    }

    @Override
    public void gameError() {
        exit();
    }

    @Override
    public void cancelExit() {
    }

    protected abstract void exit();

    protected int getEngineType() {
        return EngineType.TYPE_AUTO;
    }

    /**
     * 注册{@link GameConfig}
     */
    public void register(String gameConfig) {
        mGameConfig = gameConfig;
        EngineMessageManager.addGameStatusHandler(this);
        hasRegister = true;
    }

    /**
     * 加载{@link GameConfig}
     */
    public void reload(String gameConfig) {
        // The config is stored before the register check, so the new config is kept even when no
        // load follows.
        mGameConfig = gameConfig;
        if (!hasRegister) {
            return;
        }
        EngineCallbackManager.loadGame(gameConfig);
    }

    /**
     * 反注册{@link GameConfig}
     */
    public void unRegister() {
        hasRegister = false;
        EngineMessageManager.removeGameStatusHandler(this);
    }

}
