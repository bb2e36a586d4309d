/*
 * Implements AnalysisService by forwarding calls to the Aiolos SDK singleton, and is exposed to
 * the module system as one shared instance. Nearly every method first checks
 * AiolosHelper.isEnabled(). When that is false, the method does nothing or returns a neutral
 * value: null, "" or 0, depending on the method. getCurrentSessionId, requestABTest and
 * requestABTestNew call Aiolos without that check. Many event methods log the call and its
 * arguments through LogUtil at error level after forwarding it. Short overloads hand off to a
 * longer sibling, and startTrack calls feed a static channel that getAppId returns.
 */
package com.tech.bbs.analysis.aiolos;

import android.util.Log;
import android.text.TextUtils;

import com.quanevan.aiolos.Aiolos;
import com.quanevan.aiolos.interfaces.IOnExitListener;
import com.tech.bbs.analysis.interfaces.AnalysisService;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.base.sp.DefaultSp;

import java.util.Map;

class AiolosAnalysisImpl implements AnalysisService {

    /**
     * This tag goes with every LogUtil call in this class.
     */
    public static final String TAG = "Aiolos";
    /**
     * Static, so it is shared by all instances. It stays null until a startTrack call passes an
     * eventId containing "ZMT", and getAppId returns it as is.
     */
    private static String trackChannel;

    /**
     * Created eagerly when the class loads; AiolosModule.getModuleImpl hands this object out
     * through getInstance.
     */
    static AiolosAnalysisImpl instance = new AiolosAnalysisImpl();
    public static AiolosAnalysisImpl getInstance() {
        return instance;
    }

    // Keeps the last tracked channel whose name contains "ZMT"
    private void rememberTrackChannel(String channel) {
        // Null and empty values are skipped here, before toUpperCase, which would throw on null.
        if (!TextUtils.isEmpty(channel)) {
            // The match ignores case. For example, "zmt_home" upper-cases to "ZMT_HOME" and is
            // kept, while "home" leaves the previous value in place.
            if (channel.toUpperCase().contains("ZMT")) {
                trackChannel = channel;
            }
        }
    }

    @Override
    public String getABTestResult(String path, String deviceId) {
        if(!AiolosHelper.isEnabled()) {
            // When disabled this returns null rather than "", so callers must handle a missing
            // result.
            return null;
        }
        return Aiolos.getInstance().getABTestResult(path, deviceId);
    }

    @Override
    public String getABTestResultNew(String file, String abName) {
        if(!AiolosHelper.isEnabled()) {
            return null;
        }
        return Aiolos.getInstance().getABTestResultNew(file, abName);
    }

    @Override
    public Map<String, String> getAiolosHeader() {
        if(!AiolosHelper.isEnabled()) {
            return null;
        }
        return Aiolos.getInstance().getAiolosHeader();
    }

    @Override
    public String getAndroidid() {
        if(!AiolosHelper.isEnabled()) {
            // When disabled the device-id getters return "", while getAppUserType and
            // getDeviceInitInfo return null, so callers see different sentinels depending on the
            // method.
            return "";
        }
        // Aiolos reads this from BBHelper's application context; getDeviceid, getImei, getMac and
        // getChannelId do the same.
        return Aiolos.getInstance().getAndroidid(BBHelper.getApplicationContext());
    }

    @Override
    public String getAppUserType() {
        if(!AiolosHelper.isEnabled()) {
            return null;
        }
        return Aiolos.getInstance().getAppUserType();
    }

    @Override
    public String getCurrentSessionId() {
        // There is no enabled check here, so the call reaches Aiolos even when AiolosHelper
        // reports it disabled.
        return Aiolos.getInstance().getCurrentSessionId();
    }

    @Override
    public String getDeviceInitInfo() {
        if(!AiolosHelper.isEnabled()) {
            return null;
        }
        return Aiolos.getInstance().getDeviceInitInfo();
    }

    @Override
    public String getDeviceUserType() {
        if(!AiolosHelper.isEnabled()) {
            return "";
        }
        return Aiolos.getInstance().getDeviceUserType();
    }

    @Override
    public String getDeviceid() {
        if(!AiolosHelper.isEnabled()) {
            return "";
        }
        return Aiolos.getInstance().getDeviceid(BBHelper.getApplicationContext());
    }

    @Override
    public String getImei() {
        if(!AiolosHelper.isEnabled()) {
            return "";
        }
        return Aiolos.getInstance().getImei(BBHelper.getApplicationContext());
    }

    @Override
    public String getMac() {
        if(!AiolosHelper.isEnabled()) {
            return "";
        }
        return Aiolos.getInstance().getMac(BBHelper.getApplicationContext());
    }

    @Override
    public String getOaid() {
        if(!AiolosHelper.isEnabled()) {
            return "";
        }
        return Aiolos.getInstance().getOaid();
    }

    @Override
    public String getOpenID() {
        if(!AiolosHelper.isEnabled()) {
            return "";
        }
        return Aiolos.getInstance().getOpenID();
    }

    @Override
    public long getTimeStamp() {
        if(!AiolosHelper.isEnabled()) {
            // When disabled this yields 0 rather than a time value.
            return 0;
        }
        return Aiolos.getInstance().getTimeStamp();
    }

    @Override
    public String getUserId() {
        if(!AiolosHelper.isEnabled()) {
            return "";
        }
        // The value comes from Aiolos's getAaid.
        return Aiolos.getInstance().getAaid();
    }

    @Override
    public void initDevice() {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        Aiolos.getInstance().initDevice();
        // The log is written after the SDK call, so an exception thrown by Aiolos skips it.
        LogUtil.aiolos().withoutTags().logLevelArgs(Log.ERROR, TAG, "initDevice");
    }

    @Override
    public boolean isABTestNeedReportNew(String path, String currentGroup) {
        if(!AiolosHelper.isEnabled()) {
            return false;
        }
        return Aiolos.getInstance().isABTestNeedReportNew(path, currentGroup);
    }

    @Override
    public void recordPageAction(String eventName, String key, String value, int count) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        // This forwards to the four-argument calculateEvent. calculateEvent(eventName, key, value)
        // reaches this method with count 0.
        Aiolos.getInstance().calculateEvent(eventName, key, value, count);
    }
    @Override
    public void loginAction(String userId, String nickName, int level, long vip, long time) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        // Stays 0 when userId is null or empty, or when it is not a valid long.
        long aid = 0;
        try {
            if(!TextUtils.isEmpty(userId)) {
                // For example, "12345" parses to 12345, while "u123" or a number past
                // Long.MAX_VALUE throws NumberFormatException, which is caught below.
                aid = Long.parseLong(userId);
            }
        } catch(Exception e) {
            // The parse failure is only printed, and login still proceeds with aid 0.
            e.printStackTrace();
        }
        // Aiolos receives the parsed number, not the original string.
        Aiolos.getInstance().loginAction(aid, nickName, level, vip, time);
        // Saved under the same key that AiolosConfig.setAccountId writes, so whichever call runs
        // last decides the stored value. A failed parse saves 0.
        DefaultSp.getInstance().putLong("aiolos_analytics_accountid", aid);
    }

    @Override
    public void onCreate(String pageName) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        // pageName is not used. onPause and onResume likewise drop it, while onStart and onStop
        // pass it on.
        Aiolos.getInstance().onCreate();
    }

    @Override
    public void onExit(final ExitListener listener) {
        if(!AiolosHelper.isEnabled()) {
            // When disabled, the listener fires at once on the caller's thread, so code waiting
            // for the exit callback still continues.
            if(listener != null) {
                listener.onExit();
            }
            return;
        }
        // When enabled, the listener fires only when Aiolos invokes this wrapper. The null check
        // is repeated here because listener may be null in either branch.
        Aiolos.getInstance().onExit(new IOnExitListener() {
            @Override
            public void onExit() {
                if(listener != null) {
                    listener.onExit();
                }
            }
        });
    }

    @Override
    public void onPause(String pageName) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        Aiolos.getInstance().onPause();
    }

    @Override
    public void onResume(String pageName) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        Aiolos.getInstance().onResume();
    }

    @Override
    public void onStart(String pageName) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        Aiolos.getInstance().onStart(pageName);
    }

    @Override
    public void onStop(String pageName) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        Aiolos.getInstance().onStop(pageName);
    }

    @Override
    public void recordEvent(String eventId) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        Aiolos.getInstance().recordEvent(eventId);
        // Logged after the SDK call, the same order as every other logging method here.
        LogUtil.aiolos().withoutTags().logLevelArgs(Log.ERROR, TAG, "recordEvent", eventId);
    }

    @Override
    public void recordEventWithKey(String eventName, String preferences, String extvars) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        Aiolos.getInstance().recordEventWithKey(eventName, preferences, extvars);
        LogUtil.aiolos().withoutTags().logLevelArgs(Log.ERROR, TAG, "recordEventWithKey", eventName, preferences, extvars);
    }

    @Override
    public void recordEventWithKey(String eventName, String preferences, String key, String value) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        // The four-value form has no event map.
        Aiolos.getInstance().recordEventWithKey(eventName, null, preferences, key, value);
        LogUtil.aiolos().withoutTags().logLevelArgs(Log.ERROR, TAG, "recordEventWithKey", eventName, preferences, key, value);
    }

    @Override
    public void requestABTest(String path, String userId) {
        // There is no enabled check here, unlike getABTestResult; requestABTestNew below behaves
        // the same way.
        Aiolos.getInstance().requestABTest(path, userId);
    }

    @Override
    public void requestABTestNew(String path, String userId) {
        Aiolos.getInstance().requestABTestNew(path, userId);
    }

    @Override
    public void setCustomHeaders(Map<String, String> map) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        // The whole map goes to setUserTagParams; setUserProperty uses the key/value overload of
        // the same call.
        Aiolos.getInstance().setUserTagParams(map);
    }

    @Override
    public void setCS(String key, String value) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        // A null or empty key is dropped without reaching Aiolos or the log.
        if(TextUtils.isEmpty(key)) {
            return;
        }
        Aiolos.getInstance().setCS(key, value);
        LogUtil.aiolos().withoutTags().logLevelArgs(Log.ERROR, TAG, "setCS", key, value);
    }

    @Override
    public void setGoogleAppInstanceId(String appInstanceId) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        // A null or empty id is dropped, so it never replaces a value already set in Aiolos.
        if(TextUtils.isEmpty(appInstanceId)) {
            return;
        }
        Aiolos.getInstance().setGoogleAppInstanceId(appInstanceId);
        LogUtil.aiolos().withoutTags().logLevelArgs(Log.ERROR, TAG, "setGoogleAppInstanceId", appInstanceId);
    }

    @Override
    public String getGoogleAppInstanceId() {
        if(!AiolosHelper.isEnabled()) {
            return null;
        }
        return Aiolos.getInstance().getGoogleAppInstanceId();
    }


    @Override
    public void setHuaweiPromoteInfo(String campId, String campName, String adType) {
        // Passes "" as adSize, so the enabled check and the logging happen in the four-argument
        // form.
        setHuaweiPromoteInfo(campId, campName, adType, "");
    }

    @Override
    public void setMsaData(String oaid, String vaid, String aaid) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        Aiolos.getInstance().setMsaData(oaid, vaid, aaid);
    }

    @Override
    public void setOaid(String oaid) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        Aiolos.getInstance().setOaid(oaid);
    }

    @Override
    public void setTag(String key, String value) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        Aiolos.getInstance().setTag(key, value);
    }

    @Override
    public void setTofKey(String tofKey, String tofSecret) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        // Unlike setCS, this setter writes no log line.
        Aiolos.getInstance().setTofKey(tofKey, tofSecret);
    }

    @Override
    public void startEvent(String eventId) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        Aiolos.getInstance().startEvent(eventId);
        LogUtil.aiolos().withoutTags().logLevelArgs(Log.ERROR, TAG, "startEvent", eventId);
    }

    @Override
    public void startEventWithKey(String eventName, String startMap, String finishEvent) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        Aiolos.getInstance().startEventWithKey(eventName, startMap, finishEvent);
        LogUtil.aiolos().withoutTags().logLevelArgs(Log.ERROR, TAG, "startEventWithKey", eventName, startMap, finishEvent);
    }

    @Override
    public void startTrack(String eventId, String label) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        // The channel is remembered before Aiolos is called, so it is recorded even if the SDK
        // call then throws. All four startTrack overloads do this.
        rememberTrackChannel(eventId);
        Aiolos.getInstance().startTrack(eventId, label);
        LogUtil.aiolos().withoutTags().logLevelArgs(Log.ERROR, TAG, "startTrack", eventId, label);
    }

    @Override
    public String getAppChannel() {
        if(!AiolosHelper.isEnabled()) {
            return "";
        }
        // The value comes from Aiolos's getVaid.
        return Aiolos.getInstance().getVaid();
    }

    @Override
    public void setUserLevel(String eventName, int count) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        // This forwards to the two-argument calculateEvent. calculateEvent(eventName) arrives here
        // with count 0.
        Aiolos.getInstance().calculateEvent(eventName, count);
    }

    @Override
    public void updateUserTag(long experimentKey, String flowGroup, Map<String, String> map) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        Aiolos.getInstance().updateUserTag(experimentKey, flowGroup, map);
        LogUtil.aiolos().withoutTags().logLevelArgs(Log.ERROR, TAG, "updateUserTag", experimentKey, flowGroup, map);
    }

    @Override
    public void viewActivating(String pageId) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        Aiolos.getInstance().viewActivating(pageId);
        LogUtil.aiolos().withoutTags().logLevelArgs(Log.ERROR, TAG, "viewActivating", pageId);
    }

    @Override
    public void setUserProperty(String key, String value) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        // A single pair goes through setUserTagParams, the same call setCustomHeaders makes with a
        // whole map.
        Aiolos.getInstance().setUserTagParams(key, value);
    }

    @Override
    public void recordUserProperty(String eventName, String key, int count) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        // This forwards to the three-argument calculateEvent. calculateEvent(eventName, key) lands
        // here with count 0.
        Aiolos.getInstance().calculateEvent(eventName, key, count);
    }

    @Override
    public void setSessionId(String sessionId) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        // The value goes to Aiolos's setAppSetId.
        Aiolos.getInstance().setAppSetId(sessionId);
    }

    @Override
    public void calculateEvent(String eventName, String key) {
        // This method has no check of its own; the enabled check happens inside
        // recordUserProperty.
        recordUserProperty(eventName, key, 0);
    }

    @Override
    public void setHuaweiPromoteInfo(String campId, String campName, String adType, String adSize) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        Aiolos.getInstance().setHuaweiPromoteInfo(campId, campName, adType, adSize);
        LogUtil.aiolos().withoutTags().logLevelArgs(Log.ERROR, TAG, "setHuaweiPromoteInfo", campId, campName, adType, adSize);
    }

    @Override
    public void calculateEvent(String eventName, String key, String value) {
        // The enabled check happens in recordPageAction, which receives count 0.
        recordPageAction(eventName, key, value, 0);
    }

    @Override
    public void endEventAction(String eventName, String key) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        Aiolos.getInstance().endEventAction(eventName, key);
    }

    @Override
    public void endEventWithKey(String eventName, String eventMap, String finishEvent, String preference, String extvar) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        Aiolos.getInstance().endEventWithKey(eventName, eventMap, finishEvent, preference, extvar);
        LogUtil.aiolos().withoutTags().logLevelArgs(Log.ERROR, TAG, "endEventWithKey", eventName, eventMap, finishEvent, preference, extvar);
    }

    @Override
    public void recordEvent(String eventId, String label) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        Aiolos.getInstance().recordEvent(eventId, label);
        LogUtil.aiolos().withoutTags().logLevelArgs(Log.ERROR, TAG, "recordEvent", eventId, label);
    }

    @Override
    public void recordEventWithKey(String eventName, String eventMap, String preferences, String key, String value) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        // This is the full five-value form; the four-value overload above reaches Aiolos the same
        // way with a null event map.
        Aiolos.getInstance().recordEventWithKey(eventName, eventMap, preferences, key, value);
        LogUtil.aiolos().withoutTags().logLevelArgs(Log.ERROR, TAG, "recordEventWithKey", eventName, eventMap, preferences, key, value);
    }

    @Override
    public void startEvent(String eventId, String label) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        Aiolos.getInstance().startEvent(eventId, label);
        LogUtil.aiolos().withoutTags().logLevelArgs(Log.ERROR, TAG, "startEvent", eventId, label);
    }

    @Override
    public void startEventWithKey(String eventName, String startMap, String finishEvent, String preferences, String extvars) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        Aiolos.getInstance().startEventWithKey(eventName, startMap, finishEvent, preferences, extvars);
        LogUtil.aiolos().withoutTags().logLevelArgs(Log.ERROR, TAG, "startEventWithKey", eventName, startMap, finishEvent, preferences, extvars);
    }

    @Override
    public void viewActivating(String pageId, String areaId) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        Aiolos.getInstance().viewActivating(pageId, areaId);
        LogUtil.aiolos().withoutTags().logLevelArgs(Log.ERROR, TAG, "viewActivating", pageId, areaId);
    }

    @Override
    public void endEventAction(String eventName, String key, String value) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        Aiolos.getInstance().endEventAction(eventName, key, value);
    }

    @Override
    public void startTrack(String eventId, String label, String value) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        // Same channel bookkeeping as the two-argument startTrack.
        rememberTrackChannel(eventId);
        Aiolos.getInstance().startTrack(eventId, label, value);
        LogUtil.aiolos().withoutTags().logLevelArgs(Log.ERROR, TAG, "startTrack", eventId, label, value);
    }

    @Override
    public void recordEvent(String eventId, String label, String value) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        Aiolos.getInstance().recordEvent(eventId, label, value);
        LogUtil.aiolos().withoutTags().logLevelArgs(Log.ERROR, TAG, "recordEvent", eventId, label, value);
    }

    @Override
    public void startEvent(String eventId, String label, String value) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        Aiolos.getInstance().startEvent(eventId, label, value);
        LogUtil.aiolos().withoutTags().logLevelArgs(Log.ERROR, TAG, "startEvent", eventId, label, value);
    }

    @Override
    public void startTrack(String eventId, Map<String, String> map) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        rememberTrackChannel(eventId);
        Aiolos.getInstance().startTrack(eventId, map);
        LogUtil.aiolos().withoutTags().logLevelArgs(Log.ERROR, TAG, "startTrack", eventId, map);
    }

    @Override
    public void startTrack(String eventId, String label, Map<String, String> map) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        rememberTrackChannel(eventId);
        Aiolos.getInstance().startTrack(eventId, label, map);
        LogUtil.aiolos().withoutTags().logLevelArgs(Log.ERROR, TAG, "startTrack", eventId, label, map);
    }

    @Override
    public String getChannelId() {
        if(!AiolosHelper.isEnabled()) {
            return "";
        }
        // Returns the serial that Aiolos reads from the application context.
        return Aiolos.getInstance().getSerial(BBHelper.getApplicationContext());
    }

    @Override
    public String getAppId() {
        // There is no enabled check here. The result is null if no "ZMT" channel has been seen
        // since the class loaded, which is also the case while Aiolos is disabled, because
        // startTrack returns before remembering anything.
        return trackChannel;
    }

    @Override
    public void calculateEvent(String eventName) {
        // The enabled check happens in setUserLevel, which receives count 0.
        setUserLevel(eventName, 0);
    }

    @Override
    public void endEvent(String eventId) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        Aiolos.getInstance().endEvent(eventId);
        LogUtil.aiolos().withoutTags().logLevelArgs(Log.ERROR, TAG, "endEvent", eventId);
    }

    @Override
    public void endEventAction(String eventName) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        Aiolos.getInstance().endEventAction(eventName);
    }

    @Override
    public void endEventWithKey(String eventName, String eventMap, String finishEvent) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        Aiolos.getInstance().endEventWithKey(eventName, eventMap, finishEvent);
        LogUtil.aiolos().withoutTags().logLevelArgs(Log.ERROR, TAG, "endEventWithKey", eventName, eventMap, finishEvent);
    }

    @Override
    public void enterModule(String moduleId) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        // A null or empty module id is skipped even after the enabled check has passed.
        if(!TextUtils.isEmpty(moduleId)) {
            Aiolos.getInstance().enterModule(moduleId);
            LogUtil.aiolos().withoutTags().logLevelArgs(Log.ERROR, TAG, "enterModule", moduleId);
        }
    }

    @Override
    public void exitModule(String moduleId) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        // Uses the same rule as enterModule, so an id that was skipped on enter is also skipped on
        // exit.
        if(!TextUtils.isEmpty(moduleId)) {
            Aiolos.getInstance().exitModule(moduleId);
            LogUtil.aiolos().withoutTags().logLevelArgs(Log.ERROR, TAG, "exitModule", moduleId);
        }
    }

    @Override
    public void sendEventWithFields(String campId, String campName, String adType, String adSize) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        // Forwards to Aiolos's setHonorPromoteInfo and logs under that name rather than
        // sendEventWithFields.
        Aiolos.getInstance().setHonorPromoteInfo(campId, campName, adType, adSize);
        LogUtil.aiolos().withoutTags().logLevelArgs(Log.ERROR, TAG, "setHonorPromoteInfo", campId, campName, adType, adSize);
    }

}
