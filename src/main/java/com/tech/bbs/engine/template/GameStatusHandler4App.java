/*
 * App-side status handler that answers engine start by scheduling a game load and leaves most
 * other hooks as no-ops. The scheduled task runs through EngineHelper.delay with a delay of 20. If
 * EngineHelper says the splash must end, it reports GameLoaded at once; otherwise it asks
 * EngineCallbackManager to load the game for this handler's engine type.
 */
package com.tech.bbs.engine.template;

import com.tech.bbs.engine.EngineCallbackManager;
import com.tech.bbs.engine.EngineHelper;
import com.tech.bbs.engine.EngineMessageManager;
import com.tech.bbs.engine.constants.EngineType;
import com.tech.bbs.engine.constants.GameStatus;

/**
 * 游戏状态处理器(APP)
 */
public abstract class GameStatusHandler4App extends FullGameStatusHandler {

    @Override
    public void engineStart() {
        loadGame();
    }

    public void gameLoaded() {

    }

    @Override
    public void gamePause() {

    }

    @Override
    public void gameDestroy() {
    }

    @Override
    public void packError() {

    }

    @Override
    public void gameError() {
    }

    @Override
    public void cancelExit() {

    }

    /**
     * Defaults to automatic engine selection; subclasses override this to force a specific engine.
     */
    protected int getEngineType() {
        return EngineType.TYPE_AUTO;
    }

    public void loadGame() {
        EngineHelper.delay(new Runnable() {
            @Override
            public void run() {
                if (EngineHelper.needEndSplash()) {
                    EngineMessageManager.dispatchGameStatus(GameStatus.GameLoaded);
                } else {
                    EngineCallbackManager.loadGame(getEngineType());
                }
            }
        }, 20L);
    }

}
