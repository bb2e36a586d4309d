/*
 * Creates named key-value stores through a PersistModule injected with setPersistManager; the
 * create methods return null until one is set. getFileName prefixes store names with the tag from
 * setFileNameTag, unless the name is registered with addCommonPersistName or the caller asks for
 * the original name. A store opened before the tag is set keeps its bare name, so the setters have
 * to run first.
 */
package com.ralbetec.jalnoren.base.proxy;

import android.text.TextUtils;

import com.ralbetec.android.base.module.PlatformAvatars;
import com.ralbetec.jalnoren.base.interfaces.PersistStore;
import com.ralbetec.jalnoren.base.interfaces.SharePreference;
import com.ralbetec.jalnoren.base.modules.PersistModule;

import java.util.ArrayList;
import java.util.List;

/**
 * 持久化接口：SharePreference、MMKV
 */
public class PersistManager {
    private static String mFileNameTag;
    private static PersistModule mPersistManager;

    /**
     * Passed unchanged to PersistModule.createSharePreference to pick the store type.
     */
    public static final int TYPE_SP = 0;
    public static final int TYPE_MMKV = 1;

    private static boolean hasInit;

    /**
     * Names that are never prefixed with the tag.
     */
    private static List<String> mCommonPersistName = new ArrayList<>();

    public static void setPersistManager(PersistModule persistManager) {
        mPersistManager = persistManager;
    }

    public static void setFileNameTag(String fileNameTag) {
        mFileNameTag = fileNameTag;
    }

    public static void addCommonPersistName(String commonPersistName) {
        if (TextUtils.isEmpty(commonPersistName)) {
            return;
        }

        // The contains check keeps entries unique, so registering the same name twice has no
        // effect.
        if (!mCommonPersistName.contains(commonPersistName)) {
            mCommonPersistName.add(commonPersistName);
        }
    }

    public static boolean isCommonPersistName(String name) {
        return mCommonPersistName.contains(name);
    }

    private static PersistModule getModule() {
        return mPersistManager;
    }

    @Deprecated
    public static PlatformAvatars getPlatformAvatars(String name) {
        if (getModule() != null) {
            return getModule().getPlatformAvatars(getFileName(name));
        }
        return null;
    }

    /**
     * 已废弃，默认使用MMKV
     */
    @Deprecated
    public static SharePreference createSharePreference(String name, boolean isMulProcess) {
        // This deprecated form defaults to MMKV.
        return createSharePreference(name, isMulProcess, TYPE_MMKV);
    }

    public static SharePreference createSharePreference(String name, boolean isMulProcess, int type) {
        return createSharePreference(name, isMulProcess, type, null, false);
    }

    public static SharePreference createSharePreference(String name, boolean isMulProcess, int type, String customAdapterClassName, boolean originName) {
        if (getModule() != null) {
            // When originName is true the prefix is skipped and the store opens under exactly the
            // given name.
            if (!originName) {
                name = getFileName(name);
            }
            return getModule().createSharePreference(name, isMulProcess, type, customAdapterClassName);
        }
        return null;
    }

    public static SharePreference getSharePreference(String name) {
        // Shorthand for a single-process MMKV store under the tagged name.
        return createSharePreference(name, false, TYPE_MMKV);
    }

    public static PersistStore getXmlPersist(String path) {
        return null;
    }

    public static PersistStore getXmlPersistFromPath(String path) {
        return null;
    }

    public static PersistStore getFilePersist(String path) {
        return null;
    }

    public static PersistStore getFilePersistFromPath(String path) {
        return null;
    }

    public static String getFileName(String name) {
        // Example: tag "u42" with name "config" gives "u42_config", while the result is plain
        // "config" if no tag is set or "config" was added as common. A null name is never common,
        // because addCommonPersistName rejects empty names.
        if (TextUtils.isEmpty(mFileNameTag) || isCommonPersistName(name)) {
            return name;
        }
        return mFileNameTag + "_" + name;
    }
}
