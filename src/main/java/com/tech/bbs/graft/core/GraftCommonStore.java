/*
 * Provides one shared key-value store named bbGraft_Common on top of BaseSpUtil. It lives under
 * the app's files/mmkv folder, supports IPC and keeps its file name as given. The graft type goes
 * through a static cache: getGraftType loads it from the store only while the cache is empty, and
 * setGraftType updates the cache and the store together.
 */
package com.tech.bbs.graft.core;

import android.text.TextUtils;

import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.sp.BaseSpUtil;

public class GraftCommonStore extends BaseSpUtil {
    private static final String SP_NAME_COMMON = "bbGraft_Common";
    public static final String GRAFT_TYPE_KEY = "GraftType";

    /**
     * An empty or null value counts as unset, so if the stored graft type is empty, every
     * getGraftType call reads the store again.
     */
    private static String cachedGraftType;

    private static final GraftCommonStore INSTANCE = new GraftCommonStore();

    @Override
    protected String getMMKVRootPath() {
        // Needs BBHelper to already hold an application context, because the store path is built
        // from its files directory.
        return BBHelper.getApplicationContext().getFilesDir().getAbsolutePath() + "/mmkv";
    }

    @Override
    protected boolean supportIPC() {
        return true;
    }

    @Override
    protected String getSpName() {
        return getCommonSpName();
    }

    public static String getCommonSpName() {
        return SP_NAME_COMMON;
    }

    @Override
    public boolean keepFileName() {
        return true;
    }

    public static String getGraftType() {
        if (TextUtils.isEmpty(cachedGraftType)) {
            cachedGraftType = getInstance().getString(GRAFT_TYPE_KEY, "");
        }

        return cachedGraftType;
    }

    public static GraftCommonStore getInstance() {
        return INSTANCE;
    }

    public static void setGraftType(String grafType) {
        cachedGraftType = grafType;
        getInstance().putString(GRAFT_TYPE_KEY, grafType);
    }
}
