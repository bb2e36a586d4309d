/*
 * Turns a numeric status string from GameStatus into a call on the matching lifecycle hook, which
 * subclasses implement. Empty or unknown statuses do nothing. Exceptions thrown by the hooks are
 * printed and swallowed, so the caller never sees them. A completed-and-exit status runs the
 * completed hook before the exit path.
 */
package com.tech.bbs.engine.template;

import android.text.TextUtils;

import com.tech.bbs.engine.constants.GameStatus;

public abstract class GameStatusHandler implements IGameStatusHandler {
    public abstract void engineStart();

    public abstract void gameLoaded();

    public abstract void gameStart();

    public abstract void gameExit();

    /**
     * Defaults to gameExit, so a completed-and-exit status ends like a plain exit unless a
     * subclass overrides this.
     */
    public void gameCompletedNExit() {
        gameExit();
    }

    public abstract void gameCompleted();

    public abstract void gamePause();

    public abstract void gameDestroy();

    public abstract void packError();

    public abstract void gameError();

    public abstract void cancelExit();

    @Override
    public void gameStatus(String status) {
        if (TextUtils.isEmpty(status)) {
            return;
        }
        try {
            switch (status) {
                case GameStatus.EngineStart:
                    engineStart();
                    break;
                case GameStatus.GameLoaded:
                    gameLoaded();
                    break;
                case GameStatus.GameStart:
                    gameStart();
                    break;
                case GameStatus.GamePause:
                    gamePause();
                    break;
                case GameStatus.GameExit:
                    gameExit();
                    break;
                case GameStatus.GameCompletedNExit:
                    // Order matters: completion is reported before exiting, so status "11" calls
                    // gameCompleted and then gameCompletedNExit.
                    gameCompleted();
                    gameCompletedNExit();
                    break;
                case GameStatus.GameCompleted:
                    gameCompleted();
                    break;
                case GameStatus.GameDestroy:
                    gameDestroy();
                    break;
                case GameStatus.PackError:
                    packError();
                    break;
                case GameStatus.GameError:
                    gameError();
                    break;
                case GameStatus.ExitCancel:
                    cancelExit();
                    break;
                // Codes not listed here, such as 3 to 6, which subclasses handle, are ignored at
                // this level.
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
