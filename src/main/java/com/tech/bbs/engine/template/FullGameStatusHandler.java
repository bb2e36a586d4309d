/*
 * Extends the base status dispatcher with four navigation statuses, codes 3 to 6, and sends each
 * one to its own abstract hook. Any other status goes to the parent's switch. An empty status is
 * ignored, and exceptions thrown by the hooks are printed and swallowed.
 */
package com.tech.bbs.engine.template;

import android.text.TextUtils;

import com.tech.bbs.engine.constants.GameStatus;

public abstract class FullGameStatusHandler extends GameStatusHandler {
    public abstract void intoGame();

    public abstract void leaveWelcomeScene();

    public abstract void backToWelcomeScene();

    public abstract void goBackToHomePage();

    @Override
    public void gameStatus(String status) {
        if (TextUtils.isEmpty(status)) {
            return;
        }
        try {
            switch (status) {
                case GameStatus.IntoGame:
                    intoGame();
                    break;
                case GameStatus.LeaveWelcomeScene:
                    leaveWelcomeScene();
                    break;
                case GameStatus.BackToWelcomeScene:
                    backToWelcomeScene();
                    break;
                case GameStatus.GoBackToHomePage:
                    goBackToHomePage();
                    break;
                default:
                    // The parent catches its own exceptions as well, so this try only protects the
                    // four hooks above.
                    super.gameStatus(status);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cancelExit() {

    }

}
