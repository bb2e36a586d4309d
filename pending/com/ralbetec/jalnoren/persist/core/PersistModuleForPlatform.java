/*
 * A single process-wide module, named "persist_avatars", hands out persistence instances keyed by
 * tag. obtainPersist(tag) picks a root path and delegates to obtainPersist(tag, rootPath). The
 * root path is null when PersistPathHelper says the tag ignores it; otherwise it is the static
 * mRootPath, which starts as "DEFAULT" and can be replaced by setRootPath. The two-argument form
 * maps the tag to a file name through PersistManager and asks SpFactory for a store, falling back
 * to a new SpPersistImpl when the result is not an SpPersist. It then returns that store's
 * getPersist(). put and putWithCommit route writes through ModuleUtils with this module as the
 * target.
 */
package com.ralbetec.jalnoren.persist.core;

import android.os.Parcelable;
import android.text.TextUtils;

import com.ralbetec.android.base.BaseModule;
import com.ralbetec.android.base.module.ModuleUtils;
import com.ralbetec.android.base.module.PlatformAvatars;
import com.ralbetec.jalnoren.base.AppContextHolder;
import com.ralbetec.jalnoren.base.interfaces.SharePreference;
import com.ralbetec.jalnoren.base.proxy.PersistManager;
import com.ralbetec.jalnoren.persist.core.sp.SpFactory;
import com.ralbetec.jalnoren.persist.core.sp.SpPersist;
import com.ralbetec.jalnoren.persist.core.sp.SpPersistImpl;

import java.util.Set;

/**
 * Desc: 持久化模块[提供平台接口]
 */
public class PersistModuleForPlatform extends BaseModule<PlatformAvatars> implements PlatformAvatars {

    /**
     * Created eagerly at class load; the constructor reads AppContextHolder.getContext(), so the
     * application context must be available when the class is first touched.
     */
    private static final PersistModuleForPlatform INSTANCE = new PersistModuleForPlatform();

    public static PersistModuleForPlatform getInstance() {
        return INSTANCE;
    }

    /**
     * Static and written only through setPlatformPersistTag; nothing else in this class reads it.
     */
    private static String mPlatformPersistTag;

    public static String getPlatformPersistTag() {
        return mPlatformPersistTag;
    }

    public static void setPlatformPersistTag(String name) {
        mPlatformPersistTag = name;
    }

    /**
     * Shared by all tags that do not ignore the root path; setRootPath changes it only for later
     * obtainPersist calls.
     */
    private static String mRootPath;

    static {
        mRootPath = "DEFAULT";
    }

    public static void setRootPath(String rootPath) {
        mRootPath = rootPath;
    }

    public PersistModuleForPlatform() {
        super(AppContextHolder.getContext());
    }

    @Override
    public PlatformAvatars obtainPersist(String tag) {
        // Example: an ignored tag gets a null root; any other tag gets the current mRootPath,
        // "DEFAULT" unless setRootPath was called.
        String rootPath = PersistPathHelper.isRootPathIgnored(tag) ? null : mRootPath;
        return obtainPersist(tag, rootPath);
    }

    @Override
    public void put(String key, Object value) {
        ModuleUtils.put(this, key, value);
    }

    @Override
    public void putWithCommit(String key, Object value, boolean commit) {
        // The commit flag is passed through unchanged to ModuleUtils.
        ModuleUtils.putWithCommit(this, key, value, commit);
    }

    @Override
    public void clear() {

    }

    @Override
    public void release() {

    }

    @Override
    public String[] allKeys() {
        return new String[0];
    }

    @Override
    public int getModuleVersion() {
        return 0;
    }

    @Override
    public String getModuleName() {
        // Name this module is known by.
        return "persist_avatars";
    }

    @Override
    public String[] listDependencies() {
        return new String[0];
    }

    @Override
    public PlatformAvatars getIModuleImpl() {
        return this;
    }

    @Override
    public String desc() {
        return null;
    }

    @Override
    public boolean has(String key) {
        return false;
    }

    @Override
    public void delete(String key) {

    }

    @Override
    public boolean set(String key, boolean value) {
        return false;
    }

    @Override
    public boolean set(String key, float value) {
        return false;
    }

    @Override
    public boolean set(String key, double value) {
        return false;
    }

    @Override
    public boolean set(String key, int value) {
        return false;
    }

    @Override
    public boolean set(String key, long value) {
        return false;
    }

    @Override
    public boolean set(String key, String value) {
        return false;
    }

    @Override
    public boolean set(String key, byte[] value) {
        return false;
    }

    @Override
    public boolean set(String key, Parcelable value) {
        return false;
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
    public float get(String key, float defValue) {
        return 0;
    }

    @Override
    public double get(String key, double defValue) {
        return 0;
    }

    @Override
    public int get(String key, int defValue) {
        return 0;
    }

    @Override
    public long get(String key, long defValue) {
        return 0;
    }

    @Override
    public String get(String key, String defVal) {
        return null;
    }

    @Override
    public byte[] get(String key, byte[] defValue) {
        return new byte[0];
    }

    @Override
    public Parcelable get(String key, Parcelable defValue) {
        return null;
    }

    @Override
    public Set<String> get(String key, Set<String> defValues) {
        return null;
    }


    /***
     * 获取持久化工具类实例
     * @param tag key
     * @param rootPath 存储根目录
     * @return 持久化工具类实例
     */
    public PlatformAvatars obtainPersist(String tag, String rootPath) {
        // A null or empty tag becomes "cache_data" before the file-name lookup.
        tag = TextUtils.isEmpty(tag) ? "cache_data" : tag;
        String fileName = PersistManager.getFileName(tag);
        // rootPath may be null here, as passed by obtainPersist(tag) for ignored tags.
        SharePreference sharePreference = SpFactory.create(fileName, true, 1, rootPath);
        // A factory result that is not an SpPersist is dropped and replaced by a new SpPersistImpl
        // built from the same file name and root path.
        SpPersist sp = sharePreference instanceof SpPersist ? (SpPersist) sharePreference : null;
        if (sp == null) {
            synchronized (PersistModuleForPlatform.class) {
                if (sp == null) {
                    sp = new SpPersistImpl(fileName, rootPath);
                }
            }
        }
        // The caller receives whatever the chosen SpPersist's getPersist gives.
        return sp.getPersist();
    }

}
