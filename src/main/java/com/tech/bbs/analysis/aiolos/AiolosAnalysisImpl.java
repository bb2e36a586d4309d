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

/**
 * Adapter from AnalysisService onto the Aiolos SDK. Almost every method first checks
 * AiolosHelper.isEnabled(). When disabled, getters return null, "" or 0 depending on the method,
 * so callers must handle both null and "".
 */
class AiolosAnalysisImpl implements AnalysisService {

    public static final String TAG = "Aiolos";
    private static String trackChannel;

    /**
     * Created eagerly at class load, so getInstance never returns null.
     */
    static AiolosAnalysisImpl instance = new AiolosAnalysisImpl();
    public static AiolosAnalysisImpl getInstance() {
        return instance;
    }

    // Keeps the last tracked channel whose name contains "ZMT"
    private void rememberTrackChannel(String channel) {
        // Null and empty channels are ignored, and a non-matching channel keeps the previous
        // value. The match ignores case, so "shop_zmt" and "ZMTApp" both qualify.
        if (!TextUtils.isEmpty(channel)) {
            if (channel.toUpperCase().contains("ZMT")) {
                trackChannel = channel;
            }
        }
    }

    @Override
    public String getABTestResult(String s, String s1) {
        if(!AiolosHelper.isEnabled()) {
            return null;
        }
        return Aiolos.getInstance().getABTestResult(s, s1);
    }

    @Override
    public String getABTestResultNew(String s, String s1) {
        if(!AiolosHelper.isEnabled()) {
            return null;
        }
        return Aiolos.getInstance().getABTestResultNew(s, s1);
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
            return "";
        }
        return Aiolos.getInstance().getAndroidid(BBHelper.getApplicationContext());
    }

    @Override
    public String getAppUserType() {
        if(!AiolosHelper.isEnabled()) {
            return null;
        }
        return Aiolos.getInstance().getAppUserType();
    }

    /**
     * Not gated by isEnabled, so the SDK is called even while analysis is disabled.
     */
    @Override
    public String getCurrentSessionId() {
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
            return 0;
        }
        return Aiolos.getInstance().getTimeStamp();
    }

    /**
     * The user id returned here comes from the SDK's getAaid.
     */
    @Override
    public String getUserId() {
        if(!AiolosHelper.isEnabled()) {
            return "";
        }
        return Aiolos.getInstance().getAaid();
    }

    @Override
    public void initDevice() {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        Aiolos.getInstance().initDevice();
        LogUtil.aiolos().withoutTags().logLevelArgs(Log.ERROR, TAG, "initDevice");
    }

    @Override
    public boolean isABTestNeedReportNew(String s, String s1) {
        if(!AiolosHelper.isEnabled()) {
            return false;
        }
        return Aiolos.getInstance().isABTestNeedReportNew(s, s1);
    }

    @Override
    public void recordPageAction(String s, String s1, String s2, int i) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        Aiolos.getInstance().calculateEvent(s, s1, s2, i);
    }
    @Override
    public void loginAction(String s, String s1, int i, long l, long l2) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        long aid = 0;
        try {
            // An empty id skips parsing and leaves aid at 0. A non-numeric id such as "abc"
            // throws, is printed, and also leaves 0. Either way the login is still reported, with
            // aid 0.
            if(!TextUtils.isEmpty(s)) {
                aid = Long.parseLong(s);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        Aiolos.getInstance().loginAction(aid, s1, i, l, l2);
        // Written after the SDK call, under the same key AiolosConfig.setAccountId uses, so the
        // later of the two writes wins.
        DefaultSp.getInstance().putLong("aiolos_analytics_accountid", aid);
    }

    @Override
    public void onCreate(String s) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        // The page argument is dropped here, as in onPause and onResume. Only onStart and onStop
        // forward it.
        Aiolos.getInstance().onCreate();
    }

    @Override
    public void onExit(final ExitListener listener) {
        // When disabled, the listener runs at once, so an exit flow never waits on the SDK. A null
        // listener is allowed on both paths.
        if(!AiolosHelper.isEnabled()) {
            if(listener != null) {
                listener.onExit();
            }
            return;
        }
        // When enabled, the listener runs only once the SDK calls back.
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
    public void onPause(String s) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        Aiolos.getInstance().onPause();
    }

    @Override
    public void onResume(String s) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        Aiolos.getInstance().onResume();
    }

    @Override
    public void onStart(String s) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        Aiolos.getInstance().onStart(s);
    }

    @Override
    public void onStop(String s) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        Aiolos.getInstance().onStop(s);
    }

    @Override
    public void recordEvent(String s) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        Aiolos.getInstance().recordEvent(s);
        LogUtil.aiolos().withoutTags().logLevelArgs(Log.ERROR, TAG, "recordEvent", s);
    }

    @Override
    public void recordEventWithKey(String s, String s1, String s2) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        Aiolos.getInstance().recordEventWithKey(s, s1, s2);
        LogUtil.aiolos().withoutTags().logLevelArgs(Log.ERROR, TAG, "recordEventWithKey", s, s1, s2);
    }

    @Override
    public void recordEventWithKey(String s, String s1, String s2, String s3) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        // The four-value form has no event map.
        Aiolos.getInstance().recordEventWithKey(s, null, s1, s2, s3);
        LogUtil.aiolos().withoutTags().logLevelArgs(Log.ERROR, TAG, "recordEventWithKey", s, s1, s2, s3);
    }

    @Override
    public void requestABTest(String s, String s1) {
        // Like requestABTestNew, not gated by isEnabled, so the request reaches the SDK even while
        // disabled.
        Aiolos.getInstance().requestABTest(s, s1);
    }

    @Override
    public void requestABTestNew(String s, String s1) {
        Aiolos.getInstance().requestABTestNew(s, s1);
    }

    @Override
    public void setCustomHeaders(Map<String, String> map) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        Aiolos.getInstance().setUserTagParams(map);
    }

    @Override
    public void setCS(String s, String s1) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        // An empty key is dropped with no SDK call and no log line. setGoogleAppInstanceId treats
        // an empty id the same way.
        if(TextUtils.isEmpty(s)) {
            return;
        }
        Aiolos.getInstance().setCS(s, s1);
        LogUtil.aiolos().withoutTags().logLevelArgs(Log.ERROR, TAG, "setCS", s, s1);
    }

    @Override
    public void setGoogleAppInstanceId(String s) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        if(TextUtils.isEmpty(s)) {
            return;
        }
        Aiolos.getInstance().setGoogleAppInstanceId(s);
        LogUtil.aiolos().withoutTags().logLevelArgs(Log.ERROR, TAG, "setGoogleAppInstanceId", s);
    }

    @Override
    public String getGoogleAppInstanceId() {
        if(!AiolosHelper.isEnabled()) {
            return null;
        }
        return Aiolos.getInstance().getGoogleAppInstanceId();
    }


    @Override
    public void setHuaweiPromoteInfo(String s, String s1, String s2) {
        // The three-argument form passes "" as the fourth value.
        setHuaweiPromoteInfo(s, s1, s2, "");
    }

    @Override
    public void setMsaData(String s, String s1, String s2) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        Aiolos.getInstance().setMsaData(s, s1, s2);
    }

    @Override
    public void setOaid(String s) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        Aiolos.getInstance().setOaid(s);
    }

    @Override
    public void setTag(String s, String s1) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        Aiolos.getInstance().setTag(s, s1);
    }

    @Override
    public void setTofKey(String s, String s1) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        Aiolos.getInstance().setTofKey(s, s1);
    }

    @Override
    public void startEvent(String s) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        Aiolos.getInstance().startEvent(s);
        LogUtil.aiolos().withoutTags().logLevelArgs(Log.ERROR, TAG, "startEvent", s);
    }

    @Override
    public void startEventWithKey(String s, String s1, String s2) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        Aiolos.getInstance().startEventWithKey(s, s1, s2);
        LogUtil.aiolos().withoutTags().logLevelArgs(Log.ERROR, TAG, "startEventWithKey", s, s1, s2);
    }

    @Override
    public void startTrack(String s, String s1) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        // The channel is remembered before the SDK call, so getAppId reflects it even if
        // startTrack then fails. All four startTrack overloads do this.
        rememberTrackChannel(s);
        Aiolos.getInstance().startTrack(s, s1);
        LogUtil.aiolos().withoutTags().logLevelArgs(Log.ERROR, TAG, "startTrack", s, s1);
    }

    @Override
    public String getAppChannel() {
        if(!AiolosHelper.isEnabled()) {
            return "";
        }
        // The channel returned here is the SDK's vaid.
        return Aiolos.getInstance().getVaid();
    }

    @Override
    public void setUserLevel(String s, int i) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        // Maps onto the two-argument calculateEvent of the SDK.
        Aiolos.getInstance().calculateEvent(s, i);
    }

    @Override
    public void updateUserTag(long l, String s, Map<String, String> map) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        Aiolos.getInstance().updateUserTag(l, s, map);
        LogUtil.aiolos().withoutTags().logLevelArgs(Log.ERROR, TAG, "updateUserTag", l, s, map);
    }

    @Override
    public void viewActivating(String s) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        Aiolos.getInstance().viewActivating(s);
        LogUtil.aiolos().withoutTags().logLevelArgs(Log.ERROR, TAG, "viewActivating", s);
    }

    @Override
    public void setUserProperty(String s, String s1) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        Aiolos.getInstance().setUserTagParams(s, s1);
    }

    @Override
    public void recordUserProperty(String s, String s1, int i) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        Aiolos.getInstance().calculateEvent(s, s1, i);
    }

    @Override
    public void setSessionId(String s) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        // The session id is handed to the SDK as its app set id.
        Aiolos.getInstance().setAppSetId(s);
    }

    @Override
    public void calculateEvent(String s, String s1) {
        // Forwards with 0 as the count, so recordUserProperty's enabled check still applies.
        recordUserProperty(s, s1, 0);
    }

    @Override
    public void setHuaweiPromoteInfo(String s, String s1, String s2, String s3) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        Aiolos.getInstance().setHuaweiPromoteInfo(s, s1, s2, s3);
        LogUtil.aiolos().withoutTags().logLevelArgs(Log.ERROR, TAG, "setHuaweiPromoteInfo", s, s1, s2, s3);
    }

    @Override
    public void calculateEvent(String s, String s1, String s2) {
        // Forwards with 0 as the count through recordPageAction and its enabled check.
        recordPageAction(s, s1, s2, 0);
    }

    @Override
    public void endEventAction(String s, String s1) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        Aiolos.getInstance().endEventAction(s, s1);
    }

    @Override
    public void endEventWithKey(String s, String s1, String s2, String s3, String s4) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        Aiolos.getInstance().endEventWithKey(s, s1, s2, s3, s4);
        LogUtil.aiolos().withoutTags().logLevelArgs(Log.ERROR, TAG, "endEventWithKey", s, s1, s2, s3, s4);
    }

    @Override
    public void recordEvent(String s, String s1) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        Aiolos.getInstance().recordEvent(s, s1);
        LogUtil.aiolos().withoutTags().logLevelArgs(Log.ERROR, TAG, "recordEvent", s, s1);
    }

    @Override
    public void recordEventWithKey(String s, String s1, String s2, String s3, String s4) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        Aiolos.getInstance().recordEventWithKey(s, s1, s2, s3, s4);
        LogUtil.aiolos().withoutTags().logLevelArgs(Log.ERROR, TAG, "recordEventWithKey", s, s1, s2, s3, s4);
    }

    @Override
    public void startEvent(String s, String s1) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        Aiolos.getInstance().startEvent(s, s1);
        LogUtil.aiolos().withoutTags().logLevelArgs(Log.ERROR, TAG, "startEvent", s, s1);
    }

    @Override
    public void startEventWithKey(String s, String s1, String s2, String s3, String s4) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        Aiolos.getInstance().startEventWithKey(s, s1, s2, s3, s4);
        LogUtil.aiolos().withoutTags().logLevelArgs(Log.ERROR, TAG, "startEventWithKey", s, s1, s2, s3, s4);
    }

    @Override
    public void viewActivating(String s, String s1) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        Aiolos.getInstance().viewActivating(s, s1);
        LogUtil.aiolos().withoutTags().logLevelArgs(Log.ERROR, TAG, "viewActivating", s, s1);
    }

    @Override
    public void endEventAction(String s, String s1, String s2) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        Aiolos.getInstance().endEventAction(s, s1, s2);
    }

    @Override
    public void startTrack(String s, String s1, String s2) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        rememberTrackChannel(s);
        Aiolos.getInstance().startTrack(s, s1, s2);
        LogUtil.aiolos().withoutTags().logLevelArgs(Log.ERROR, TAG, "startTrack", s, s1, s2);
    }

    @Override
    public void recordEvent(String s, String s1, String s2) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        Aiolos.getInstance().recordEvent(s, s1, s2);
        LogUtil.aiolos().withoutTags().logLevelArgs(Log.ERROR, TAG, "recordEvent", s, s1, s2);
    }

    @Override
    public void startEvent(String s, String s1, String s2) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        Aiolos.getInstance().startEvent(s, s1, s2);
        LogUtil.aiolos().withoutTags().logLevelArgs(Log.ERROR, TAG, "startEvent", s, s1, s2);
    }

    @Override
    public void startTrack(String s, Map<String, String> map) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        rememberTrackChannel(s);
        Aiolos.getInstance().startTrack(s, map);
        LogUtil.aiolos().withoutTags().logLevelArgs(Log.ERROR, TAG, "startTrack", s, map);
    }

    @Override
    public void startTrack(String s, String s1, Map<String, String> map) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        rememberTrackChannel(s);
        Aiolos.getInstance().startTrack(s, s1, map);
        LogUtil.aiolos().withoutTags().logLevelArgs(Log.ERROR, TAG, "startTrack", s, s1, map);
    }

    @Override
    public String getChannelId() {
        if(!AiolosHelper.isEnabled()) {
            return "";
        }
        // The channel id returned here is the SDK's serial.
        return Aiolos.getInstance().getSerial(BBHelper.getApplicationContext());
    }

    @Override
    public String getAppId() {
        // Not gated by isEnabled. Returns null until a startTrack with a matching channel runs.
        // The value is static and survives enabling and disabling.
        return trackChannel;
    }

    @Override
    public void calculateEvent(String s) {
        // Forwards with level 0 through setUserLevel and its enabled check.
        setUserLevel(s, 0);
    }

    @Override
    public void endEvent(String s) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        Aiolos.getInstance().endEvent(s);
        LogUtil.aiolos().withoutTags().logLevelArgs(Log.ERROR, TAG, "endEvent", s);
    }

    @Override
    public void endEventAction(String s) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        Aiolos.getInstance().endEventAction(s);
    }

    @Override
    public void endEventWithKey(String s, String s1, String s2) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        Aiolos.getInstance().endEventWithKey(s, s1, s2);
        LogUtil.aiolos().withoutTags().logLevelArgs(Log.ERROR, TAG, "endEventWithKey", s, s1, s2);
    }

    @Override
    public void enterModule(String s) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        // An empty module name is skipped without logging. exitModule does the same.
        if(!TextUtils.isEmpty(s)) {
            Aiolos.getInstance().enterModule(s);
            LogUtil.aiolos().withoutTags().logLevelArgs(Log.ERROR, TAG, "enterModule", s);
        }
    }

    @Override
    public void exitModule(String s) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        if(!TextUtils.isEmpty(s)) {
            Aiolos.getInstance().exitModule(s);
            LogUtil.aiolos().withoutTags().logLevelArgs(Log.ERROR, TAG, "exitModule", s);
        }
    }

    @Override
    public void sendEventWithFields(String s, String s1, String s2, String s3) {
        if(!AiolosHelper.isEnabled()) {
            return;
        }
        // Sent to the SDK as Honor promote info and logged under that name.
        Aiolos.getInstance().setHonorPromoteInfo(s, s1, s2, s3);
        LogUtil.aiolos().withoutTags().logLevelArgs(Log.ERROR, TAG, "setHonorPromoteInfo", s, s1, s2, s3);
    }

}
