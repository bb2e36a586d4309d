/*
 * Exposes an IConfigManager as one process-wide instance that forwards each call to the
 * implementation returned by getImpl(), falling back to the caller's default, 0, false or null
 * when that implementation is null. Each @IpcMethod method builds a JoinPoint from its static
 * descriptor, packs this, its arguments and that join point into an Object array, and passes the
 * matching ConfigManager$AjcClosure to IPCIntercept.around; the closure's run then calls the
 * static _aroundBody method that does the delegation. The descriptors must be assigned by
 * ajc$preClinit before any such call. The class also keeps static comma-joined config key lists,
 * one global and one per category, plus a BaseConfigBean whose time window tells whether a config
 * is in effect.
 */
package com.tech.bbs.baseservice.impl;

import android.text.TextUtils;

import com.tech.android.ipc.annotation.IpcMethod;
import com.tech.bbs.baseservice.module.ConfigDefaults;
import com.tech.bbs.baseservice.module.IConfigManager;
import com.tech.bbs.baseservice.template.BaseManagerTemplate;
import com.tech.bbs.ipc.intercept.IPCIntercept;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ConfigManager extends BaseManagerTemplate<IConfigManager> implements IConfigManager {
    public static final String AB_VALUE_A = "A";
    public static final String AB_VALUE_B = "B";
    public static final String AB_VALUE_C = "C";
    /**
     * One static join-point descriptor per intercepted method, each assigned once in ajc$preClinit
     * and passed to Factory.makeJP by its wrapper. The suffix numbers do not follow the closure
     * numbers, for example getConfig(key, defaultValue, clazz) uses ajc$tjp_5 together with
     * ConfigManager$AjcClosure11, so look up the pairing in each wrapper before changing one.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_10;
    private static JoinPoint.StaticPart ajc$tjp_11;
    private static JoinPoint.StaticPart ajc$tjp_12;
    private static JoinPoint.StaticPart ajc$tjp_13;
    private static JoinPoint.StaticPart ajc$tjp_14;
    private static JoinPoint.StaticPart ajc$tjp_15;
    private static JoinPoint.StaticPart ajc$tjp_16;
    private static JoinPoint.StaticPart ajc$tjp_17;
    private static JoinPoint.StaticPart ajc$tjp_18;
    private static JoinPoint.StaticPart ajc$tjp_19;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_20;
    private static JoinPoint.StaticPart ajc$tjp_21;
    private static JoinPoint.StaticPart ajc$tjp_22;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;
    private static JoinPoint.StaticPart ajc$tjp_5;
    private static JoinPoint.StaticPart ajc$tjp_6;
    private static JoinPoint.StaticPart ajc$tjp_7;
    private static JoinPoint.StaticPart ajc$tjp_8;
    private static JoinPoint.StaticPart ajc$tjp_9;

    static {
        // Sits before the INSTANCE initializer because static initializers run in textual order,
        // so every descriptor is set before the singleton exists and before any wrapper can hand
        // one to Factory.makeJP.
        ajc$preClinit();
    }

    private static final ConfigManager INSTANCE = new ConfigManager();
    // configKey集合
    private static String matrixConfigKeyList;

    /**
     * Maps a category to its keys joined by commas; written by addMatrixConfigKey(category,
     * configKey) and read by getMatrixConfigKeyList(business).
     */
    private static Map<String, String> categoryConfigKeyMap = new HashMap();

    private static void ajc$preClinit() {
        // Factory takes the source file name and this class; each makeSJP pairs the kind
        // "method-execution" with a method signature made of modifiers "1" (public), method name,
        // declaring type, colon-separated parameter types and names, an empty exception list and
        // the return type. The parameter lists must agree with what each wrapper passes to makeJP,
        // e.g. "key:param:defaultValue" for the three-argument getConfig overloads.
        Factory factory = new Factory("ConfigManager.java", ConfigManager.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "requestData", "com.tech.bbs.baseservice.impl.ConfigManager", "", "", "",
                "void"), 81);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "isEffectiveTime", "com.tech.bbs.baseservice.impl.ConfigManager",
                "java.lang.String:long", "key:time", "", "boolean"), 100);
        ajc$tjp_10 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getConfigList", "com.tech.bbs.baseservice.impl.ConfigManager",
                "java.lang.String:java.lang.String:java.lang.Class", "key:param:clazz", "", "java.util.List"), 182);
        ajc$tjp_11 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getConfig", "com.tech.bbs.baseservice.impl.ConfigManager",
                "java.lang.String:java.lang.String:java.lang.String", "key:param:defaultValue", "", "java.lang.String"),
                191);
        ajc$tjp_12 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getConfig", "com.tech.bbs.baseservice.impl.ConfigManager",
                "java.lang.String:java.lang.String:int", "key:param:defaultValue", "", "int"), 200);
        ajc$tjp_13 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getConfig", "com.tech.bbs.baseservice.impl.ConfigManager",
                "java.lang.String:java.lang.String:float", "key:param:defaultValue", "", "float"), 209);
        ajc$tjp_14 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getConfig", "com.tech.bbs.baseservice.impl.ConfigManager",
                "java.lang.String:java.lang.String:long", "key:param:defaultValue", "", "long"), 219);
        ajc$tjp_15 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getConfig", "com.tech.bbs.baseservice.impl.ConfigManager",
                "java.lang.String:java.lang.String:boolean", "key:param:defaultValue", "", "boolean"), 228);
        ajc$tjp_16 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getFullConfig", "com.tech.bbs.baseservice.impl.ConfigManager",
                "java.lang.String", "key", "", "java.lang.String"), 237);
        ajc$tjp_17 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getFullConfigList", "com.tech.bbs.baseservice.impl.ConfigManager",
                "java.lang.String", "key", "", "java.lang.String"), 246);
        ajc$tjp_18 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "containKey", "com.tech.bbs.baseservice.impl.ConfigManager",
                "java.lang.String", "key", "", "boolean"), 255);
        ajc$tjp_19 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getABValue", "com.tech.bbs.baseservice.impl.ConfigManager",
                "java.lang.String", "key", "", "java.lang.String"), 264);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getStartTime", "com.tech.bbs.baseservice.impl.ConfigManager",
                "java.lang.String", "key", "", "long"), 109);
        ajc$tjp_20 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "recordShowEvent", "com.tech.bbs.baseservice.impl.ConfigManager",
                "java.lang.String", "key", "", "void"), 306);
        ajc$tjp_21 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "recordClickEvent", "com.tech.bbs.baseservice.impl.ConfigManager",
                "java.lang.String", "key", "", "void"), 315);
        ajc$tjp_22 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getConfigId", "com.tech.bbs.baseservice.impl.ConfigManager",
                "java.lang.String", "key", "", "int"), 324);
        ajc$tjp_3 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getEndTime", "com.tech.bbs.baseservice.impl.ConfigManager",
                "java.lang.String", "key", "", "long"), 118);
        ajc$tjp_4 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getJsonConfig", "com.tech.bbs.baseservice.impl.ConfigManager",
                "java.lang.String:java.lang.String", "key:defaultValue", "", "java.lang.String"), 127);
        ajc$tjp_5 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getConfig", "com.tech.bbs.baseservice.impl.ConfigManager",
                "java.lang.String:java.lang.Object:java.lang.Class", "key:defaultValue:clazz", "", "java.lang.Object"),
                137);
        ajc$tjp_6 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getConfigList", "com.tech.bbs.baseservice.impl.ConfigManager",
                "java.lang.String:java.lang.Class", "key:clazz", "", "java.util.List"), 146);
        ajc$tjp_7 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getAllJsonConfig", "com.tech.bbs.baseservice.impl.ConfigManager",
                "java.lang.String:java.util.List", "key:defaultValue", "", "java.util.List"), 155);
        ajc$tjp_8 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getAllConfig", "com.tech.bbs.baseservice.impl.ConfigManager",
                "java.lang.String:java.lang.Class", "key:clazz", "", "java.util.List"), 164);
        ajc$tjp_9 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getConfig", "com.tech.bbs.baseservice.impl.ConfigManager",
                "java.lang.String:java.lang.String:java.lang.Object:java.lang.Class", "key:param:defaultValue:clazz",
                "", "java.lang.Object"), 173);
    }

    /**
     * Appends configKey to the one global comma-joined list; null or empty keys are ignored and
     * duplicates are kept, so adding "a", "b", then "a" yields "a,b,a".
     */
    public static void addMatrixConfigKey(String configKey){
        if(TextUtils.isEmpty(configKey)){
            return;
        }
        // A null list means nothing has been accepted yet, so the first key is stored alone and
        // the result never starts with a comma.
        if(matrixConfigKeyList == null){
            matrixConfigKeyList = configKey;
        }else{
            matrixConfigKeyList +=","+configKey;
        }
    }

    /**
     * Same joining, but per category; the call is ignored unless both category and configKey are
     * non-empty. Adding "x" then "y" under category "c" leaves "x,y" stored for "c".
     */
    public static void addMatrixConfigKey(String category, String configKey) {
        if (!TextUtils.isEmpty(configKey) && !TextUtils.isEmpty(category)) {
            String existing = categoryConfigKeyMap.get(category);
            if (existing == null) {
                categoryConfigKeyMap.put(category, configKey);
                return;
            }
            // Stores a new joined string in place of the old one, since a Java String cannot be
            // extended in place.
            categoryConfigKeyMap.put(category, existing + "," + configKey);
        }
    }

    /**
     * Returns null until addMatrixConfigKey(configKey) has accepted at least one key.
     */
    public static String getMatrixConfigKeyList() {
        return matrixConfigKeyList;
    }

    /**
     * Returns null for a business that has no keys; the empty string comes back only when the map
     * field itself is null.
     */
    public static String getMatrixConfigKeyList(String business) {
        if(categoryConfigKeyMap == null){
            return "";
        }
        return categoryConfigKeyMap.get(business);
    }

    /**
     * Body reached through ConfigManager$AjcClosure3: asks the implementation from getImpl() and
     * answers false when there is none. Like every _aroundBody method here it is static and takes
     * the manager explicitly, because the closure passes in the manager it holds at state[0].
     */
    static final boolean isEffectiveTime_aroundBody2(ConfigManager manager, String key, long time, JoinPoint point) {
        if (manager.getImpl() == null) {
            return false;
        }
        return manager.getImpl().isEffectiveTime(key, time);
    }

    /**
     * Intercepted entry for the time check: time is boxed with Conversions.longObject for both the
     * join point and the state array, whose order {this, key, time, point} matches the indices
     * ConfigManager$AjcClosure3.run casts; changing one without the other breaks those casts.
     */
    @Override
    @IpcMethod(instance = "getInstance")
    public boolean isEffectiveTime(String key, long time) {
        try {
            // Records this as both the executing object and the target, plus the call's arguments,
            // against the ajc$tjp_1 descriptor.
            JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, key, Conversions.longObject(time));
            IPCIntercept intercept = IPCIntercept.aspectOf();
            Object[] args = {this, key, Conversions.longObject(time), point};
            // linkClosureAndJoinPoint ties the closure to its join point before
            // IPCIntercept.around gets it, and the Object that around returns is unboxed back to
            // boolean.
            return Conversions.booleanValue(intercept.around(new ConfigManager$AjcClosure3(args)
                    .linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            // Any Throwable, checked or not, leaves through rethrowUnchecked with its original
            // type; the throw keyword only lets this branch end without a return value, because
            // rethrowUnchecked never returns normally.
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Body for ConfigManager$AjcClosure5; answers 0 when there is no implementation.
     */
    static final long getStartTime_aroundBody4(ConfigManager manager, String key, JoinPoint point) {
        if (manager.getImpl() == null) {
            return 0;
        }
        return manager.getImpl().getStartTime(key);
    }

    /**
     * Wraps getStartTime with ajc$tjp_2; state {this, key, point} matches
     * ConfigManager$AjcClosure5, and the boxed result is unboxed with Conversions.longValue.
     */
    @Override
    @IpcMethod(instance = "getInstance")
    public long getStartTime(String key) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this, key);
            IPCIntercept intercept = IPCIntercept.aspectOf();
            Object[] args = {this, key, point};
            return Conversions.longValue(intercept.around(new ConfigManager$AjcClosure5(args)
                    .linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Body for ConfigManager$AjcClosure7, answering 0 when there is no implementation, the same
     * fallback as getStartTime.
     */
    static final long getEndTime_aroundBody6(ConfigManager manager, String key, JoinPoint point) {
        if (manager.getImpl() == null) {
            return 0;
        }
        return manager.getImpl().getEndTime(key);
    }

    /**
     * Same wrapping as getStartTime, using ajc$tjp_3 and ConfigManager$AjcClosure7.
     */
    @Override
    @IpcMethod(instance = "getInstance")
    public long getEndTime(String key) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_3, this, this, key);
            IPCIntercept intercept = IPCIntercept.aspectOf();
            Object[] args = {this, key, point};
            return Conversions.longValue(intercept.around(new ConfigManager$AjcClosure7(args)
                    .linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Body for ConfigManager$AjcClosure9; the caller's defaultValue comes back unchanged when
     * there is no implementation and is otherwise handed on to it.
     */
    static final String getJsonConfig_aroundBody8(ConfigManager manager, String key, String defaultValue,
            JoinPoint point) {
        if (manager.getImpl() == null) {
            return defaultValue;
        }
        return manager.getImpl().getJsonConfig(key, defaultValue);
    }

    /**
     * Two arguments fit the fixed-arity makeJP overload; the String result needs only a cast, with
     * no unboxing.
     */
    @Override
    @IpcMethod(instance = "getInstance")
    public String getJsonConfig(String key, String defaultValue) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_4, this, this, key, defaultValue);
            IPCIntercept intercept = IPCIntercept.aspectOf();
            Object[] args = {this, key, defaultValue, point};
            return (String) intercept.around(new ConfigManager$AjcClosure9(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Body for ConfigManager$AjcClosure11, typed with raw Object and Class so one static method
     * serves every T.
     */
    static final Object getConfig_aroundBody10(ConfigManager manager, String key, Object defaultValue, Class clazz,
            JoinPoint point) {
        if (manager.getImpl() == null) {
            return defaultValue;
        }
        return manager.getImpl().getConfig(key, defaultValue, clazz);
    }

    /**
     * Three arguments go through the Object[] overload of makeJP; this wrapper pairs ajc$tjp_5
     * with ConfigManager$AjcClosure11.
     */
    @IpcMethod(instance = "getInstance")
    @Override
    public <T> T getConfig(String key, T defaultValue, Class<T> clazz) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_5, this, this, new Object[]{key, defaultValue, clazz});
            IPCIntercept intercept = IPCIntercept.aspectOf();
            Object[] args = {this, key, defaultValue, clazz, point};
            // The cast to T is unchecked because of erasure, so a value of the wrong class from
            // the implementation fails only where the caller uses it as T.
            return (T) intercept.around(new ConfigManager$AjcClosure11(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Body for ConfigManager$AjcClosure15; returns the caller's default list, which may itself be
     * null, when there is no implementation.
     */
    static final List getAllJsonConfig_aroundBody14(ConfigManager manager, String key, List defaultValue,
            JoinPoint point) {
        if (manager.getImpl() == null) {
            return defaultValue;
        }
        return manager.getImpl().getAllJsonConfig(key, defaultValue);
    }

    @Override
    @IpcMethod(instance = "getInstance")
    public List<String> getAllJsonConfig(String key, List<String> defaultValue) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_7, this, this, key, defaultValue);
            IPCIntercept intercept = IPCIntercept.aspectOf();
            Object[] args = {this, key, defaultValue, point};
            return (List) intercept.around(new ConfigManager$AjcClosure15(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Body for ConfigManager$AjcClosure17; unlike the getters that take a default, it returns null
     * rather than an empty list when there is no implementation, so callers must check for null.
     */
    static final List getAllConfig_aroundBody16(ConfigManager manager, String key, Class clazz, JoinPoint point) {
        if (manager.getImpl() == null) {
            return null;
        }
        return manager.getImpl().getAllConfig(key, clazz);
    }

    /**
     * Wraps getAllConfig with ajc$tjp_8 and ConfigManager$AjcClosure17; the raw List from around
     * is returned as List<T> without any check on its elements.
     */
    @Override
    @IpcMethod(instance = "getInstance")
    public <T> List<T> getAllConfig(String key, Class<T> clazz) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_8, this, this, key, clazz);
            IPCIntercept intercept = IPCIntercept.aspectOf();
            Object[] args = {this, key, clazz, point};
            return (List) intercept.around(new ConfigManager$AjcClosure17(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Body for ConfigManager$AjcClosure19, the lookup that also hands param to the implementation;
     * defaultValue is returned when there is none.
     */
    static final Object getConfig_aroundBody18(ConfigManager manager, String key, String param, Object defaultValue,
            Class clazz, JoinPoint point) {
        if (manager.getImpl() == null) {
            return defaultValue;
        }
        return manager.getImpl().getConfig(key, param, defaultValue, clazz);
    }

    /**
     * State {this, key, param, defaultValue, clazz, point} must match the six indices
     * ConfigManager$AjcClosure19.run reads; the descriptor is ajc$tjp_9.
     */
    @Override
    @IpcMethod(instance = "getInstance")
    public <T> T getConfig(String key, String param, T defaultValue, Class<T> clazz) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_9, this, this, new Object[]{key, param, defaultValue, clazz});
            IPCIntercept intercept = IPCIntercept.aspectOf();
            Object[] args = {this, key, param, defaultValue, clazz, point};
            return (T) intercept.around(new ConfigManager$AjcClosure19(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Body for ConfigManager$AjcClosure23, returning defaultValue when there is no implementation.
     */
    static final String getConfig_aroundBody22(ConfigManager manager, String key, String param, String defaultValue,
            JoinPoint point) {
        if (manager.getImpl() == null) {
            return defaultValue;
        }
        return manager.getImpl().getConfig(key, param, defaultValue);
    }

    /**
     * Uses ajc$tjp_11, whose signature lists key, param and defaultValue as Strings, and
     * ConfigManager$AjcClosure23.
     */
    @Override
    @IpcMethod(instance = "getInstance")
    public String getConfig(String key, String param, String defaultValue) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_11, this, this, new Object[]{key, param, defaultValue});
            IPCIntercept intercept = IPCIntercept.aspectOf();
            Object[] args = {this, key, param, defaultValue, point};
            return (String) intercept.around(new ConfigManager$AjcClosure23(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Body for ConfigManager$AjcClosure25; works on a primitive int, so the closure unboxes the
     * default before the call and reboxes the result after it.
     */
    static final int getConfig_aroundBody24(ConfigManager manager, String key, String param, int defaultValue,
            JoinPoint point) {
        if (manager.getImpl() == null) {
            return defaultValue;
        }
        return manager.getImpl().getConfig(key, param, defaultValue);
    }

    /**
     * The int default is boxed twice, once for the join point and once for the state array, and
     * the boxed result is unboxed with Conversions.intValue; e.g. with no implementation,
     * getConfig(k, p, 5) returns 5.
     */
    @Override
    @IpcMethod(instance = "getInstance")
    public int getConfig(String key, String param, int defaultValue) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_12, this, this,
                    new Object[]{key, param, Conversions.intObject(defaultValue)});
            IPCIntercept intercept = IPCIntercept.aspectOf();
            Object[] args = {this, key, param, Conversions.intObject(defaultValue), point};
            return Conversions.intValue(intercept.around(new ConfigManager$AjcClosure25(args)
                    .linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Body for ConfigManager$AjcClosure27; returns the float default when there is no
     * implementation.
     */
    static final float getConfig_aroundBody26(ConfigManager manager, String key, String param, float defaultValue,
            JoinPoint point) {
        if (manager.getImpl() == null) {
            return defaultValue;
        }
        return manager.getImpl().getConfig(key, param, defaultValue);
    }

    /**
     * Float variant of the same wrapping with ajc$tjp_13; the default is boxed with
     * Conversions.floatObject and the result unboxed with Conversions.floatValue.
     */
    @Override
    @IpcMethod(instance = "getInstance")
    public float getConfig(String key, String param, float defaultValue) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_13, this, this,
                    new Object[]{key, param, Conversions.floatObject(defaultValue)});
            IPCIntercept intercept = IPCIntercept.aspectOf();
            Object[] args = {this, key, param, Conversions.floatObject(defaultValue), point};
            return Conversions.floatValue(intercept.around(new ConfigManager$AjcClosure27(args)
                    .linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Body for ConfigManager$AjcClosure29; returns the long default when there is no
     * implementation.
     */
    static final long getConfig_aroundBody28(ConfigManager manager, String key, String param, long defaultValue,
            JoinPoint point) {
        if (manager.getImpl() == null) {
            return defaultValue;
        }
        return manager.getImpl().getConfig(key, param, defaultValue);
    }

    /**
     * Long variant with ajc$tjp_14 and ConfigManager$AjcClosure29; boxing and unboxing go through
     * Conversions.longObject and Conversions.longValue.
     */
    @Override
    @IpcMethod(instance = "getInstance")
    public long getConfig(String key, String param, long defaultValue) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_14, this, this,
                    new Object[]{key, param, Conversions.longObject(defaultValue)});
            IPCIntercept intercept = IPCIntercept.aspectOf();
            Object[] args = {this, key, param, Conversions.longObject(defaultValue), point};
            return Conversions.longValue(intercept.around(new ConfigManager$AjcClosure29(args)
                    .linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Body for ConfigManager$AjcClosure31; returns the boolean default when there is no
     * implementation.
     */
    static final boolean getConfig_aroundBody30(ConfigManager manager, String key, String param, boolean defaultValue,
            JoinPoint point) {
        if (manager.getImpl() == null) {
            return defaultValue;
        }
        return manager.getImpl().getConfig(key, param, defaultValue);
    }

    /**
     * Boolean variant with ajc$tjp_15 and ConfigManager$AjcClosure31; boxing and unboxing go
     * through Conversions.booleanObject and Conversions.booleanValue.
     */
    @Override
    @IpcMethod(instance = "getInstance")
    public boolean getConfig(String key, String param, boolean defaultValue) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_15, this, this,
                    new Object[]{key, param, Conversions.booleanObject(defaultValue)});
            IPCIntercept intercept = IPCIntercept.aspectOf();
            Object[] args = {this, key, param, Conversions.booleanObject(defaultValue), point};
            return Conversions.booleanValue(intercept.around(new ConfigManager$AjcClosure31(args)
                    .linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Body for ConfigManager$AjcClosure33; with no implementation there is no default to fall back
     * on, so it returns null.
     */
    static final String getFullConfig_aroundBody32(ConfigManager manager, String key, JoinPoint point) {
        if (manager.getImpl() == null) {
            return null;
        }
        return manager.getImpl().getFullConfig(key);
    }

    /**
     * Wraps getFullConfig with ajc$tjp_16 and ConfigManager$AjcClosure33; state is {this, key,
     * point}.
     */
    @Override
    @IpcMethod(instance = "getInstance")
    public String getFullConfig(String key) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_16, this, this, key);
            IPCIntercept intercept = IPCIntercept.aspectOf();
            Object[] args = {this, key, point};
            return (String) intercept.around(new ConfigManager$AjcClosure33(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Body for ConfigManager$AjcClosure35; returns null when there is no implementation.
     */
    static final String getFullConfigList_aroundBody34(ConfigManager manager, String key, JoinPoint point) {
        if (manager.getImpl() == null) {
            return null;
        }
        return manager.getImpl().getFullConfigList(key);
    }

    /**
     * Wraps getFullConfigList with ajc$tjp_17 and ConfigManager$AjcClosure35.
     */
    @Override
    @IpcMethod(instance = "getInstance")
    public String getFullConfigList(String key) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_17, this, this, key);
            IPCIntercept intercept = IPCIntercept.aspectOf();
            Object[] args = {this, key, point};
            return (String) intercept.around(new ConfigManager$AjcClosure35(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Body for ConfigManager$AjcClosure37; with no implementation every key reads as absent.
     */
    static final boolean containKey_aroundBody36(ConfigManager manager, String key, JoinPoint point) {
        if (manager.getImpl() == null) {
            return false;
        }
        return manager.getImpl().containKey(key);
    }

    /**
     * Wraps containKey with ajc$tjp_18 and ConfigManager$AjcClosure37, unboxing the boolean
     * result.
     */
    @Override
    @IpcMethod(instance = "getInstance")
    public boolean containKey(String key) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_18, this, this, key);
            IPCIntercept intercept = IPCIntercept.aspectOf();
            Object[] args = {this, key, point};
            return Conversions.booleanValue(intercept.around(new ConfigManager$AjcClosure37(args)
                    .linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Body for ConfigManager$AjcClosure39; returns null when there is no implementation.
     */
    static final String getABValue_aroundBody38(ConfigManager manager, String key, JoinPoint point) {
        if (manager.getImpl() == null) {
            return null;
        }
        return manager.getImpl().getABValue(key);
    }

    /**
     * Wraps getABValue with ajc$tjp_19 and ConfigManager$AjcClosure39.
     */
    @Override
    @IpcMethod(instance = "getInstance")
    public String getABValue(String key) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_19, this, this, key);
            IPCIntercept intercept = IPCIntercept.aspectOf();
            Object[] args = {this, key, point};
            return (String) intercept.around(new ConfigManager$AjcClosure39(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Body for ConfigManager$AjcClosure41; with no implementation the event is dropped without
     * notice.
     */
    static final void recordShowEvent_aroundBody40(ConfigManager manager, String key, JoinPoint point) {
        if (manager.getImpl() == null) {
            return;
        }
        manager.getImpl().recordShowEvent(key);
    }

    /**
     * Returns nothing, so the null that ConfigManager$AjcClosure41.run yields through around is
     * discarded; the descriptor is ajc$tjp_20.
     */
    @Override
    @IpcMethod(instance = "getInstance")
    public void recordShowEvent(String key) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_20, this, this, key);
            IPCIntercept intercept = IPCIntercept.aspectOf();
            Object[] args = {this, key, point};
            intercept.around(new ConfigManager$AjcClosure41(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Body for ConfigManager$AjcClosure43; with no implementation the event is dropped without
     * notice.
     */
    static final void recordClickEvent_aroundBody42(ConfigManager manager, String key, JoinPoint point) {
        if (manager.getImpl() == null) {
            return;
        }
        manager.getImpl().recordClickEvent(key);
    }

    /**
     * Same as recordShowEvent but with ajc$tjp_21 and ConfigManager$AjcClosure43.
     */
    @Override
    @IpcMethod(instance = "getInstance")
    public void recordClickEvent(String key) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_21, this, this, key);
            IPCIntercept intercept = IPCIntercept.aspectOf();
            Object[] args = {this, key, point};
            intercept.around(new ConfigManager$AjcClosure43(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Body for ConfigManager$AjcClosure45; answers 0 when there is no implementation.
     */
    static final int getConfigId_aroundBody44(ConfigManager manager, String key, JoinPoint point) {
        if (manager.getImpl() == null) {
            return 0;
        }
        return manager.getImpl().getConfigId(key);
    }

    /**
     * Wraps getConfigId with ajc$tjp_22 and ConfigManager$AjcClosure45, unboxing the int result.
     */
    @Override
    @IpcMethod(instance = "getInstance")
    public int getConfigId(String key) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_22, this, this, key);
            IPCIntercept intercept = IPCIntercept.aspectOf();
            Object[] args = {this, key, point};
            return Conversions.intValue(intercept.around(new ConfigManager$AjcClosure45(args)
                    .linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Body for ConfigManager$AjcClosure1; does nothing when there is no implementation.
     */
    static final void requestData_aroundBody0(ConfigManager manager, JoinPoint point) {
        if (manager.getImpl() == null) {
            return;
        }
        manager.getImpl().requestData();
    }

    /**
     * Takes no arguments, so makeJP gets only the descriptor ajc$tjp_0 plus this and target, and
     * the state array holds just {this, point}.
     */
    @IpcMethod(instance = "getInstance")
    @Override
    public void requestData() {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
            IPCIntercept intercept = IPCIntercept.aspectOf();
            Object[] args = {this, point};
            intercept.around(new ConfigManager$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    @Override
    public Object getConfig(String key, Class clazz) {
        return ConfigDefaults.getConfig(this, key, clazz);
    }

    /**
     * Unlike requestCategoryData, a missing implementation still answers the callback at once with
     * onResult(false), so a waiting caller is released; l must not be null on that path.
     */
    @Override
    public void addRequestCallback(RequestCallback l) {
        if (getImpl() == null) {
            l.onResult(false);
            return;
        }
        getImpl().addRequestCallback(l);
    }

    /**
     * With no implementation the callback l is never called, so a caller that waits on it gets no
     * answer.
     */
    @Override
    public void requestCategoryData(String category, boolean includeExist, RequestCallback l) {
        if (getImpl() == null) {
            return;
        }
        getImpl().requestCategoryData(category, includeExist, l);
    }

    /**
     * Overload without includeExist, forwarded unchanged; it returns in the same silent way when
     * there is no implementation.
     */
    @Override
    public void requestCategoryData(String category, RequestCallback l){
        if (getImpl() == null) {
            return;
        }
        getImpl().requestCategoryData(category, l);
    }

    /**
     * Body for ConfigManager$AjcClosure13; returns null, not an empty list, when there is no
     * implementation.
     */
    static final List getConfigList_aroundBody12(ConfigManager manager, String key, Class clazz, JoinPoint point) {
        if (manager.getImpl() == null) {
            return null;
        }
        return manager.getImpl().getConfigList(key, clazz);
    }

    /**
     * Wraps getConfigList(key, clazz) with ajc$tjp_6 and ConfigManager$AjcClosure13.
     */
    @Override
    @IpcMethod(instance = "getInstance")
    public <T> List<T> getConfigList(String key, Class<T> clazz) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_6, this, this, key, clazz);
            IPCIntercept intercept = IPCIntercept.aspectOf();
            Object[] args = {this, key, clazz, point};
            return (List) intercept.around(new ConfigManager$AjcClosure13(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Body for ConfigManager$AjcClosure21; returns null when there is no implementation.
     */
    static final List getConfigList_aroundBody20(ConfigManager manager, String key, String param, Class clazz,
            JoinPoint point) {
        if (manager.getImpl() == null) {
            return null;
        }
        return manager.getImpl().getConfigList(key, param, clazz);
    }

    /**
     * Three arguments go through the Object[] overload of makeJP with ajc$tjp_10; state {this,
     * key, param, clazz, point} matches ConfigManager$AjcClosure21.
     */
    @Override
    @IpcMethod(instance = "getInstance")
    public <T> List<T> getConfigList(String key, String param, Class<T> clazz) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_10, this, this, new Object[]{key, param, clazz});
            IPCIntercept intercept = IPCIntercept.aspectOf();
            Object[] args = {this, key, param, clazz, point};
            return (List) intercept.around(new ConfigManager$AjcClosure21(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Does nothing when there is no implementation, which mirrors addRequestCallback never
     * registering l in that case.
     */
    @Override
    public void removeRequestCallback(RequestCallback l) {
        if (getImpl() == null) {
            return;
        }
        getImpl().removeRequestCallback(l);
    }


    /**
     * Module name handed to BaseManagerTemplate.
     */
    @Override
    protected String getModuleName() {
        return "BB_BUSINESS_Config";
    }

    /**
     * Returns null, so this class supplies no default module; the fallbacks in the getImpl() null
     * checks above cover a missing implementation instead.
     */
    @Override
    protected IConfigManager getDefaultModule() {
        return null;
    }

    public static IConfigManager getInstance() {
        return INSTANCE;
    }

    // Rethrows any throwable from the interceptor without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to the type parameter T is erased, so nothing is checked at run time and thrown
        // escapes as it is; declaring throws T lets callers pass on checked exceptions without a
        // throws clause, and the RuntimeException return type lets them write throw
        // rethrowUnchecked(...).
        throw (T) thrown;
    }

    /**
     * Shared config fields plus a validity window; startTime and endTime are compared with
     * System.currentTimeMillis(), so they are epoch milliseconds, and 0 in either field leaves
     * that side open.
     */
    public static class BaseConfigBean {
        public long startTime;
        public long endTime;
        public int configID;
        public String dotTag;
        public String abValue;

        /**
         * Checks against the current time by passing 0, which isEffectiveTime(long) replaces with
         * System.currentTimeMillis().
         */
        public boolean isEffectiveTime() {
            return isEffectiveTime(0);
        }

        /**
         * @deprecated Use {@link #isEffectiveTime()} instead
         */
        @Deprecated
        public boolean isValidPeriod() {
            // Alias that returns exactly what isEffectiveTime() returns.
            return isEffectiveTime();
        }

        public boolean isEffectiveTime(long now) {
            // 0 stands for now, so the instant 0 itself can never be tested.
            if (now == 0) {
                now = System.currentTimeMillis();
            }
            // No bounds at all: the config is always in effect.
            if (startTime == 0 && endTime == 0) {
                return true;
            } else if (startTime == 0) {
                // Only an end: in effect strictly before endTime.
                return now < endTime;
            } else if (endTime == 0) {
                // Only a start: in effect strictly after startTime, so now equal to startTime
                // gives false.
                return now > startTime;
            } else {
                // Both bounds are exclusive: with startTime 1000 and endTime 2000, now 1000 and
                // 2000 give false and 1500 gives true; if startTime is not below endTime, no time
                // qualifies.
                return (now > startTime && now < endTime);
            }
        }
    }
}
