/*
 * Forwards every call to the analysis module registered under the key "analysis_aiolos" when that
 * module implements IBBAiolosAnalysis, and otherwise falls back to a no-op or a fixed default
 * value. Each static method repeats the same lookup against the BBAnalysis singleton on every
 * call, so nothing is cached and the outcome depends on what is registered at that moment. Two
 * getters, getDeviceInitInfo and getDeviceID, do not do the lookup directly. They wrap it in a
 * join point built by the static initializer, hand it to IPCIntercept's around advice, and a
 * closure class calls back into the matching package-private body method. Apart from those two
 * join-point fields the helper keeps no state, so its methods may be called in any order.
 */
package com.tech.android.analysis.helper;

import android.content.Context;

import com.tech.android.analysis.BBAnalysis;
import com.tech.android.analysis.interfaces.IBBAiolosAnalysis;
import com.tech.android.analysis.interfaces.IBBAnalysis;
import com.tech.android.analysis.interfaces.ICreateNewSessionIdCallback;
import com.tech.android.analysis.interfaces.IEasyExitCallBack;
import com.tech.android.analysis.mode.AnalysisModuleTypeMode;
import com.tech.android.ipc.annotation.IpcMethod;
import com.tech.bbs.ipc.intercept.IPCIntercept;

import java.util.Collections;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * IBBAiolosAnalysis 的Helper类。他会去判断IBBAnalysis中是否含有相关模块
 */
public class AiolosAssistHelper {

    /**
     * Every forwarding method follows this pattern: fetch the module, check its type, cast and
     * delegate. A module that is missing, or that is some other IBBAnalysis type, makes the call
     * do nothing, with no error or log.
     */
    public static void aftInit() {
        IBBAnalysis iBBAnalysis = BBAnalysis.getInstance().getModuleInfo("analysis_aiolos");
        if (iBBAnalysis != null && iBBAnalysis instanceof IBBAiolosAnalysis) {
            ((IBBAiolosAnalysis) iBBAnalysis).aftInit();
        }
    }

    /**
     * All five values go to the module unchanged and nothing is validated here, so a zero or
     * negative id or date is passed through as given.
     */
    public static void loginAction(long accountId, String name, int sex, long createDate, long birthday) {
        IBBAnalysis iBBAnalysis = BBAnalysis.getInstance().getModuleInfo("analysis_aiolos");
        if (iBBAnalysis != null && iBBAnalysis instanceof IBBAiolosAnalysis) {
            ((IBBAiolosAnalysis) iBBAnalysis).loginAction(accountId, name, sex, createDate, birthday);
        }
    }

    /**
     * The Context is handed over as is; this helper neither holds nor checks it, so a null Context
     * reaches the module unchanged.
     */
    public static void onPause(Context context) {
        IBBAnalysis iBBAnalysis = BBAnalysis.getInstance().getModuleInfo("analysis_aiolos");
        if (iBBAnalysis != null && iBBAnalysis instanceof IBBAiolosAnalysis) {
            ((IBBAiolosAnalysis) iBBAnalysis).onPause(context);
        }
    }

    public static void onResume(Context context) {
        IBBAnalysis iBBAnalysis = BBAnalysis.getInstance().getModuleInfo("analysis_aiolos");
        if (iBBAnalysis != null && iBBAnalysis instanceof IBBAiolosAnalysis) {
            ((IBBAiolosAnalysis) iBBAnalysis).onResume(context);
        }
    }

    /**
     * Kept beside the onStart(String) overload further down. Because Context and String are
     * unrelated types, a call written as onStart(null) does not compile and needs a cast to pick
     * one.
     */
    @Deprecated
    public static void onStart(Context context) {
        IBBAnalysis iBBAnalysis = BBAnalysis.getInstance().getModuleInfo("analysis_aiolos");
        if (iBBAnalysis != null && iBBAnalysis instanceof IBBAiolosAnalysis) {
            ((IBBAiolosAnalysis) iBBAnalysis).onStart(context);
        }
    }

    /**
     * Same overload situation as onStart: onStop(null) is ambiguous between this and
     * onStop(String).
     */
    @Deprecated
    public static void onStop(Context context) {
        IBBAnalysis iBBAnalysis = BBAnalysis.getInstance().getModuleInfo("analysis_aiolos");
        if (iBBAnalysis != null && iBBAnalysis instanceof IBBAiolosAnalysis) {
            ((IBBAiolosAnalysis) iBBAnalysis).onStop(context);
        }
    }

    public static void onCreate() {
        IBBAnalysis iBBAnalysis = BBAnalysis.getInstance().getModuleInfo("analysis_aiolos");
        if (iBBAnalysis != null && iBBAnalysis instanceof IBBAiolosAnalysis) {
            ((IBBAiolosAnalysis) iBBAnalysis).onCreate();
        }
    }

    public static void onDestroy() {
        IBBAnalysis iBBAnalysis = BBAnalysis.getInstance().getModuleInfo("analysis_aiolos");
        if (iBBAnalysis != null && iBBAnalysis instanceof IBBAiolosAnalysis) {
            ((IBBAiolosAnalysis) iBBAnalysis).onDestroy();
        }
    }

    /**
     * When the module is absent the callback is simply dropped and never invoked here, so a caller
     * waiting on it gets no signal from this helper.
     */
    public static void exitAiolos(IEasyExitCallBack exitCallBack) {
        IBBAnalysis iBBAnalysis = BBAnalysis.getInstance().getModuleInfo("analysis_aiolos");
        if (iBBAnalysis != null && iBBAnalysis instanceof IBBAiolosAnalysis) {
            ((IBBAiolosAnalysis) iBBAnalysis).exitAiolos(exitCallBack);
        }
    }

    /**
     * Returns null without the module, while some other string getters in this class fall back to
     * "" instead, so each getter's fallback has to be checked before comparing results.
     */
    public static String getAppUserType() {
        IBBAnalysis iBBAnalysis = BBAnalysis.getInstance().getModuleInfo("analysis_aiolos");
        if (iBBAnalysis != null && iBBAnalysis instanceof IBBAiolosAnalysis) {
            return ((IBBAiolosAnalysis) iBBAnalysis).getAppUserType();
        }
        return null;
    }

    /**
     * Values are forwarded in the same order and nothing is stored here. A setter called while the
     * module is missing is lost and is not replayed once the module registers; the same holds for
     * every setter in this class.
     */
    public static void setMsaData(String oaid, String vaid, String aaid) {
        IBBAnalysis iBBAnalysis = BBAnalysis.getInstance().getModuleInfo("analysis_aiolos");
        if (iBBAnalysis != null && iBBAnalysis instanceof IBBAiolosAnalysis) {
            ((IBBAiolosAnalysis) iBBAnalysis).setMsaData(oaid, vaid, aaid);
        }
    }

    /**
     * The plain and the New variants each call their own same-named module method; this helper
     * does not link one to the other.
     */
    public static void requestABTest(String moduleId, String paramsJsonStr) {
        IBBAnalysis iBBAnalysis = BBAnalysis.getInstance().getModuleInfo("analysis_aiolos");
        if (iBBAnalysis != null && iBBAnalysis instanceof IBBAiolosAnalysis) {
            ((IBBAiolosAnalysis) iBBAnalysis).requestABTest(moduleId, paramsJsonStr);
        }
    }

    public static void requestABTestNew(String moduleId, String paramsJsonStr) {
        IBBAnalysis iBBAnalysis = BBAnalysis.getInstance().getModuleInfo("analysis_aiolos");
        if (iBBAnalysis != null && iBBAnalysis instanceof IBBAiolosAnalysis) {
            ((IBBAiolosAnalysis) iBBAnalysis).requestABTestNew(moduleId, paramsJsonStr);
        }
    }

    /**
     * A null result means either that the module is absent or that the module itself returned
     * null, and the two cases cannot be told apart from the value.
     */
    public static String getABTestResult(String moduleId, String valueName) {
        IBBAnalysis iBBAnalysis = BBAnalysis.getInstance().getModuleInfo("analysis_aiolos");
        if (iBBAnalysis != null && iBBAnalysis instanceof IBBAiolosAnalysis) {
            return ((IBBAiolosAnalysis) iBBAnalysis).getABTestResult(moduleId, valueName);
        }
        return null;
    }

    public static String getABTestResultNew(String moduleId, String valueName) {
        IBBAnalysis iBBAnalysis = BBAnalysis.getInstance().getModuleInfo("analysis_aiolos");
        if (iBBAnalysis != null && iBBAnalysis instanceof IBBAiolosAnalysis) {
            return ((IBBAiolosAnalysis) iBBAnalysis).getABTestResultNew(moduleId, valueName);
        }
        return null;
    }

    public static void setGoogleAppInstanceId(String id) {
        IBBAnalysis iBBAnalysis = BBAnalysis.getInstance().getModuleInfo("analysis_aiolos");
        if (iBBAnalysis != null && iBBAnalysis instanceof IBBAiolosAnalysis) {
            ((IBBAiolosAnalysis) iBBAnalysis).setGoogleAppInstanceId(id);
        }
    }

    public static String getDeviceUserType() {
        IBBAnalysis iBBAnalysis = BBAnalysis.getInstance().getModuleInfo("analysis_aiolos");
        if (iBBAnalysis != null && iBBAnalysis instanceof IBBAiolosAnalysis) {
            return ((IBBAiolosAnalysis) iBBAnalysis).getDeviceUserType();
        }
        return null;
    }

    /**
     * Does not call the module directly. It wraps the work in a join point and hands it to
     * IPCIntercept's around advice, which decides what string comes back; if the advice proceeds,
     * DeviceInitInfoClosure.run calls deviceInitInfoBody, which does the usual module lookup.
     */
    @IpcMethod
    public static String getDeviceInitInfo() {
        try {
            // The static part was filled by the static initializer, which runs before any static
            // method here, so it is set at this point. The two nulls stand for no this and no
            // target object, since the method is static.
            JoinPoint joinPoint = Factory.makeJP(deviceInitInfoJoinPoint, null, null);
            IPCIntercept intercept = IPCIntercept.aspectOf();
            // The closure reads the join point back from index 0 of this array, so its position
            // must stay fixed.
            Object[] state = {joinPoint};
            // The advice result is cast to String; a non-String value would raise
            // ClassCastException, which the catch below rethrows like any other throwable.
            return (String) intercept.around(new DeviceInitInfoClosure(state).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            // Anything thrown by the advice or the body, checked exceptions included, leaves this
            // method as is. rethrow's RuntimeException return type lets the throw keyword end the
            // path, so no return statement is needed.
            throw rethrow(throwable);
        }
    }

    /**
     * Package-private so DeviceInitInfoClosure in the same package can call it. Returns "" rather
     * than null when the module is absent.
     */
    static final String deviceInitInfoBody(JoinPoint joinPoint) {
        IBBAnalysis iBBAnalysis = BBAnalysis.getInstance().getModuleInfo("analysis_aiolos");
        if (iBBAnalysis != null && iBBAnalysis instanceof IBBAiolosAnalysis) {
            return ((IBBAiolosAnalysis) iBBAnalysis).getDeviceInitInfo();
        }
        return "";
    }

    public static void setTag(String tag, String value) {
        IBBAnalysis iBBAnalysis = BBAnalysis.getInstance().getModuleInfo("analysis_aiolos");
        if (iBBAnalysis != null && iBBAnalysis instanceof IBBAiolosAnalysis) {
            ((IBBAiolosAnalysis) iBBAnalysis).setTag(tag, value);
        }
    }

    public static void setCS(String userid, String openid ){
        IBBAnalysis iBBAnalysis = BBAnalysis.getInstance().getModuleInfo("analysis_aiolos");
        if (iBBAnalysis != null && iBBAnalysis instanceof IBBAiolosAnalysis) {
            ((IBBAiolosAnalysis) iBBAnalysis).setCS(userid,openid);
        }
    }

    public static String getOpenID() {
        IBBAnalysis iBBAnalysis = BBAnalysis.getInstance().getModuleInfo("analysis_aiolos");
        if (iBBAnalysis != null && iBBAnalysis instanceof IBBAiolosAnalysis) {
            return ((IBBAiolosAnalysis) iBBAnalysis).getOpenID();
        }
        return null;
    }

    /**
     * Without the module, returns Collections.EMPTY_MAP, a shared immutable map passed through a
     * raw type. Callers always get a non-null map, but any put on it throws
     * UnsupportedOperationException.
     */
    public static Map<String, String> getAiolosHeader() {
        IBBAnalysis iBBAnalysis = BBAnalysis.getInstance().getModuleInfo("analysis_aiolos");
        if (iBBAnalysis != null && iBBAnalysis instanceof IBBAiolosAnalysis) {
            return ((IBBAiolosAnalysis) iBBAnalysis).getAiolosHeader();
        }
        return Collections.EMPTY_MAP;
    }

    /**
     * The fallback is the current time in whole seconds: integer division drops the milliseconds,
     * so 5999 ms gives 5. This helper does not fix which unit the module's own value uses.
     */
    public static long getTimeStamp() {
        IBBAnalysis iBBAnalysis = BBAnalysis.getInstance().getModuleInfo("analysis_aiolos");
        if (iBBAnalysis != null && iBBAnalysis instanceof IBBAiolosAnalysis) {
            return ((IBBAiolosAnalysis) iBBAnalysis).getTimeStamp();
        }
        return System.currentTimeMillis() / 1000;
    }

    public static void setOaid(String oaid) {
        IBBAnalysis iBBAnalysis = BBAnalysis.getInstance().getModuleInfo("analysis_aiolos");
        if (iBBAnalysis != null && iBBAnalysis instanceof IBBAiolosAnalysis) {
            ((IBBAiolosAnalysis) iBBAnalysis).setOaid(oaid);
        }
    }

    public static void setTofKey(String oaid, String vaid) {
        IBBAnalysis iBBAnalysis = BBAnalysis.getInstance().getModuleInfo("analysis_aiolos");
        if (iBBAnalysis != null && iBBAnalysis instanceof IBBAiolosAnalysis) {
            ((IBBAiolosAnalysis) iBBAnalysis).setTofKey(oaid, vaid);
        }
    }

    public static String getOaid() {
        IBBAnalysis iBBAnalysis = BBAnalysis.getInstance().getModuleInfo("analysis_aiolos");
        if (iBBAnalysis != null && iBBAnalysis instanceof IBBAiolosAnalysis) {
            return ((IBBAiolosAnalysis) iBBAnalysis).getOaid();
        }
        return null;
    }

    public static String getAndroidid() {
        IBBAnalysis iBBAnalysis = BBAnalysis.getInstance().getModuleInfo("analysis_aiolos");
        if (iBBAnalysis != null && iBBAnalysis instanceof IBBAiolosAnalysis) {
            return ((IBBAiolosAnalysis) iBBAnalysis).getAndroidid();
        }
        return null;
    }

    public static String getMac() {
        IBBAnalysis iBBAnalysis = BBAnalysis.getInstance().getModuleInfo("analysis_aiolos");
        if (iBBAnalysis != null && iBBAnalysis instanceof IBBAiolosAnalysis) {
            return ((IBBAiolosAnalysis) iBBAnalysis).getMac();
        }
        return null;
    }

    /**
     * getOaid, getAndroidid, getMac and getImei all return null when the module is absent, so a
     * null result does not say whether the device value was unavailable or the module was missing.
     */
    public static String getImei() {
        IBBAnalysis iBBAnalysis = BBAnalysis.getInstance().getModuleInfo("analysis_aiolos");
        if (iBBAnalysis != null && iBBAnalysis instanceof IBBAiolosAnalysis) {
            return ((IBBAiolosAnalysis) iBBAnalysis).getImei();
        }
        return null;
    }

    /**
     * Falls back to an empty string, not null, so the result can be used without a null check.
     */
    public static String getCurrentSessionId() {
        IBBAnalysis iBBAnalysis = BBAnalysis.getInstance().getModuleInfo("analysis_aiolos");
        if (iBBAnalysis != null && iBBAnalysis instanceof IBBAiolosAnalysis) {
            return ((IBBAiolosAnalysis) iBBAnalysis).getCurrentSessionId();
        }
        return "";
    }

    /**
     * Mirrors getDeviceInitInfo step by step, with its own join point field and DeviceIdClosure in
     * place of the init-info ones.
     */
    @IpcMethod
    public static String getDeviceID() {
        try {
            JoinPoint joinPoint = Factory.makeJP(deviceIdJoinPoint, null, null);
            IPCIntercept intercept = IPCIntercept.aspectOf();
            Object[] state = {joinPoint};
            return (String) intercept.around(new DeviceIdClosure(state).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Package-private so DeviceIdClosure can call it. Returns "" rather than null when the module
     * is absent.
     */
    static final String deviceIdBody(JoinPoint joinPoint) {
        IBBAnalysis iBBAnalysis = BBAnalysis.getInstance().getModuleInfo("analysis_aiolos");
        if (iBBAnalysis != null && iBBAnalysis instanceof IBBAiolosAnalysis) {
            return ((IBBAiolosAnalysis) iBBAnalysis).getDeviceID();
        }
        return "";
    }

    /**
     * The callback is registered on the module, not here, so if the module is missing it is
     * dropped and must be set again once the module is available.
     */
    public static void setICreateNewSessionIdCallback(ICreateNewSessionIdCallback iCreateNewSessionIdCallback) {
        IBBAnalysis iBBAnalysis = BBAnalysis.getInstance().getModuleInfo("analysis_aiolos");
        if (iBBAnalysis != null && iBBAnalysis instanceof IBBAiolosAnalysis) {
            ((IBBAiolosAnalysis) iBBAnalysis).setICreateNewSessionIdCallback(iCreateNewSessionIdCallback);
        }
    }

    /**
     * 0 covers both an absent module and a module that itself reports 0; isReportCollapse below
     * works the same way.
     */
    public static int isReportError() {
        IBBAnalysis iBBAnalysis = BBAnalysis.getInstance().getModuleInfo("analysis_aiolos");
        if (iBBAnalysis != null && iBBAnalysis instanceof IBBAiolosAnalysis) {
            return ((IBBAiolosAnalysis) iBBAnalysis).isReportError();
        }
        return 0;
    }

    public static int isReportCollapse() {
        IBBAnalysis iBBAnalysis = BBAnalysis.getInstance().getModuleInfo("analysis_aiolos");
        if (iBBAnalysis != null && iBBAnalysis instanceof IBBAiolosAnalysis) {
            return ((IBBAiolosAnalysis) iBBAnalysis).isReportCollapse();
        }
        return 0;
    }

    public static void reportCrashFromOutside(int type, String name, String dow, String report) {
        IBBAnalysis iBBAnalysis = BBAnalysis.getInstance().getModuleInfo("analysis_aiolos");
        if (iBBAnalysis != null && iBBAnalysis instanceof IBBAiolosAnalysis) {
            ((IBBAiolosAnalysis) iBBAnalysis).reportCrashFromOutside(type, name, dow, report);
        }
    }

    public static void viewActivating(String module) {
        IBBAnalysis iBBAnalysis = BBAnalysis.getInstance().getModuleInfo("analysis_aiolos");
        if (iBBAnalysis != null && iBBAnalysis instanceof IBBAiolosAnalysis) {
            ((IBBAiolosAnalysis) iBBAnalysis).viewActivating(module);
        }
    }

    public static void viewActivating(String tag, String module) {
        IBBAnalysis iBBAnalysis = BBAnalysis.getInstance().getModuleInfo("analysis_aiolos");
        if (iBBAnalysis != null && iBBAnalysis instanceof IBBAiolosAnalysis) {
            ((IBBAiolosAnalysis) iBBAnalysis).viewActivating(tag, module);
        }
    }

    /**
     * enterModule and exitModule are forwarded independently; this helper does not check that an
     * exit follows a matching enter.
     */
    public static void enterModule(String itemId) {
        IBBAnalysis iBBAnalysis = BBAnalysis.getInstance().getModuleInfo("analysis_aiolos");
        if (iBBAnalysis != null && iBBAnalysis instanceof IBBAiolosAnalysis) {
            ((IBBAiolosAnalysis) iBBAnalysis).enterModule(itemId);
        }
    }

    public static void exitModule(String moduleId) {
        IBBAnalysis iBBAnalysis = BBAnalysis.getInstance().getModuleInfo("analysis_aiolos");
        if (iBBAnalysis != null && iBBAnalysis instanceof IBBAiolosAnalysis) {
            ((IBBAiolosAnalysis) iBBAnalysis).exitModule(moduleId);
        }
    }

    public static void startTrack(String module, String jsonStr) {
        IBBAnalysis iBBAnalysis = BBAnalysis.getInstance().getModuleInfo("analysis_aiolos");
        if (iBBAnalysis != null && iBBAnalysis instanceof IBBAiolosAnalysis) {
            ((IBBAiolosAnalysis) iBBAnalysis).startTrack(module, jsonStr);
        }
    }

    /**
     * Overloads startTrack(String, String): a null second argument matches both String and Map, so
     * such a call needs a cast.
     */
    public static void startTrack(String jsonStr, Map<String, String> map) {
        IBBAnalysis iBBAnalysis = BBAnalysis.getInstance().getModuleInfo("analysis_aiolos");
        if (iBBAnalysis != null && iBBAnalysis instanceof IBBAiolosAnalysis) {
            ((IBBAiolosAnalysis) iBBAnalysis).startTrack(jsonStr, map);
        }
    }

    public static void startTrack(String module, String key, Map<String, String> map) {
        IBBAnalysis iBBAnalysis = BBAnalysis.getInstance().getModuleInfo("analysis_aiolos");
        if (iBBAnalysis != null && iBBAnalysis instanceof IBBAiolosAnalysis) {
            ((IBBAiolosAnalysis) iBBAnalysis).startTrack(module, key, map);
        }
    }

    /**
     * Shares its first two parameter types with startTrack(String, String, Map), so passing null
     * as the third argument is ambiguous between the two.
     */
    public static void startTrack(String tag, String module, String jsonStr) {
        IBBAnalysis iBBAnalysis = BBAnalysis.getInstance().getModuleInfo("analysis_aiolos");
        if (iBBAnalysis != null && iBBAnalysis instanceof IBBAiolosAnalysis) {
            ((IBBAiolosAnalysis) iBBAnalysis).startTrack(tag, module, jsonStr);
        }
    }

    public static void updateUserTag(long accountId, String content, Map<String, String> map) {
        IBBAnalysis iBBAnalysis = BBAnalysis.getInstance().getModuleInfo("analysis_aiolos");
        if (iBBAnalysis != null && iBBAnalysis instanceof IBBAiolosAnalysis) {
            ((IBBAiolosAnalysis) iBBAnalysis).updateUserTag(accountId, content, map);
        }
    }

    public static void submitPushToken(String pushPlatformName, int code) {
        IBBAnalysis iBBAnalysis = BBAnalysis.getInstance().getModuleInfo("analysis_aiolos");
        if (iBBAnalysis != null && iBBAnalysis instanceof IBBAiolosAnalysis) {
            ((IBBAiolosAnalysis) iBBAnalysis).submitPushToken(pushPlatformName, code);
        }
    }

    /**
     * -1 marks the absent-module case; the helper itself defines no other platform codes.
     */
    public static int getPushTokenPlatform() {
        IBBAnalysis iBBAnalysis = BBAnalysis.getInstance().getModuleInfo("analysis_aiolos");
        if (iBBAnalysis != null && iBBAnalysis instanceof IBBAiolosAnalysis) {
            return ((IBBAiolosAnalysis) iBBAnalysis).getPushTokenPlatform();
        }
        return -1;
    }

    /**
     * Falls back to "" rather than null, unlike getOpenID and the device-identifier getters.
     */
    public static String getPushToken() {
        IBBAnalysis iBBAnalysis = BBAnalysis.getInstance().getModuleInfo("analysis_aiolos");
        if (iBBAnalysis != null && iBBAnalysis instanceof IBBAiolosAnalysis) {
            return ((IBBAiolosAnalysis) iBBAnalysis).getPushToken();
        }
        return "";
    }

    public static void startEvent(String eventId) {
        IBBAnalysis iBBAnalysis = BBAnalysis.getInstance().getModuleInfo("analysis_aiolos");
        if (iBBAnalysis != null && iBBAnalysis instanceof IBBAiolosAnalysis) {
            ((IBBAiolosAnalysis) iBBAnalysis).startEvent(eventId);
        }
    }

    public static void startEvent(String id1, String id2) {
        IBBAnalysis iBBAnalysis = BBAnalysis.getInstance().getModuleInfo("analysis_aiolos");
        if (iBBAnalysis != null && iBBAnalysis instanceof IBBAiolosAnalysis) {
            ((IBBAiolosAnalysis) iBBAnalysis).startEvent(id1, id2);
        }
    }

    public static void startEvent(String id1, String id2, String id3) {
        IBBAnalysis iBBAnalysis = BBAnalysis.getInstance().getModuleInfo("analysis_aiolos");
        if (iBBAnalysis != null && iBBAnalysis instanceof IBBAiolosAnalysis) {
            ((IBBAiolosAnalysis) iBBAnalysis).startEvent(id1, id2, id3);
        }
    }

    public static void startEventWithKey(String eventId, String key, String value) {
        IBBAnalysis iBBAnalysis = BBAnalysis.getInstance().getModuleInfo("analysis_aiolos");
        if (iBBAnalysis != null && iBBAnalysis instanceof IBBAiolosAnalysis) {
            ((IBBAiolosAnalysis) iBBAnalysis).startEventWithKey(eventId, key, value);
        }
    }

    public static void startEventWithKey(String eventId, String key, String id2, String id3, String id4) {
        IBBAnalysis iBBAnalysis = BBAnalysis.getInstance().getModuleInfo("analysis_aiolos");
        if (iBBAnalysis != null && iBBAnalysis instanceof IBBAiolosAnalysis) {
            ((IBBAiolosAnalysis) iBBAnalysis).startEventWithKey(eventId, key, id2, id3, id4);
        }
    }

    public static void recordEventWithKey(String eventId, String key, String value) {
        IBBAnalysis iBBAnalysis = BBAnalysis.getInstance().getModuleInfo("analysis_aiolos");
        if (iBBAnalysis != null && iBBAnalysis instanceof IBBAiolosAnalysis) {
            ((IBBAiolosAnalysis) iBBAnalysis).recordEventWithKey(eventId, key, value);
        }
    }

    public static void recordEventWithKey(String eventId, String key, String id2, String id3, String id4) {
        IBBAnalysis iBBAnalysis = BBAnalysis.getInstance().getModuleInfo("analysis_aiolos");
        if (iBBAnalysis != null && iBBAnalysis instanceof IBBAiolosAnalysis) {
            ((IBBAiolosAnalysis) iBBAnalysis).recordEventWithKey(eventId, key, id2, id3, id4);
        }
    }

    /**
     * The start, record, end and calculate families are each forwarded on their own. This helper
     * does not pair a startEvent with its endEvent, so any matching of ids is left to the module.
     */
    public static void endEvent(String eventId) {
        IBBAnalysis iBBAnalysis = BBAnalysis.getInstance().getModuleInfo("analysis_aiolos");
        if (iBBAnalysis != null && iBBAnalysis instanceof IBBAiolosAnalysis) {
            ((IBBAiolosAnalysis) iBBAnalysis).endEvent(eventId);
        }
    }

    public static void endEvent(String eventId, String eventId2) {
        IBBAnalysis iBBAnalysis = BBAnalysis.getInstance().getModuleInfo("analysis_aiolos");
        if (iBBAnalysis != null && iBBAnalysis instanceof IBBAiolosAnalysis) {
            ((IBBAiolosAnalysis) iBBAnalysis).endEvent(eventId, eventId2);
        }
    }

    public static void endEvent(String eventId, String id2, String id3) {
        IBBAnalysis iBBAnalysis = BBAnalysis.getInstance().getModuleInfo("analysis_aiolos");
        if (iBBAnalysis != null && iBBAnalysis instanceof IBBAiolosAnalysis) {
            ((IBBAiolosAnalysis) iBBAnalysis).endEvent(eventId, id2, id3);
        }
    }

    public static void endEventWithKey(String eventId, String key, String value) {
        IBBAnalysis iBBAnalysis = BBAnalysis.getInstance().getModuleInfo("analysis_aiolos");
        if (iBBAnalysis != null && iBBAnalysis instanceof IBBAiolosAnalysis) {
            ((IBBAiolosAnalysis) iBBAnalysis).endEventWithKey(eventId, key, value);
        }
    }

    public static void endEventWithKey(String eventId, String key, String id2, String id3, String id4) {
        IBBAnalysis iBBAnalysis = BBAnalysis.getInstance().getModuleInfo("analysis_aiolos");
        if (iBBAnalysis != null && iBBAnalysis instanceof IBBAiolosAnalysis) {
            ((IBBAiolosAnalysis) iBBAnalysis).endEventWithKey(eventId, key, id2, id3, id4);
        }
    }

    public static void calculateEvent(String id1) {
        IBBAnalysis iBBAnalysis = BBAnalysis.getInstance().getModuleInfo("analysis_aiolos");
        if (iBBAnalysis != null && iBBAnalysis instanceof IBBAiolosAnalysis) {
            ((IBBAiolosAnalysis) iBBAnalysis).calculateEvent(id1);
        }
    }

    public static void calculateEvent(String id1, String id2) {
        IBBAnalysis iBBAnalysis = BBAnalysis.getInstance().getModuleInfo("analysis_aiolos");
        if (iBBAnalysis != null && iBBAnalysis instanceof IBBAiolosAnalysis) {
            ((IBBAiolosAnalysis) iBBAnalysis).calculateEvent(id1, id2);
        }
    }

    public static void calculateEvent(String id1, String id2, String id3) {
        IBBAnalysis iBBAnalysis = BBAnalysis.getInstance().getModuleInfo("analysis_aiolos");
        if (iBBAnalysis != null && iBBAnalysis instanceof IBBAiolosAnalysis) {
            ((IBBAiolosAnalysis) iBBAnalysis).calculateEvent(id1, id2, id3);
        }
    }

    /**
     * When no modes are given, Java passes an empty array, not null, and that array goes to the
     * module as is; a caller can still pass null explicitly.
     */
    public static void eventPot(String id1, AnalysisModuleTypeMode... allowModeList) {
        IBBAnalysis iBBAnalysis = BBAnalysis.getInstance().getModuleInfo("analysis_aiolos");
        if (iBBAnalysis != null && iBBAnalysis instanceof IBBAiolosAnalysis) {
            ((IBBAiolosAnalysis) iBBAnalysis).eventPot(id1, allowModeList);
        }
    }

    /**
     * A call such as eventPot("a", "b") resolves here rather than to the one-id overload, because
     * a String cannot be an AnalysisModuleTypeMode.
     */
    public static void eventPot(String id1, String id2, AnalysisModuleTypeMode... allowModeList) {
        IBBAnalysis iBBAnalysis = BBAnalysis.getInstance().getModuleInfo("analysis_aiolos");
        if (iBBAnalysis != null && iBBAnalysis instanceof IBBAiolosAnalysis) {
            ((IBBAiolosAnalysis) iBBAnalysis).eventPot(id1, id2, allowModeList);
        }
    }

    public static void eventPot(String id1, String id2, String id3, AnalysisModuleTypeMode... allowModeList) {
        IBBAnalysis iBBAnalysis = BBAnalysis.getInstance().getModuleInfo("analysis_aiolos");
        if (iBBAnalysis != null && iBBAnalysis instanceof IBBAiolosAnalysis) {
            ((IBBAiolosAnalysis) iBBAnalysis).eventPot(id1, id2, id3, allowModeList);
        }
    }

    /**
     * Unlike the deprecated Context overload, this passes an id string to the module's
     * onStart(String).
     */
    public static void onStart(String onId) {
        IBBAnalysis iBBAnalysis = BBAnalysis.getInstance().getModuleInfo("analysis_aiolos");
        if (iBBAnalysis != null && iBBAnalysis instanceof IBBAiolosAnalysis) {
            ((IBBAiolosAnalysis) iBBAnalysis).onStart(onId);
        }
    }

    public static void onStop(String onId) {
        IBBAnalysis iBBAnalysis = BBAnalysis.getInstance().getModuleInfo("analysis_aiolos");
        if (iBBAnalysis != null && iBBAnalysis instanceof IBBAiolosAnalysis) {
            ((IBBAiolosAnalysis) iBBAnalysis).onStop(onId);
        }
    }

    public static void hwPromoteInfo(String onId, String appInfo, String adInfo) {
        IBBAnalysis iBBAnalysis = BBAnalysis.getInstance().getModuleInfo("analysis_aiolos");
        if (iBBAnalysis != null && iBBAnalysis instanceof IBBAiolosAnalysis) {
            ((IBBAiolosAnalysis) iBBAnalysis).hwPromoteInfo(onId, appInfo, adInfo);
        }
    }

    /**
     * Both hwPromoteInfo overloads take only Strings, so the argument count alone decides which
     * module method runs.
     */
    public static void hwPromoteInfo(String appInfo, String appId, String source, String subSource) {
        IBBAnalysis iBBAnalysis = BBAnalysis.getInstance().getModuleInfo("analysis_aiolos");
        if (iBBAnalysis != null && iBBAnalysis instanceof IBBAiolosAnalysis) {
            ((IBBAiolosAnalysis) iBBAnalysis).hwPromoteInfo(appInfo, appId, source, subSource);
        }
    }

    /**
     * Set once by the static block and only read afterwards. The field has no initializer of its
     * own; if one is added, the declaration must stay above the static block, or that initializer
     * would reset the value to null.
     */
    private static JoinPoint.StaticPart deviceInitInfoJoinPoint;
    private static JoinPoint.StaticPart deviceIdJoinPoint;

    static {
        // Runs at class initialization, before any static method of the class can execute, which
        // is why getDeviceID and getDeviceInitInfo use the join points without a null check.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // The file name and class passed here are the source location recorded in each static join
        // point this factory makes.
        Factory factory = new Factory("AiolosAssistHelper.java", AiolosAssistHelper.class);
        // The signature strings must name the real method, declaring class and return type.
        // Renaming getDeviceInitInfo or getDeviceID, or moving the class, without updating them
        // leaves the advice seeing a stale signature.
        deviceInitInfoJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getDeviceInitInfo", "com.tech.android.analysis.helper.AiolosAssistHelper", "", "", "", "java.lang.String"), 48);// getDeviceInitInfo
        deviceIdJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getDeviceID", "com.tech.android.analysis.helper.AiolosAssistHelper", "", "", "", "java.lang.String"), 60);// getDeviceID
    }

    // Rethrows any throwable unchanged, checked ones included, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At the call sites T is inferred as RuntimeException. After erasure the cast is to
        // Throwable, so it never fails at run time, no checked exception has to be declared, and
        // the thrown object keeps its own type.
        throw (T) thrown;
    }
}
