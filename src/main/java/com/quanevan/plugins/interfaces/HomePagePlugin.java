/*
 * Contract for the home page: initialization, data requests that can be stopped and polled, and
 * entering, resuming or leaving the game.
 */
package com.quanevan.plugins.interfaces;

public interface HomePagePlugin {
    void initHomePage();
    void requestData();
    void intoGame();
    void goBackToHomePage();
    void resumeGame();
    boolean isGameRunning();
    void stopRequest();
    boolean isRequesting();
}
