/*
 * Base rest-state callback with empty hooks, so subclasses override only the events they need.
 */
package com.tech.bbs.baseservice.plugins.rest;

public abstract class RestStateListener {
    public void onCreate() {

    }
    public void onFinish() {

    }
}
