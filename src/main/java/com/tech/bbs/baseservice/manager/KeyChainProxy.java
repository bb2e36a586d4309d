/*
 * A process-wide singleton that accepts key-value and lifecycle calls but stores nothing. Every
 * read returns the caller's default, or an empty string for getAllData. Writes and removals are
 * dropped, and isAKeyChainUsable reports false.
 */
package com.tech.bbs.baseservice.manager;

import android.app.Application;

public class KeyChainProxy {
    /**
     * Platform codes meant as the first argument of the platform-scoped methods; they are the
     * digit strings "1" to "4".
     */
    public static final String PLATFORM_GAME_2D = "1";
    public static final String PLATFORM_GAME_3D = "2";
    public static final String PLATFORM_WEB = "3";
    public static final String PLATFORM_APP = "4";

    private static final String AKEYCHAIN_CLASSNAME = "com.quanevan.sharedspace.AKeyChain";
    /**
     * Created when the class loads, so get() never returns null and needs no locking.
     */
    private static KeyChainProxy keyChainProxy = new KeyChainProxy();

    private boolean isInit = false;

    private KeyChainProxy() {
    }

    public static KeyChainProxy get() {
        return keyChainProxy;
    }

    public static void frameInit() {
    }

    public void init(Application application) {
    }

    public void onForeground() {
    }

    public void onStop() {
    }

    public String getExtra(String key, String defData) {
        return defData;
    }

    public void putExtra(String key, String data) {
    }

    /**
     * Ignores the platform and key and hands back defData unchanged, the same as getExtra.
     */
    public String platformGetExtra(String platform, String key, String defData) {
        return defData;
    }

    public void platformPutExtra(String platform, String key, String data) {
    }

    public String getAllData() {
        return "";
    }

    public boolean isAKeyChainUsable() {
        return false;
    }

    public void removeKey(String key) {
    }

    public void platformRemoveKey(String platform, String key) {
    }

    public void setDebug() {
    }
}
