/*
 * Declares the login actions an account module offers to subscription code: starting a login, with
 * or without a result consumer, registering or removing a login-change callback, and refreshing a
 * login.
 */
package com.tech.bbs.subscribe.base.api;

import androidx.core.util.Consumer;

public interface IAccountAction {

    void login();

    void login(Consumer<Integer> list);

    void addLoginChangeCallback(Runnable loginSuccess);

    void refreshLogin(Runnable loginSuccess);

    void removeLoginChangeCallback();

    /**
     * Every method has an empty body, so callers can hold this instead of null, but no callback or
     * consumer handed to it is ever run.
     */
    IAccountAction NO_OP = new IAccountAction() {
        @Override
        public void login() {

        }

        @Override
        public void login(Consumer<Integer> list) {

        }

        @Override
        public void addLoginChangeCallback(Runnable runnable) {

        }

        @Override
        public void refreshLogin(Runnable failed) {

        }

        @Override
        public void removeLoginChangeCallback() {

        }
    };
}
