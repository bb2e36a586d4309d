/*
 * Resolves a verify library key to a BaseVerifyForm implementation. The key selects an application
 * meta-data entry that holds a class name, that class is built by reflection, and the instance is
 * cached per key in a static map.
 */
package com.tech.bbs.verify.base.factory;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.tech.bbs.base.BBHelper;
import com.tech.bbs.baseservice.constants.VerifyConstants;
import com.tech.bbs.verify.base.module.BaseVerifyForm;
import com.tech.bbs.verify.base.util.VerifyLogUtils;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * 验证框工厂
 */
public class VerifyFormFactory {

    private static final Map<String, BaseVerifyForm> verifyFormMap = new HashMap<>();

    private static String getPlatformClassName(Context context, @VerifyConstants.VerifyLibrary String verifyLib) {
        String clazzName;
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // The meta-data key is the prefix plus the library key. A missing entry yields null,
            // and a null metaData bundle throws, is caught and also yields null.
            clazzName = applicationInfo.metaData.getString("BBS_VERIFY_" + verifyLib);
        } catch (Exception e) {
            clazzName = null;
            VerifyLogUtils.logException(e);
        }
        return clazzName;
    }

    /**
     * 获取平台支持的封装信息
     */
    public static BaseVerifyForm getVerifyForm(@VerifyConstants.VerifyLibrary String verifyLib) {
        if (verifyFormMap.containsKey(verifyLib)) {
            return verifyFormMap.get(verifyLib);
        }
        if (TextUtils.isEmpty(verifyLib)) {
            return null;
        }
        String loaderClazzName = getPlatformClassName(BBHelper.getApplication(), verifyLib);
        // A null or unloadable class name makes newInstance log and return null. Only successful
        // forms are cached, so a failed key is looked up again on every call.
        BaseVerifyForm verifyForm = newInstance(loaderClazzName);
        if (Objects.isNull(verifyForm)) {
            VerifyLogUtils.logDebug(verifyLib + "没有对应的实现类，返回默认值");
            return null;
        }
        verifyFormMap.put(verifyLib, verifyForm);
        return verifyForm;
    }

    private static BaseVerifyForm newInstance(String clazzName) {
        Class mappedClazz;
        BaseVerifyForm mapper = null;
        try {
            mappedClazz = Class.forName(clazzName);
            // asSubclass throws when the class does not extend BaseVerifyForm, and getConstructor
            // finds only a public no-argument constructor.
            Constructor ct = mappedClazz.asSubclass(BaseVerifyForm.class).getConstructor();
            ct.setAccessible(true);
            mapper = (BaseVerifyForm) ct.newInstance();
        } catch (Exception e) {
            VerifyLogUtils.logException(e);
        }
        return mapper;
    }

}
