/*
 * Keeps two flags, one for this process and one for the app being in the foreground, and tells
 * registered StateListeners when either flips. handleProcessForeground and handleProcessBackground
 * re-read BBHelper.isAppInForeground. On a real change they notify listeners and escalate to
 * checkAppForeground or checkAppBackground, which pass through IPCIntercept's around advice. Every
 * flag change requires BBHelper.isAgreed(); without agreement the flags stay as they are and no
 * listener is called.
 */
package com.tech.bbs.base.manager;

import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.ipc.intercept.IPCIntercept;
import com.tech.android.ipc.annotation.IpcMethod;
import com.tech.bbs.utils.LanguageUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ForegroundStateManager {
    /**
     * Join point parts for the two intercepted methods, filled by the static block before the
     * instance below is created.
     */
    private static JoinPoint.StaticPart checkAppForegroundStaticPart;
    private static JoinPoint.StaticPart checkAppBackgroundStaticPart;

    static {
        ajc$preClinit();
    }

    private static ForegroundStateManager instance = new ForegroundStateManager();
    /**
     * Log tag, also used by AppForegroundHelper's logging.
     */
    public static String tag = ForegroundStateManager.class.getSimpleName();

    /**
     * Both flags start false, so the first process-foreground handling always re-reads the state.
     */
    private boolean processForeground = false;
    private boolean appForeground = false;
    /**
     * Copy-on-write list: each notify loop walks a snapshot, so a listener may add or remove
     * listeners during a callback without disturbing the loop.
     */
    private List<StateListener> listeners = new CopyOnWriteArrayList<StateListener>();

    /**
     * Each callback receives the new state, with true meaning foreground, and process and app
     * changes arrive separately.
     */
    public interface StateListener {
        void onProcessForegroundStateChange(boolean foreground);

        void onAppForegroundStateChange(boolean foreground);
    }

    // join point descriptors of the intercepted methods
    private static void ajc$preClinit() {
        Factory factory = new Factory("ForegroundStateManager.java", ForegroundStateManager.class);
        checkAppForegroundStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "checkAppForeground", "com.tech.bbs.base.manager.ForegroundStateManager", "",
                "", "", "void"), 126);
        checkAppBackgroundStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "checkAppBackground", "com.tech.bbs.base.manager.ForegroundStateManager", "",
                "", "", "void"), 141);
    }

    private boolean isProcessForeground() {
        return processForeground;
    }

    private void notifyAppBackground() {
        if (listeners != null && listeners.size() > 0) {
            // Each listener runs in its own try, so one throwing listener does not stop the
            // others.
            for (StateListener listener : listeners) {
                try {
                    listener.onAppForegroundStateChange(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void notifyAppForeground() {
        // Language refresh and ActivityTimer run before any listener is called.
        LanguageUtil.refreshLanguage();
        ActivityTimer.getInstance().onAppForeground();

        if (listeners != null && listeners.size() > 0) {
            for (StateListener listener : listeners) {
                try {
                    listener.onAppForegroundStateChange(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void notifyProcessBackground() {
        if (listeners != null && listeners.size() > 0) {
            for (StateListener listener : listeners) {
                try {
                    listener.onProcessForegroundStateChange(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    public static ForegroundStateManager getInstance() {
        return instance;
    }

    private void notifyProcessForeground() {
        if (listeners != null && listeners.size() > 0) {
            for (StateListener listener : listeners) {
                try {
                    listener.onProcessForegroundStateChange(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    private void setAppForeground(boolean appForeground) {
        this.appForeground = appForeground;
    }

    private void setProcessForeground(boolean processForeground) {
        this.processForeground = processForeground;
    }

    public void addStateListener(StateListener listener) {
        listeners.add(listener);
    }

    /**
     * Acts only while the flag reads foreground. The flag takes whatever isAppInForeground now
     * returns; if that is still true nothing is sent, otherwise listeners are told and the
     * app-level check follows.
     */
    protected void handleProcessBackground() {
        if (isProcessForeground()) {
            boolean agreement = BBHelper.isAgreed();
            LogUtil.printBorder().logDebugFormat("BBHelper", BBHelper.getProcessName(), "onProcessBackground isAgreement = " + agreement);
            if (agreement) {
                setProcessForeground(BBHelper.isAppInForeground());

                if (!isProcessForeground()) {
                    notifyProcessBackground();
                    LogUtil.printBorder().logWarnFormat(tag, "进程切到后台", BBHelper.getProcessName());
                    // Listeners hear about the process change before any app-level change is
                    // decided.
                    checkAppBackground();
                }
            }
        }
    }

    /**
     * Mirror of the background case: from background it re-reads the state, and only if the state
     * now reads foreground does it notify and run the app-level foreground check.
     */
    protected void handleProcessForeground() {
        if (!isProcessForeground()) {
            boolean agreement = BBHelper.isAgreed();
            LogUtil.printBorder().logDebugFormat("BBHelper", BBHelper.getProcessName(), "onProcessForeground isAgreement = " + agreement);
            if (agreement) {
                setProcessForeground(BBHelper.isAppInForeground());

                if (isProcessForeground()) {
                    notifyProcessForeground();
                    LogUtil.printBorder().logWarnFormat(tag, "进程切到前台", BBHelper.getProcessName());
                    checkAppForeground();
                }
            }
        }
    }

    /**
     * Body of checkAppBackground, which acts only while the app flag is true and re-queries
     * isAppOnForeground2. Example: with the flag true and agreement given, a false answer sends
     * one background callback, while a true answer leaves the flag set and sends nothing.
     */
    static final void checkAppBackground_aroundBody2(ForegroundStateManager manager, JoinPoint point) {
        if (manager.appForeground) {
            boolean agreement = BBHelper.isAgreed();
            LogUtil.printBorder().logDebugFormat("BBHelper", BBHelper.getProcessName(), "onAppBackground isAgreement = " + agreement);
            if (agreement) {
                manager.setAppForeground(BBHelper.isAppOnForeground2());
                if (!manager.appForeground) {
                    manager.notifyAppBackground();
                    LogUtil.printBorder().logWarnFormat(tag, "应用切到后台", BBHelper.getProcessName());
                }
            }
        }
    }

    @IpcMethod(processTag = "Main", instance = "getInstance")
    public void checkAppBackground() {
        try {
            JoinPoint point = Factory.makeJP(checkAppBackgroundStaticPart, this, this);
            IPCIntercept intercept = IPCIntercept.aspectOf();
            Object[] args = {this, point};
            // the body runs through the IPC interceptor's around advice
            intercept.around(new CheckAppBackgroundClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Body of checkAppForeground, which sets the flag to true with no further query. Calls made
     * while the flag is already true do nothing.
     */
    static final void checkAppForeground_aroundBody0(ForegroundStateManager manager, JoinPoint point) {
        if (!manager.appForeground) {
            boolean isAgreement = BBHelper.isAgreed();
            LogUtil.printBorder().logDebugFormat("BBHelper", BBHelper.getProcessName(), "onAppForeground isAgreement = " + isAgreement);
            if (isAgreement) {
                manager.setAppForeground(true);
                manager.notifyAppForeground();
                LogUtil.printBorder().logWarnFormat(tag, "应用切到前台", BBHelper.getProcessName());
            }
        }
    }

    @IpcMethod(processTag = "Main", instance = "getInstance")
    public void checkAppForeground() {
        try {
            JoinPoint point = Factory.makeJP(checkAppForegroundStaticPart, this, this);
            IPCIntercept intercept = IPCIntercept.aspectOf();
            Object[] args = {this, point};
            // The body runs only if the advice proceeds into the closure.
            intercept.around(new CheckAppForegroundClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public void removeStateListener(StateListener listener) {
        listeners.remove(listener);
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
