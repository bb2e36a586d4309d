/*
 * Static front for persistence: a PersistModule must be injected with setPersistManager before any
 * store is created. File names get the prefix set by setFileNameTag unless no tag is set or the
 * name was registered as common, so shared stores keep a single unprefixed name. The
 * createSharePreference overloads default to the MMKV type and apply this naming rule. With no
 * module injected, debug builds throw and release builds return null.
 */
package com.tech.bbs.base.proxy;

import android.text.TextUtils;

import com.tech.android.base.module.PersistentStore;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.interfaces.CommitBuilder;
import com.tech.bbs.base.interfaces.ValueHolder;
import com.tech.bbs.base.modules.PersistModule;

import java.util.ArrayList;
import java.util.List;

public class PersistManager {
    /**
     * Same codes as PersistModule.TYPE_SP and TYPE_MMKV, forwarded unchanged as persistType.
     */
    public static final int TYPE_MMKV = 1;
    public static final int TYPE_SP = 0;
    private static boolean hasInit = false;
    /**
     * Names exempt from the tag prefix; addCommonPersistName skips empty and duplicate names.
     */
    private static List<String> mCommonPersistName = new ArrayList();
    private static String mFileNameTag;
    private static PersistModule mPersistManager;

    public static void addCommonPersistName(String name) {
        if (!TextUtils.isEmpty(name) && !mCommonPersistName.contains(name)) {
            mCommonPersistName.add(name);
        }
    }

    public static boolean isCommonPersistName(String name) {
        return mCommonPersistName.contains(name);
    }

    public static void setFileNameTag(String fileNameTag) {
        mFileNameTag = fileNameTag;
    }

    public static String getFileName(String regionName) {
        // Example: tag "u1" and region "cfg" give "u1_cfg"; with an empty tag, or when "cfg" is
        // common, the result is "cfg".
        return (TextUtils.isEmpty(mFileNameTag) || isCommonPersistName(regionName)) ? regionName : mFileNameTag + "_" + regionName;
    }

    public static void setPersistManager(PersistModule persistManager) {
        mPersistManager = persistManager;
    }

    private static PersistModule getModule() {
        return mPersistManager;
    }

    @Deprecated
    public static PersistentStore getPlatformAvatars(String regionName) {
        if (getModule() != null) {
            // Applies getFileName, so the module receives the prefixed name.
            return getModule().getPlatformAvatars(getFileName(regionName));
        }
        return null;
    }

    public static ValueHolder getXmlPersistFromPath(String path) {
        return null;
    }

    public static ValueHolder getXmlPersist(String regionName) {
        return null;
    }

    public static ValueHolder getFilePersistFromPath(String path) {
        return null;
    }

    public static ValueHolder getFilePersist(String path) {
        return null;
    }

    @Deprecated
    public static CommitBuilder createSharePreference(String name, boolean isException) {
        return createSharePreference(name, isException, TYPE_MMKV);
    }

    /**
     * Like the deprecated two-argument form, this defaults to TYPE_MMKV, and it also fixes
     * isException to false.
     */
    public static CommitBuilder getSharePreference(String name) {
        return createSharePreference(name, false, TYPE_MMKV);
    }

    public static CommitBuilder createSharePreference(String name, boolean isException, int persistType) {
        return createSharePreference(name, isException, persistType, null, false);
    }

    /**
     * hasFileNameTag true means name is already final and getFileName is skipped; the shorter
     * overloads all pass false, so they get the prefix rule.
     */
    public static CommitBuilder createSharePreference(String name, boolean isException, int persistType, String processName, boolean hasFileNameTag) {
        if (getModule() != null) {
            return getModule().createSharePreference(hasFileNameTag ? name : getFileName(name), isException, persistType, processName);
        } else if (BBHelper.isDebugMode()) {
            throw new RuntimeException("持久化未初始化就触发数据获取,请检查初始化顺序");
        } else {
            return null;
        }
    }
}
