/*
 * Singleton IBugly helper that is its own default module. Its logging calls (v, d, i, w, e,
 * printLog), the three reportException overloads, testCrash and the user and custom data setters
 * all do nothing, so nothing is logged, reported or stored here.
 */
package com.tech.bbs.baseservice.plugins.helper;

import com.tech.bbs.baseservice.plugins.interfaces.IBugly;
import com.tech.bbs.baseservice.plugins.interfaces.PluginModuleUtil;
import com.tech.bbs.baseservice.template.BaseManagerTemplate;

import java.util.Map;

public class BizBugly extends BaseManagerTemplate<IBugly> implements IBugly {
    private static final BizBugly INSTANCE = new BizBugly();

    public static IBugly getInstance() {
        return INSTANCE.getImpl();
    }

    @Override
    protected BizBugly getDefaultModule() {
        return this;
    }

    @Override
    public String getModuleName() {
        return "BB_BUSINESS_Bugly";
    }

    @Override
    public boolean isModuleEnable() {
        return PluginModuleUtil.isModuleContained(this);
    }

    @Override
    public boolean isModuleExist() {
        return PluginModuleUtil.isModuleInApp(this);
    }

    /**
     * Arguments are ignored, so a null key or value causes no error.
     */
    @Override
    public void v(String key, String value) {

    }

    @Override
    public void d(String key, String value) {

    }

    @Override
    public void i(String key, String value) {

    }

    @Override
    public void w(String key, String value) {

    }

    @Override
    public void e(String key, String value) {

    }

    @Override
    public void printLog(int logLevel, String tag, String msg) {

    }

    /**
     * Throwable overload: the exception is dropped, not rethrown or printed.
     */
    @Override
    public void reportException(Throwable exception) {

    }

    @Override
    public void reportException(int category, String errorName, String errorMessage, String errorStack) {

    }

    @Override
    public void reportException(int target, String message) {

    }

    /**
     * Does nothing, so calling it here never throws or ends the process.
     */
    @Override
    public void testCrash() {

    }

    @Override
    public void putUserData(String userId, String userName) {

    }

    /**
     * The map is neither read nor kept, so later changes the caller makes to it have no effect
     * here.
     */
    @Override
    public void setCustomData(Map<String, String> eventData) {

    }

    @Override
    public void setCustomKey(String key, String value) {

    }

    @Override
    public void setUserId(String userId) {

    }
}
