/*
 * Single shared listener that turns verification-flow callbacks into analytics calls. Callbacks
 * that carry scene, style and direction go through recordEvent, which picks an event name from the
 * EventType code and hands it to AnalysisManager.recordEvent. The remaining callbacks forward
 * straight to AnalysisManager.aiolos() or to static AnalyticReporter methods that receive this
 * instance. The one instance comes from get(), which builds it lazily with double-checked locking.
 */
package com.quanevan.plugin.gwverify.imp;

import androidx.annotation.RestrictTo;

import com.tech.bbs.base.proxy.AnalysisManager;
import com.tech.bbs.verify.base.listener.AnalyticListener;
import com.tech.bbs.verify.base.listener.AnalyticReporter;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class AnalyticListenerImp implements AnalyticListener {

    /**
     * volatile makes the write in get() visible to other threads, so the unsynchronized first
     * check cannot see a partly constructed object.
     */
    private static volatile AnalyticListenerImp instance;

    private String from;
    private static final String SHOW_V2           = "";
    private static final String VERIFY_LOCK_V2    = "";
    private static final String CLICK_ERROR_V2    = "";
    private static final String VERIFY_SUCCESS_V2 = "";


    /**
     * Private so that get() is the only source of instances.
     */
    private AnalyticListenerImp() {

    }

    /**
     * The first null check skips locking once the instance exists; the second, inside the lock,
     * stops two threads that both saw null from each creating an instance.
     */
    public static AnalyticListenerImp get() {
        if (null == instance) {
            synchronized (AnalyticListenerImp.class) {
                if (null == instance) {
                    instance = new AnalyticListenerImp();
                }
            }
        }
        return instance;
    }

    @Override
    public void viewActivating(String fromWhere) {
        AnalysisManager.aiolos().viewActivating(fromWhere);
    }


    @Override
    public void showAgeVerify() {
        //展示防沉迷弹框
        AnalyticReporter.reportTrafficVerifySuccess(this);
    }

    @Override
    public void onVerifyShow(int scene, int style, int direction) {
        // scene and direction are passed along, but recordEvent reads only eventType and style.
        recordEvent(EventType.SHOW, scene, style, direction);
    }

    @Override
    public void onClickError(int scene, int style, int direction) {
        recordEvent(EventType.CLICK_ERROR, scene, style, direction);
    }

    @Override
    public void onVerifySuccess(int scene, int style, int direction) {
        recordEvent(EventType.SUCCESS, scene, style, direction);
    }

    @Override
    public void onLock(int scene, int style, int direction) {
        recordEvent(EventType.LOCK, scene, style, direction);
    }

    @Override
    public void ageVerifyResult(String result) {
        AnalyticReporter.reportFrom(this, result);
    }

    @Override
    public void setFrom(String from) {
        this.from = from;
    }

    @Override
    public void setShow(boolean isShow) {
        AnalyticReporter.reportShow(this, isShow);
    }

    @Override
    public void setSuccess(boolean isSuccess) {
        AnalyticReporter.reportSuccess(this, isSuccess);
    }

    @Override
    public void resetPasswordSuccess() {
        AnalyticReporter.reportShowAgeVerify(this);
    }

    @Override
    public void onClickRight(int scene, int style, int direction) {

    }

    @Override
    public void trafficVerifySuccess() {

    }

    @Override
    public void onCancel(int scene, int style, int direction) {

    }

    @Override
    public void onError(String error) {
        AnalyticReporter.reportViewActivating(this, error);
    }

    /**
     * The switch maps the four EventType codes to their event-name constants; any other code
     * leaves event at its initial value.
     */
    private void recordEvent(@EventType int eventType, int scene, int style, int direction) {
        String event = "";
        switch (eventType) {
            case EventType.CLICK_ERROR:
                event = CLICK_ERROR_V2;
                break;
            case EventType.SHOW:
                event = SHOW_V2;
                break;
            case EventType.SUCCESS:
                event = VERIFY_SUCCESS_V2;
                break;
            case EventType.LOCK:
                event = VERIFY_LOCK_V2;
                break;

        }
        if (style == 273) {
            recordEvent(event, "");
            return;
        }
        if (style == 275) {
            recordEvent(event, "");
            return;
        }
        recordEvent(event, "");

    }

    /**
     * Sends an event name and action built by the int-coded recordEvent on to
     * AnalysisManager.recordEvent.
     */
    private void recordEvent(String name, String action) {
        AnalysisManager.recordEvent(name, action);
    }

    private void recordEvent(String name, String category, String action) {
        AnalysisManager.recordEvent(name, category, action);
    }

    private String getVerifyString(int scene) {
        switch (scene) {
            case 1:
                return "";
            case 2:
                return "";
            default:
                return "";

        }
    }


    /**
     * Annotation type used here only to hold the int codes that recordEvent switches on; the four
     * values 0 to 3 are distinct, so each code selects exactly one case.
     */
    @interface EventType {
        int SHOW        = 0;
        int SUCCESS     = 1;
        int CLICK_ERROR = 2;
        int LOCK        = 3;
    }


}
