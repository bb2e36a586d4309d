/*
 * Exposes persistence as a platform module named persist_avatars and hands out MMKV-backed stores
 * per tag through obtainPersist. The module's own typed get and set methods store nothing and
 * return fixed values. clear and delete do nothing, and has always answers false, so real reads
 * and writes go through the store that obtainPersist returns. obtainPersist normalises the tag and
 * chooses a root path unless PersistRuntime whitelists the tag. It then reuses preferences from
 * PreferenceRegistry when they are usable and otherwise builds MmkvPreferences.
 */
package com.tech.bbs.persist.core;

import android.os.Parcelable;
import android.text.TextUtils;

import com.tech.android.base.BaseModule;
import com.tech.android.base.module.PersistentStore;
import com.tech.android.base.module.StorageUtils;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.interfaces.CommitBuilder;
import com.tech.bbs.base.proxy.PersistManager;
import com.tech.bbs.persist.core.prefs.ExtendedPreferences;
import com.tech.bbs.persist.core.prefs.MmkvPreferences;
import com.tech.bbs.persist.core.prefs.PreferenceRegistry;

import java.util.Set;

public class PersistModuleForPlatform extends BaseModule<PersistentStore> implements PersistentStore {
    /**
     * Created eagerly when the class loads; the constructor reads BBHelper's application context
     * at that moment.
     */
    private static final PersistModuleForPlatform INSTANCE = new PersistModuleForPlatform();

    /**
     * Root path used for tags that are not whitelisted; it starts as DEFAULT, the same text as
     * PersistRuntime.DEFAULT_ROOT, and setRootPath replaces it.
     */
    private static String mRootPath = "DEFAULT";

    /**
     * Stays null until setPlatformPersistTag is called.
     */
    private static String mPlatformPersistTag;

    public PersistModuleForPlatform() {
        super(BBHelper.getApplicationContext());
    }

    public static PersistModuleForPlatform getInstance() {
        return INSTANCE;
    }

    /**
     * @return 平台的持久化标识
     */
    public static String getPlatformPersistTag() {
        return mPlatformPersistTag;
    }

    public static void setPlatformPersistTag(String platformPersistTag) {
        mPlatformPersistTag = platformPersistTag;
    }

    public static void setRootPath(String rootPath) {
        PersistModuleForPlatform.mRootPath = rootPath;
    }

    @Override
    public void release() {

    }

    @Override
    public void putValue(String key, Object value, boolean async) {
        StorageUtils.putObjectPersist(this, key, value, async);
    }

    /**
     * Reports no keys because the module object itself holds no data.
     */
    @Override
    public String[] allKeys() {
        return new String[0];
    }

    @Override
    public void putValueQuick(String key, Object value) {
        StorageUtils.putObject(this, key, value);
    }

    @Override
    public void clear() {

    }

    @Override
    public void delete(String key) {

    }

    @Override
    public boolean has(String key) {
        return false;
    }

    @Override
    public PersistentStore getIModuleImpl() {
        return this;
    }

    @Override
    public PersistentStore obtainPersist(String tag) {
        // Whitelisted tags get a null root path and all other tags get mRootPath. With mRootPath
        // at DEFAULT, a tag added through PersistFacade.registerKey opens with rootPath null, and
        // any other tag opens with DEFAULT.
        return obtainPersist(tag, PersistRuntime.isWhitelisted(tag) ? null : mRootPath);
    }

    public PersistentStore obtainPersist(String tag, String rootPath) {
        // A null or empty tag falls back to cache_data before PersistManager derives the file
        // name.
        if (TextUtils.isEmpty(tag)) {
            tag = "cache_data";
        }
        tag = PersistManager.getFileName(tag);
        // Asks the registry for MMKV-type preferences with writes enabled; a result that is not an
        // ExtendedPreferences is not used.
        CommitBuilder commitBuilder = PreferenceRegistry.getPreferences(tag, true, PersistManager.TYPE_MMKV, rootPath);
        ExtendedPreferences preferencesImpl = null;
        if (commitBuilder != null && commitBuilder instanceof ExtendedPreferences) {
            preferencesImpl = (ExtendedPreferences) commitBuilder;
        }
        if (preferencesImpl == null) {
            // When the registry gives nothing usable, a new MmkvPreferences is built directly with
            // the same tag and root path.
            synchronized (PersistModuleForPlatform.class) {
                if (preferencesImpl == null) {
                    preferencesImpl = new MmkvPreferences(tag, true, rootPath);
                }
            }
        }
        // Callers get the preferences' PersistentStore adapter rather than the preferences object
        // itself.
        return preferencesImpl.getAdapter();
    }

    @Override
    public int getModuleVersion() {
        return 0;
    }

    @Override
    public String[] listDependencies() {
        return new String[0];
    }

    @Override
    public String getModuleName() {
        // The same name that PersistFacade passes to ModuleManager.replaceModule.
        return "persist_avatars";
    }

    @Override
    public String desc() {
        return null;
    }

    /**
     * The typed accessors on the module ignore the key and the default and return fixed values;
     * use obtainPersist to reach stored data.
     */
    @Override
    public double get(String key, double defValue) {
        return 0;
    }

    @Override
    public boolean set(String key, double value) {
        return false;
    }

    @Override
    public float get(String key, float defValue) {
        return 0;
    }

    @Override
    public boolean set(String key, float value) {
        return false;
    }

    @Override
    public int get(String key, int defValue) {
        return 0;
    }

    @Override
    public boolean set(String key, int value) {
        return false;
    }

    @Override
    public long get(String key, long defValue) {
        return 0;
    }

    @Override
    public boolean set(String key, long value) {
        return false;
    }

    @Override
    public Parcelable get(String key, Parcelable defValue) {
        return null;
    }

    @Override
    public boolean set(String key, Parcelable value) {
        return false;
    }

    @Override
    public String get(String key, String defValue) {
        return null;
    }

    @Override
    public boolean set(String key, String value) {
        return false;
    }

    @Override
    public Set<String> get(String key, Set<String> defValue) {
        return null;
    }

    @Override
    public boolean set(String key, Set<String> value) {
        return false;
    }

    @Override
    public boolean get(String key, boolean defValue) {
        return false;
    }

    @Override
    public boolean set(String key, boolean value) {
        return false;
    }

    @Override
    public byte[] get(String key, byte[] defValue) {
        return new byte[0];
    }

    @Override
    public boolean set(String key, byte[] value) {
        return false;
    }
}
