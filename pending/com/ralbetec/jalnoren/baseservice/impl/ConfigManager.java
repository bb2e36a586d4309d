/*
 * Acts as one shared facade for a configuration module: each interface call is forwarded to the
 * implementation returned by getImpl() from BaseManagerTemplate, and when that is null a fixed
 * fallback is returned instead (the caller's default, 0, false or null). Most forwarding methods
 * carry @IPCMethod naming getInstance, the accessor for the single static instance. Separately,
 * static helpers collect configuration keys as comma-joined strings, one global list and one list
 * per category, which callers can read back later. The module name the template uses is a mutable
 * static that setModuleName replaces.
 */
package com.ralbetec.jalnoren.baseservice.impl;

import android.text.TextUtils;

import com.ralbetec.android.ipc.annotation.IPCMethod;
import com.ralbetec.jalnoren.baseservice.module.IConfigManager;
import com.ralbetec.jalnoren.baseservice.template.BaseManagerTemplate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfigManager extends BaseManagerTemplate<IConfigManager> implements IConfigManager {
    /**
     * Created eagerly when the class loads; getInstance hands this same object to every caller.
     */
    private static final ConfigManager INSTANCE = new ConfigManager();
    /**
     * Public and non-final, so it can be replaced directly or through setModuleName; getModuleName
     * reads it on each call, so later calls see the new value.
     */
    public static String MODULE_NAME = "BusinessBBConfig";
    //单个key,xxx,yyy,zzz
    private static String matrixConfigKeyList;
    //分类的key， key是分类
    private static Map<String, String> categoryConfigKeyMap = new HashMap<>();

    public static final String AB_VALUE_A = "A";
    public static final String AB_VALUE_B = "B";
    public static final String AB_VALUE_C = "C";

    /**
     * Appends one key to the global list: adding "a" then "b" gives "a,b". Null or empty keys are
     * dropped, and duplicates are kept as repeated entries.
     */
    public static void addMatrixConfigKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (matrixConfigKeyList == null) {
            matrixConfigKeyList = key;
        } else {
            matrixConfigKeyList += "," + key;
        }
    }

    /**
     * Appends a key list under its category: adding "x" to category "c" and then "y,z" leaves
     * "x,y,z" stored for "c". A null or empty category or list leaves the map unchanged.
     */
    public static void addMatrixConfigKey(String category, String configKeyList) {
        if (TextUtils.isEmpty(configKeyList) || TextUtils.isEmpty(category)) {
            return;
        }
        String currentKeyList = categoryConfigKeyMap.get(category);
        if (currentKeyList == null) {
            categoryConfigKeyMap.put(category, configKeyList);
        } else {
            categoryConfigKeyMap.put(category, currentKeyList + "," + configKeyList);
        }
    }

    /**
     * Returns null if no key was ever added through the single-key overload.
     */
    public static String getMatrixConfigKeyList() {
        return matrixConfigKeyList;
    }

    public static String getMatrixConfigKeyList(String categoryName) {
        // Gives "" only when the map is null; a category that never had keys added yields null
        // from the lookup instead.
        if (categoryConfigKeyMap == null) {
            return "";
        }
        return categoryConfigKeyMap.get(categoryName);
    }

    public static IConfigManager getInstance() {
        return INSTANCE;
    }

    public static void setModuleName(String moduleName) {
        MODULE_NAME = moduleName;
    }

    @Override
    protected String getModuleName() {
        return MODULE_NAME;
    }

    @Override
    protected IConfigManager getDefaultModule() {
        return null;
    }

    @Override
    @IPCMethod(instance = "getInstance")
    public void requestData() {
        // Every forwarding method calls getImpl() once for the check and again for the call; when
        // it is null, void methods simply return without doing anything.
        if(getImpl() == null) return;
        getImpl().requestData();
    }

    @Override
    @IPCMethod(instance = "getInstance")
    public boolean isEffectiveTime(String s, long l) {
        // With no implementation, no time counts as effective.
        if(getImpl() == null) return false;
        return getImpl().isEffectiveTime(s, l);
    }

    @IPCMethod(instance = "getInstance")
    @Override
    public long getStartTime(String s) {
        // Start time, end time and config id all come back as 0 when there is no implementation.
        if(getImpl() == null) return 0;
        return getImpl().getStartTime(s);
    }

    @Override
    @IPCMethod(instance = "getInstance")
    public long getEndTime(String s) {
        if(getImpl() == null) return 0;
        return getImpl().getEndTime(s);
    }

    @Override
    @IPCMethod(instance = "getInstance")
    public String getJsonConfig(String s, String defValue) {
        if(getImpl() == null) return defValue;
        return getImpl().getJsonConfig(s, defValue);
    }

    @Override
    @IPCMethod(instance = "getInstance")
    public <T> T getConfig(String s, T defValue, Class<T> clazz) {
        // Methods that take a default return it unchanged when there is no implementation, while
        // list methods without a default parameter return null.
        if(getImpl() == null) return defValue;
        return getImpl().getConfig(s, defValue, clazz);
    }

    @Override
    @IPCMethod(instance = "getInstance")
    public <T> List<T> getConfigList(String s, Class<T> clazz) {
        if(getImpl() == null) return null;
        return getImpl().getConfigList(s, clazz);
    }

    @IPCMethod(instance = "getInstance")
    @Override
    public List<String> getAllJsonConfig(String s, List<String> defValue) {
        if(getImpl() == null) return defValue;
        return getImpl().getAllJsonConfig(s, defValue);
    }

    @IPCMethod(instance = "getInstance")
    @Override
    public <T> List<T> getAllConfig(String s, Class<T> clazz) {
        if(getImpl() == null) return null;
        return getImpl().getAllConfig(s, clazz);
    }

    @IPCMethod(instance = "getInstance")
    @Override
    public <T> T getConfig(String s, String s1, T defValue, Class<T> clazz) {
        if(getImpl() == null) return defValue;
        return getImpl().getConfig(s, s1, defValue, clazz);
    }

    @IPCMethod(instance = "getInstance")
    @Override
    public <T> List<T> getConfigList(String s, String s1, Class<T> clazz) {
        if(getImpl() == null) return null;
        return getImpl().getConfigList(s, s1, clazz);
    }

    @Override
    @IPCMethod(instance = "getInstance")
    public String getConfig(String s, String s1, String s2) {
        if(getImpl() == null) return s2;
        return getImpl().getConfig(s, s1, s2);
    }

    @Override
    @IPCMethod(instance = "getInstance")
    public int getConfig(String s, String s1, int i) {
        if(getImpl() == null) return i;
        return getImpl().getConfig(s, s1, i);
    }

    @Override
    @IPCMethod(instance = "getInstance")
    public float getConfig(String s, String s1, float v) {
        if(getImpl() == null) return v;
        return getImpl().getConfig(s, s1, v);
    }

    @Override
    @IPCMethod(instance = "getInstance")
    public long getConfig(String s, String s1, long l) {
        if(getImpl() == null) return l;
        return getImpl().getConfig(s, s1, l);
    }

    @Override
    @IPCMethod(instance = "getInstance")
    public boolean getConfig(String s, String s1, boolean b) {
        if(getImpl() == null) return b;
        return getImpl().getConfig(s, s1, b);
    }

    @Override
    @IPCMethod(instance = "getInstance")
    public String getFullConfig(String s) {
        if(getImpl() == null) return null;
        return getImpl().getFullConfig(s);
    }

    @IPCMethod(instance = "getInstance")
    @Override
    public String getFullConfigList(String s) {
        if(getImpl() == null) return null;
        return getImpl().getFullConfigList(s);
    }

    @Override
    @IPCMethod(instance = "getInstance")
    public boolean containKey(String s) {
        // Reports every key as absent while there is no implementation.
        if(getImpl() == null) return false;
        return getImpl().containKey(s);
    }

    @IPCMethod(instance = "getInstance")
    @Override
    public String getABValue(String s) {
        // Null here means no implementation, not one of the A, B or C constants above.
        if(getImpl() == null) return null;
        return getImpl().getABValue(s);
    }

    @IPCMethod(instance = "getInstance")
    @Override
    public void recordShowEvent(String s) {
        if(getImpl() == null) return;
        getImpl().recordShowEvent(s);
    }

    @IPCMethod(instance = "getInstance")
    @Override
    public void recordClickEvent(String s) {
        if(getImpl() == null) return;
        getImpl().recordClickEvent(s);
    }

    @IPCMethod(instance = "getInstance")
    @Override
    public int getConfigId(String s) {
        if(getImpl() == null) return 0;
        return getImpl().getConfigId(s);
    }

    @Override
    public void addRequestCallback(IConfigManager.RequestCallback callback) {
        if(getImpl() == null) {
            // Reports failure at once so a caller waiting on the callback still gets a result. The
            // callback must not be null here, or this call throws.
            callback.onResult(false);
            return;
        }
        getImpl().addRequestCallback(callback);
    }

    @Override
    public void removeRequestCallback(IConfigManager.RequestCallback callback) {
        // Nothing was registered when the implementation was absent, so there is nothing to
        // remove.
        if(getImpl() == null) return;
        getImpl().removeRequestCallback(callback);
    }

    @Override
    public void requestCategoryData(String category, IConfigManager.RequestCallback callback) {
        // Unlike addRequestCallback, this overload never invokes the callback when there is no
        // implementation, so the caller gets no result at all.
        if(getImpl() == null) return;
        getImpl().requestCategoryData(category, callback);
    }

    @Override
    public void requestCategoryData(String category, boolean checkUpdate, IConfigManager.RequestCallback callback) {
        // Behaves the same as the two-argument overload when absent, silently dropping both
        // checkUpdate and the callback.
        if(getImpl() == null) return;
        getImpl().requestCategoryData(category, checkUpdate, callback);
    }
}
