/*
 * Callback interface with two no-argument hooks, show and dismiss.
 */
package com.quanevan.plugin.adbase.welcomeinsert;

public interface WelcomeInsertCallback {
    void show();

    void dismiss();
}
