/*
 * Holds process-wide static settings for business plug-ins and gives callers a way to reach module
 * implementations that may be absent. init registers a name filter with AppModuleManager that
 * reads the available and disabled lists each time it runs, so changes to those lists affect every
 * later check. getOrCreateDefaultModule first asks AppModuleManager, then falls back to a cached
 * dynamic proxy whose methods do nothing and return zero, false or null. The open-market
 * verification flag lives both in memory and in BBSpUtil storage, while the other setters only
 * change in-memory fields that their getters read back.
 */
package com.tech.bbs.baseservice.plugins;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.baseservice.AppModuleManager;
import com.tech.bbs.baseservice.plugins.ad.AdInitHelper;
import com.tech.bbs.baseservice.plugins.agreement.AgreementInitConfig;
import com.tech.bbs.baseservice.plugins.rest.RestInitConfig;
import com.tech.bbs.utils.BBSpUtil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 这里主要是用来初始化一些全局变量，对外提供访问方法用的
 *
 */
public class BBPluginHelper {

    /**
     * 是否处于应用市场校验
     */
    public static final String KEY_IS_VERIFY_FOR_OPEN_MARKET = "IS_VERIFY_FOR_OPEN_MARKET";


    /**
     * 是否处于应用市场校验
     */
    private static Boolean isVerifyForOpenMarket;

    /**
     * Names allowed by the filter that init registers; while this list is empty, every name passes
     * that part of the check. setAvailableModuleList appends to it, so repeated calls accumulate
     * and never remove entries.
     */
    private static List<String> mAvailableModuleList = new ArrayList<>();

    /**
     * Names the filter rejects even when they are also in the available list; addDisableModule
     * appends, duplicates included.
     */
    private static List<String> mDisableModuleList = new ArrayList<>();

    /**
     * 默认功能实现类的映射
     */
    private static final Map<String, Object> moduleDefaultImplMap = new HashMap<>();

    /**
     *  预加载引擎的开关，默认不开启
     */
    private static boolean mPreLoadEngine = false;

    /**
     * 启动时启动进程的优先级
     */
    private static int mStartUpStartProcessPriority = -1;

    /**
     * 视频模块启动进程的优先级
     */
    private static int mVideoViewStartProcessPriority = -1;

    /**
     * Rest 模块默认的 seat 图片资源 id
     */
    private static int mRestDefaultSeatImgId = -1;


    public static void addDisableModule(String moduleName) {
        mDisableModuleList.add(moduleName);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static <T> T getOrCreateDefaultModule(@NonNull String moduleName, @NonNull Class<T> moduleClass) {
        // A module registered with AppModuleManager takes precedence over any proxy cached below.
        Object module = AppModuleManager.get().getModule(moduleName, moduleClass);
        if (module != null) {
            return (T) module;
        }

        try {
            // Callers must pass the same interface for a given name, because the cache is keyed by
            // name alone and the stored object comes back through an unchecked cast.
            module = moduleDefaultImplMap.get(moduleName);
        } catch (Exception e) {
            LogUtil.e(e);
        }

        if (module != null) return (T) module;

        // Proxy.newProxyInstance requires moduleClass to be an interface; storing the proxy makes
        // later calls for this name return the same instance while no real module is registered.
        module = Proxy.newProxyInstance(moduleClass.getClassLoader(), new Class[]{moduleClass}, new DefaultInvocationHandler());
        moduleDefaultImplMap.put(moduleName, module);

        return (T) module;
    }

    /**
     * Answers every call on a default proxy without side effects: identity semantics for toString,
     * hashCode and equals, and a neutral value for everything else.
     */
    private static class DefaultInvocationHandler implements InvocationHandler {
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (method.getDeclaringClass() == Object.class) {
                if ("toString".equals(method.getName())) {
                    return "DefaultProxyImpl{" + proxy.getClass().getInterfaces()[0].getSimpleName() + "}";
                } else if ("hashCode".equals(method.getName())) {
                    return System.identityHashCode(proxy);
                } else if ("equals".equals(method.getName())) {
                    return proxy == args[0];
                }
            }

            Class<?> returnType = method.getReturnType();
            // Boxed return types also get zero or false instead of null, and a null returned for a
            // primitive type would make the proxy throw when the result is unboxed. Example: int
            // getCount() yields 0, Boolean isReady() yields false, String getName() yields null.
            if (returnType == void.class) return null;

            if (returnType == boolean.class || returnType == Boolean.class) {
                return false;
            } else if (returnType == int.class || returnType == Integer.class) {
                return 0;
            } else if (returnType == long.class || returnType == Long.class) {
                return 0L;
            } else if (returnType == double.class || returnType == Double.class) {
                return 0d;
            } else if (returnType == float.class || returnType == Float.class) {
                return 0f;
            } else if (returnType == char.class || returnType == Character.class) {
                return '\0';
            } else if (returnType == byte.class || returnType == Byte.class) {
                return (byte) 0;
            } else if (returnType == short.class || returnType == Short.class) {
                return (short) 0;
            }

            // Strings, arrays, collections and every other object type fall through to null, so
            // callers of a default proxy must handle null results.
            return null;
        }
    }

    /**
     * Returns -1 until setRestDefaultSeatImgId is called; the two process-priority getters below
     * start at -1 in the same way.
     */
    public static int getRestDefaultSeatImgId() {
        return mRestDefaultSeatImgId;
    }

    public static int getStartUpStartProcessPriority() {
        return mStartUpStartProcessPriority;
    }

    public static int getVideoViewStartProcessPriority() {
        return mVideoViewStartProcessPriority;
    }

    public static void init() {
        // Example: with the available list [BizModuleName.Share] and an empty disabled list,
        // BB_BUSINESS_Share passes and BB_BUSINESS_Rate fails; adding Share to the disabled list
        // makes it fail too.
        AppModuleManager.get().addCommonModule(BizModuleName.HEAD_SDK, moduleName -> {
            return (mAvailableModuleList.isEmpty() || mAvailableModuleList.contains(moduleName))
                    && !mDisableModuleList.contains(moduleName);
        });
    }

    public static AdInitHelper initAd() {
        return AdInitHelper.getInstance();
    }

    public static AgreementInitConfig initAgreement() {
        return AgreementInitConfig.getInstance();
    }

    public static RestInitConfig initRest() {
        return RestInitConfig.getInstance();
    }

    public static void initVerifyForOpenMarketData() {
        // Reads storage only while the in-memory value is null, so a value set earlier through
        // setVerifyForOpenMarket is kept, and repeated calls do nothing.
        if (isVerifyForOpenMarket == null) {
            isVerifyForOpenMarket = BBSpUtil.INSTANCE.getBoolean(KEY_IS_VERIFY_FOR_OPEN_MARKET, false);
        }
    }

    public static boolean isModuleEnable(String moduleName) {
        // Asks AppModuleManager whether it holds the name, without reading the available or
        // disabled lists itself.
        return AppModuleManager.get().contain(moduleName);
    }

    public static boolean isVerifyForOpenMarket() {

        // Logs at error level on every call. Until initVerifyForOpenMarketData or
        // setVerifyForOpenMarket has run, the field is null and false is returned.
        LogUtil.e(KEY_IS_VERIFY_FOR_OPEN_MARKET,"isVerifyForOpenMarket:"+isVerifyForOpenMarket);
        return isVerifyForOpenMarket == null ? false : isVerifyForOpenMarket;
    }

    public static boolean preLoadEngine() {
        return mPreLoadEngine;
    }

    public static void setAvailableModuleList(List<String> list) {
        mAvailableModuleList.addAll(list);
    }

    public static void setPreLoadEngine(boolean preLoadEngine) {
        mPreLoadEngine = preLoadEngine;
    }

    public static void setRestDefaultSeatImgId(@DrawableRes int imgId) {
        mRestDefaultSeatImgId = imgId;
    }

    public static void setStartUpStartProcessPriority(int startUpStartProcessPriority) {
        mStartUpStartProcessPriority = startUpStartProcessPriority;
    }

    public static void setVerifyForOpenMarket(boolean isVerify) {
        isVerifyForOpenMarket = isVerify;
        // Writes through to BBSpUtil under the same key that initVerifyForOpenMarketData reads.
        BBSpUtil.INSTANCE.putBoolean(BBPluginHelper.KEY_IS_VERIFY_FOR_OPEN_MARKET, isVerifyForOpenMarket);
    }

    public static void setVideoViewStartProcessPriority(int videoViewStartProcessPriority) {
        mVideoViewStartProcessPriority = videoViewStartProcessPriority;
    }

}
