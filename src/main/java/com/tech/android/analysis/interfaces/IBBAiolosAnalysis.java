/*
 * Extends the common analysis contract with the operations the Aiolos module offers. These cover
 * events in start, end and calculate forms with keyed variants, and entering and exiting named
 * modules. They also cover A/B test requests and results, device, user and push identifiers,
 * session and crash-report settings, and page tracking by name or by Context. Several IBBAnalysis
 * methods are redeclared with @Override and identical signatures, which adds no new requirement.
 */
package com.tech.android.analysis.interfaces;

import android.content.Context;

import com.tech.android.analysis.mode.AnalysisModuleTypeMode;

import java.util.Map;

public interface IBBAiolosAnalysis extends IBBAnalysis {
    void calculateEvent(String eventId);

    void calculateEvent(String eventId, String label);

    void calculateEvent(String eventId, String label, String value);

    void endEvent(String eventId);

    void endEvent(String eventId, String label);

    void endEvent(String eventId, String label, String value);

    /**
     * The WithKey variants take an extra eventKey, and their five-argument forms take two further
     * strings; this interface does not fix their meaning.
     */
    void endEventWithKey(String eventId, String label, String eventKey);

    void endEventWithKey(String eventId, String label, String eventKey, String extra, String extra2);

    void enterModule(String moduleName);

    @Override
    void eventPot(String eventId, String label, String classInfo, int count, AnalysisModuleTypeMode... modes);

    void eventPot(String eventId, Map<String, String> map, AnalysisModuleTypeMode... modes);

    /**
     * Returns void and takes a callback, so any outcome reaches the caller through
     * IEasyExitCallBack rather than a return value.
     */
    void exitAiolos(IEasyExitCallBack callBack);

    void exitModule(String moduleName);

    /**
     * Each A/B getter takes a defaultValue alongside the test name, and the New forms have the
     * same parameter lists as the older ones.
     */
    String getABTestResult(String testName, String defaultValue);

    String getABTestResultNew(String testName, String defaultValue);

    Map<String, String> getAiolosHeader();

    String getAndroidid();

    String getAppUserType();

    /**
     * This method and getDeviceInitInfo have the same signatures as in IAiolosParamFetcher, so a
     * class implementing both interfaces satisfies each with a single method.
     */
    String getCurrentSessionId();

    String getDeviceID();

    String getDeviceInitInfo();

    String getDeviceUserType();

    String getImei();

    String getMac();

    String getOaid();

    String getOpenID();

    String getPushToken();

    /**
     * The platform is an int code, matching the int platform parameter of submitPushToken.
     */
    int getPushTokenPlatform();

    long getTimeStamp();

    void hwPromoteInfo(String first, String second, String third);

    void hwPromoteInfo(String first, String second, String third, String fourth);

    /**
     * Both report flags are declared as int, not boolean; their values are not defined in this
     * interface.
     */
    int isReportCollapse();

    int isReportError();

    void loginAction(long userId, String account, int loginType, long startTime, long endTime);

    void onCreate();

    void onDestroy();

    @Override
    void onPageEnd(String pageName);

    @Override
    void onPageStart(String pageName);

    @Override
    void onStart(Context context);

    /**
     * onStart(String) sits beside onStart(Context), so onStart(null) is ambiguous and fails to
     * compile; cast the null to pick one. The same applies to onStop.
     */
    void onStart(String pageName);

    @Override
    void onStop(Context context);

    void onStop(String pageName);

    void recordEventWithKey(String eventId, String label, String eventKey);

    void recordEventWithKey(String eventId, String label, String eventKey, String extra, String extra2);

    void reportCrashFromOutside(int type, String message, String stack, String extra);

    void requestABTest(String testName, String param);

    void requestABTestNew(String testName, String param);

    void setCS(String key, String value);

    void setGoogleAppInstanceId(String appInstanceId);

    void setICreateNewSessionIdCallback(ICreateNewSessionIdCallback callback);

    void setMsaData(String oaid, String vaid, String aaid);

    void setOaid(String oaid);

    void setTag(String key, String value);

    void setTofKey(String key, String value);

    void startEvent(String eventId);

    void startEvent(String eventId, String label);

    void startEvent(String eventId, String label, String value);

    void startEventWithKey(String eventId, String label, String eventKey);

    void startEventWithKey(String eventId, String label, String eventKey, String extra, String extra2);

    void startTrack(String eventId, String label);

    void startTrack(String eventId, String label, String value);

    /**
     * startTrack("e", "l", null) is ambiguous between this Map form and the String-value form;
     * cast the null to choose.
     */
    void startTrack(String eventId, String label, Map<String, String> params);

    void startTrack(String eventId, Map<String, String> params);

    void submitPushToken(String token, int platform);

    /**
     * Takes a single tag string and a map of tags together for one numeric user id.
     */
    void updateUserTag(long userId, String tag, Map<String, String> tags);

    void viewActivating(String pageName);

    void viewActivating(String pageName, String label);
}
