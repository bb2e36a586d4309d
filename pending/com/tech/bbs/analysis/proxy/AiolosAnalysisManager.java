package com.tech.bbs.analysis.proxy;

import com.tech.android.ipc.annotation.IpcMethod;
import com.tech.bbs.analysis.AnalysisManager2;
import com.tech.bbs.analysis.core.EventRecorder;
import com.tech.bbs.analysis.interfaces.AnalysisService;

import java.util.Map;

/**
 * AiolosSDK 统计SDK的动态代理
 */
public class AiolosAnalysisManager implements AnalysisService {

    /**
     * Created eagerly and holds no state of its own. Every call reads the delegate again, so this
     * instance can be handed out before the delegate exists.
     */
    private static AiolosAnalysisManager instance = new AiolosAnalysisManager();


    public static AiolosAnalysisManager getInstance() {
        return instance;
    }

    /**
     * The delegate is looked up on every call rather than cached, so forwarding starts working as
     * soon as AnalysisManager2 returns a non-null value. Until then, each method returns a default
     * instead of throwing.
     */
    private AnalysisService getDelegate() {
        return AnalysisManager2.getAiolos();
    }

    /**
     * The three recordEvent overloads go straight to EventRecorder and never touch the delegate,
     * so they work even while getDelegate() returns null. The leading 1 is passed through as is.
     */
    @Override
    public void recordEvent(String key) {
        EventRecorder.getInstance().recordEventBasic(1, key);
    }

    @Override
    public void recordEvent(String eventKey, String msg) {
        EventRecorder.getInstance().recordEventWithValue(1, eventKey, msg);
    }

    @Override
    public void recordEvent(String eventKey, String tag, String msg) {
        EventRecorder.getInstance().recordEventWithValues(1, eventKey, tag, msg);
    }

    /**
     * This is the pattern for every forwarding method: with no delegate, the call is silently
     * dropped. Callers get no signal that the event was lost.
     */
    @Override
    public void recordPageAction(String key, String eventDesc, String msg, int eventValue) {
        if (getDelegate() == null) {
            return;
        }
        getDelegate().recordPageAction(key, eventDesc, msg, eventValue);
    }

    @Override
    public void recordUserProperty(String key, String tag, int value) {
        if (getDelegate() == null) {
            return;
        }
        getDelegate().recordUserProperty(key, tag, value);
    }

    @IpcMethod(instance = "getInstance")
    @Override
    public void startEvent(String mEventID) {
        if (getDelegate() == null) {
            return;
        }
        getDelegate().startEvent(mEventID);
    }

    @IpcMethod(instance = "getInstance")
    @Override
    public void endEvent(String mEventID) {
        if (getDelegate() == null) {
            return;
        }
        getDelegate().endEvent(mEventID);
    }


    @IpcMethod(instance = "getInstance")
    @Override
    public void startEvent(String mEventID, String label) {
        if (getDelegate() == null) {
            return;
        }
        getDelegate().startEvent(mEventID, label);
    }


    @IpcMethod(instance = "getInstance")
    @Override
    public void startEvent(String pageName, String msg, String eventKey) {
        if (getDelegate() == null) {
            return;
        }
        getDelegate().startEvent(pageName, msg, eventKey);
    }

    @IpcMethod(instance = "getInstance")
    @Override
    public void startTrack(String mEventID, String label) {
        if (getDelegate() == null) {
            return;
        }
        getDelegate().startTrack(mEventID, label);
    }


    @IpcMethod(instance = "getInstance")
    @Override
    public void startTrack(String mEventID, String label, String trackPoint) {
        if (getDelegate() == null) {
            return;
        }
        getDelegate().startTrack(mEventID, label, trackPoint);
    }


    @IpcMethod(instance = "getInstance")
    @Override
    public void startTrack(String mEventID, Map<String, String> params) {
        if (getDelegate() == null) {
            return;
        }
        getDelegate().startTrack(mEventID, params);
    }


    @IpcMethod(instance = "getInstance")
    @Override
    public void startTrack(String mEventID, String label, Map<String, String> params) {
        if (getDelegate() == null) {
            return;
        }
        getDelegate().startTrack(mEventID, label, params);
    }

    @IpcMethod(instance = "getInstance")
    @Override
    public void setCS(String timeTitle, String timeValue) {
        if (getDelegate() == null) {
            return;
        }
        getDelegate().setCS(timeTitle, timeValue);
    }

    @IpcMethod(instance = "getInstance")
    @Override
    public void enterModule(String mEventID) {
        if (getDelegate() == null) {
            return;
        }
        getDelegate().enterModule(mEventID);
    }


    @IpcMethod(instance = "getInstance")
    @Override
    public void exitModule(String mEventID) {
        if (getDelegate() == null) {
            return;
        }
        getDelegate().exitModule(mEventID);
    }


    @IpcMethod(instance = "getInstance")
    @Override
    public void viewActivating(String mEventID) {
        if (getDelegate() == null) {
            return;
        }
        getDelegate().viewActivating(mEventID);
    }


    @IpcMethod(instance = "getInstance")
    @Override
    public void viewActivating(String key, String item) {
        if (getDelegate() == null) {
            return;
        }
        getDelegate().viewActivating(key, item);
    }


    @IpcMethod(instance = "getInstance")
    @Override
    public void initDevice() {
        if (getDelegate() == null) {
            return;
        }
        getDelegate().initDevice();
    }


    @IpcMethod(instance = "getInstance")
    @Override
    public void setGoogleAppInstanceId(String googleAppInstanceId) {
        if (getDelegate() == null) {
            return;
        }
        getDelegate().setGoogleAppInstanceId(googleAppInstanceId);
    }

    @Override
    public String getGoogleAppInstanceId() {
        if (getDelegate() == null) {
            return null;
        }
        return getDelegate().getGoogleAppInstanceId();
    }


    @IpcMethod(instance = "getInstance")
    @Override
    public void setHuaweiPromoteInfo(String referrer, String clickTime, String installCompleteTime) {
        if (getDelegate() == null) {
            return;
        }
        getDelegate().setHuaweiPromoteInfo(referrer, clickTime, installCompleteTime);
    }


    @IpcMethod(instance = "getInstance")
    @Override
    public void setHuaweiPromoteInfo(String referrer, String clickTime, String installCompleteTime, String trackId) {
        if (getDelegate() == null) {
            return;
        }
        getDelegate().setHuaweiPromoteInfo(referrer, clickTime, installCompleteTime, trackId);
    }


    @IpcMethod(instance = "getInstance")
    @Override
    public void setTofKey(String tofId, String tofKey) {
        if (getDelegate() == null) {
            return;
        }
        getDelegate().setTofKey(tofId, tofKey);
    }


    @IpcMethod(instance = "getInstance")
    @Override
    public void loginAction(String userId, String sessionId, int validStatus, long validFrom, long validTo) {
        if (getDelegate() == null) {
            return;
        }
        getDelegate().loginAction(userId, sessionId, validStatus, validFrom, validTo);
    }


    @IpcMethod(instance = "getInstance")
    @Override
    public void setTag(String tag2Key, String tag2Value) {
        if (getDelegate() == null) {
            return;
        }
        getDelegate().setTag(tag2Key, tag2Value);
    }


    /**
     * The identifier getters return "" when there is no delegate, not null. Callers can test for
     * emptiness without a null check, but "" cannot be told apart from a delegate that itself
     * returned "".
     */
    @IpcMethod(instance = "getInstance")
    @Override
    public String getAndroidid() {
        if (getDelegate() == null) {
            return "";
        }
        return getDelegate().getAndroidid();
    }


    @IpcMethod(instance = "getInstance")
    @Override
    public String getOaid() {
        if (getDelegate() == null) {
            return "";
        }
        return getDelegate().getOaid();
    }


    @IpcMethod(instance = "getInstance")
    @Override
    public void setOaid(String oaid) {
        if (getDelegate() == null) {
            return;
        }
        getDelegate().setOaid(oaid);
    }


    @IpcMethod(instance = "getInstance")
    @Override
    public String getMac() {
        if (getDelegate() == null) {
            return "";
        }
        return getDelegate().getMac();
    }


    @IpcMethod(instance = "getInstance")
    @Override
    public String getImei() {
        if (getDelegate() == null) {
            return "";
        }
        return getDelegate().getImei();
    }


    @IpcMethod(instance = "getInstance")
    @Override
    public String getDeviceid() {
        if (getDelegate() == null) {
            return "";
        }
        return getDelegate().getDeviceid();
    }


    /**
     * Unlike the identifier getters above, this getter and the user-type getters return null when
     * there is no delegate. Callers must handle null here.
     */
    @IpcMethod(instance = "getInstance")
    @Override
    public String getDeviceInitInfo() {
        if (getDelegate() == null) {
            return null;
        }
        return getDelegate().getDeviceInitInfo();
    }


    @IpcMethod(instance = "getInstance")
    @Override
    public String getAppUserType() {
        if (getDelegate() == null) {
            return null;
        }
        return getDelegate().getAppUserType();
    }


    @IpcMethod(instance = "getInstance")
    @Override
    public String getDeviceUserType() {
        if (getDelegate() == null) {
            return null;
        }
        return getDelegate().getDeviceUserType();
    }


    /**
     * With no delegate this returns null, not an empty map. Code that merges these headers into a
     * request must check for null first.
     */
    @IpcMethod(instance = "getInstance")
    @Override
    public Map<String, String> getAiolosHeader() {
        if (getDelegate() == null) {
            return null;
        }
        return getDelegate().getAiolosHeader();
    }


    /**
     * 0 stands for "no delegate". It is indistinguishable from a delegate that reports 0.
     */
    @IpcMethod(instance = "getInstance")
    @Override
    public long getTimeStamp() {
        if (getDelegate() == null) {
            return 0;
        }
        return getDelegate().getTimeStamp();
    }


    @IpcMethod(instance = "getInstance")
    @Override
    public void requestABTest(String key, String type) {
        if (getDelegate() == null) {
            return;
        }
        getDelegate().requestABTest(key, type);
    }


    @IpcMethod(instance = "getInstance")
    @Override
    public String getABTestResult(String key, String type) {
        // A null result means either that there is no delegate or that the delegate has no result
        // for this key and type.
        if (getDelegate() == null) {
            return null;
        }
        return getDelegate().getABTestResult(key, type);
    }


    @IpcMethod(instance = "getInstance")
    @Override
    public void requestABTestNew(String key, String type) {
        if (getDelegate() == null) {
            return;
        }
        getDelegate().requestABTestNew(key, type);
    }


    @IpcMethod(instance = "getInstance")
    @Override
    public String getABTestResultNew(String key, String type) {
        if (getDelegate() == null) {
            return null;
        }
        return getDelegate().getABTestResultNew(key, type);
    }


    /**
     * Defaults to false, so with no delegate the caller treats the test as not needing a report.
     */
    @IpcMethod(instance = "getInstance")
    @Override
    public boolean isABTestNeedReportNew(String key, String type) {
        if (getDelegate() == null) {
            return false;
        }
        return getDelegate().isABTestNeedReportNew(key, type);
    }

    /**
     * Whatever happens, the listener must still be told about the exit. Without a delegate, this
     * method calls it right away on the current thread. With a delegate, the delegate decides when
     * to call it.
     */
    @Override
    public void onExit(AnalysisService.ExitListener listener) {
        if (getDelegate() == null) {
            // A null listener is allowed and is simply skipped in the no-delegate case. With a
            // delegate present, it is passed through unchanged.
            if (listener != null) {
                listener.onExit();
            }
            return;
        }
        getDelegate().onExit(listener);
    }

    @Override
    public String getUserId() {
        if (getDelegate() == null) {
            return "";
        }
        return getDelegate().getUserId();
    }

    @Override
    public void setUserProperty(String key, String id) {
        if (getDelegate() == null) {
            return;
        }
        getDelegate().setUserProperty(key, id);
    }

    @Override
    public void setUserLevel(String key, int id) {
        if (getDelegate() == null) {
            return;
        }
        getDelegate().setUserLevel(key, id);
    }

    @Override
    public void sendEventWithFields(String key, String searchType, String searchWay, String hitCount) {
        if (getDelegate() == null) {
            return;
        }
        getDelegate().sendEventWithFields(key, searchType, searchWay, hitCount);
    }

    @Override
    public void recordEventWithKey(String eventID, String msg, String productKey) {
        if (getDelegate() == null) {
            return;
        }
        getDelegate().recordEventWithKey(eventID, msg, productKey);
    }

    @Override
    public void startEventWithKey(String eventID, String msg, String productKey) {
        if (getDelegate() == null) {
            return;
        }
        getDelegate().startEventWithKey(eventID, msg, productKey);
    }

    @Override
    public void endEventWithKey(String eventID, String msg, String productKey) {
        if (getDelegate() == null) {
            return;
        }
        getDelegate().endEventWithKey(eventID, msg, productKey);
    }

    @Override
    public void recordEventWithKey(String eventID, String msg, String productKey, String extraKey,
            String extraValue) {
        if (getDelegate() == null) {
            return;
        }
        getDelegate().recordEventWithKey(eventID, msg, productKey, extraKey, extraValue);
    }

    @Override
    public void startEventWithKey(String eventID, String msg, String productKey, String extraKey,
            String extraValue) {
        if (getDelegate() == null) {
            return;
        }
        getDelegate().startEventWithKey(eventID, msg, productKey, extraKey, extraValue);
    }

    @Override
    public void endEventWithKey(String eventID, String msg, String productKey, String extraKey,
            String extraValue) {
        if (getDelegate() == null) {
            return;
        }
        getDelegate().endEventWithKey(eventID, msg, productKey, extraKey, extraValue);
    }

    @Override
    public String getOpenID() {
        if (getDelegate() == null) {
            return "";
        }
        return getDelegate().getOpenID();
    }

    @Override
    public String getAppChannel() {
        if (getDelegate() == null) {
            return "";
        }
        return getDelegate().getAppChannel();
    }

    @Override
    public String getChannelId() {
        if (getDelegate() == null) {
            return "";
        }
        return getDelegate().getChannelId();
    }

    @Override
    public String getAppId() {
        if (getDelegate() == null) {
            return "";
        }
        return getDelegate().getAppId();
    }

    @Override
    public void setSessionId(String sessionId) {
        if (getDelegate() == null) {
            return;
        }
        getDelegate().setSessionId(sessionId);
    }

    @Override
    public void setMsaData(String oaid, String vaid, String aaid) {
        if (getDelegate() == null) {
            return;
        }
        getDelegate().setMsaData(oaid, vaid, aaid);
    }

    @Override
    public void setCustomHeaders(Map<String, String> customHeaders) {
        if (getDelegate() == null) {
            return;
        }
        getDelegate().setCustomHeaders(customHeaders);
    }

    /**
     * userId is a long here, while getUserId returns a String. The conversion, if any, is left to
     * the delegate.
     */
    @Override
    public void updateUserTag(long userId, String userName, Map<String, String> customUserTags) {
        if (getDelegate() == null) {
            return;
        }
        getDelegate().updateUserTag(userId, userName, customUserTags);
    }


    @IpcMethod(instance = "getInstance")
    @Override
    public void onCreate(String activityName) {
        if (getDelegate() == null) {
            return;
        }
        getDelegate().onCreate(activityName);
    }


    @IpcMethod(instance = "getInstance")
    @Override
    public void onResume(String activityName) {
        if (getDelegate() == null) {
            return;
        }
        getDelegate().onResume(activityName);
    }


    @IpcMethod(instance = "getInstance")
    @Override
    public void onStop(String activityName) {
        if (getDelegate() == null) {
            return;
        }
        getDelegate().onStop(activityName);
    }

    @IpcMethod(instance = "getInstance")
    @Override
    public void onPause(String activityName) {
        if (getDelegate() == null) {
            return;
        }
        getDelegate().onPause(activityName);
    }

    @IpcMethod(instance = "getInstance")
    @Override
    public void onStart(String activityName) {
        if (getDelegate() == null) {
            return;
        }
        getDelegate().onStart(activityName);
    }


    /**
     * This does not record a new event type. It reuses setUserLevel with a value of 0. Because it
     * goes through this class, the delegate null check still applies.
     */
    @IpcMethod(instance = "getInstance")
    @Override
    public void calculateEvent(String eventId) {
        setUserLevel(eventId, 0);
    }


    /**
     * This maps to recordUserProperty(eventId, msg, 0): msg becomes the tag argument and the int
     * value is fixed at 0.
     */
    @IpcMethod(instance = "getInstance")
    @Override
    public void calculateEvent(String eventId, String msg) {
        recordUserProperty(eventId, msg, 0);
    }


    /**
     * This maps to recordPageAction(eventId, tag, msg, 0): tag fills the eventDesc slot and
     * eventValue is fixed at 0.
     */
    @IpcMethod(instance = "getInstance")
    @Override
    public void calculateEvent(String eventId, String tag, String msg) {
        recordPageAction(eventId, tag, msg, 0);
    }

    /**
     * The endEventAction overloads pass through as they are. They are not routed through
     * calculateEvent or endEvent.
     */
    @IpcMethod(instance = "getInstance")
    @Override
    public void endEventAction(String eventId) {
        if (getDelegate() == null) {
            return;
        }
        getDelegate().endEventAction(eventId);
    }

    @IpcMethod(instance = "getInstance")
    @Override
    public void endEventAction(String eventId, String msg) {
        if (getDelegate() == null) {
            return;
        }
        getDelegate().endEventAction(eventId, msg);
    }

    @IpcMethod(instance = "getInstance")
    @Override
    public void endEventAction(String eventId, String tag, String msg) {
        if (getDelegate() == null) {
            return;
        }
        getDelegate().endEventAction(eventId, tag, msg);
    }


    @IpcMethod(instance = "getInstance")
    @Override
    public String getCurrentSessionId() {
        if (getDelegate() == null) {
            return "";
        }
        return getDelegate().getCurrentSessionId();
    }


}
