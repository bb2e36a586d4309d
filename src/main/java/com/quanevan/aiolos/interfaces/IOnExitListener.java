package com.quanevan.aiolos.interfaces;

/**
 * Called by Aiolos.onExit once the events still queued have been handed to the server.
 */
public interface IOnExitListener {
    void onExit();
}
