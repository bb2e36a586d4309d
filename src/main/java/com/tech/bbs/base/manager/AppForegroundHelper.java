/*
 * Tracks which process last reported an activity and whether the app is in the foreground,
 * combining screen state, running-process importance and the last reported activity. Four public
 * methods marked @IpcMethod each build an AspectJ join point and hand a closure to IPCIntercept's
 * around advice, and that closure runs the matching static aroundBody method. The active process
 * name is versioned through GraftCommonStore, which stores the time of its last change under
 * PROCESS_CHANGE_TIME_KEY; readers refetch the name only when that stored time differs from their
 * own copy. removeActivity's body calls back into ForegroundStateManager to re-check the
 * background state.
 */
package com.tech.bbs.base.manager;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.os.PowerManager;
import android.text.TextUtils;

import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.base.utils.ProcessUtils2;
import com.tech.bbs.graft.core.GraftCommonStore;
import com.tech.bbs.ipc.intercept.IPCIntercept;
import com.tech.android.ipc.annotation.IpcMethod;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class AppForegroundHelper {

    private static AppForegroundHelper instance = new AppForegroundHelper();
    /**
     * Key under which GraftCommonStore keeps the System.currentTimeMillis value of the last
     * active-process change.
     */
    public static final String PROCESS_CHANGE_TIME_KEY = "curActiveProcessChangeTime";

    /**
     * Static join point parts, one per intercepted method, set once by the static block.
     * Factory.makeJP combines each part with the call's this and arguments.
     */
    private static JoinPoint.StaticPart getCurActiveProcessStaticPart;
    private static JoinPoint.StaticPart addActivityStaticPart;
    private static JoinPoint.StaticPart removeActivityStaticPart;
    private static JoinPoint.StaticPart isAppOnForegroundStaticPart;

    static {
        ajc$preClinit();
    }

    /**
     * Name of the process that most recently reported an activity, as this instance knows it.
     * getActiveProcessName refreshes it when the stored change time moves.
     */
    private String activeProcessName;
    /**
     * Change time that matches activeProcessName, compared with the stored value to decide whether
     * the name is stale.
     */
    private long activeProcessChangeTime;
    /**
     * Process of the previous add in the main process, used to move the dirty mark in
     * ProcessUtils2 when the reporting process changes.
     */
    private String previousProcessName;

    /**
     * Activity names currently tracked. The add body clears the list before adding, so it holds at
     * most one name.
     */
    private final List<String> activities = new ArrayList<String>();
    /**
     * Null until the first untracked foreground query, after which the boxed answer is reused.
     */
    private Boolean cachedAppOnForeground;
    /**
     * Null until isForegroundApp first runs in the main process before any activity is tracked,
     * after which the answer is reused.
     */
    private Boolean cachedActiveProcess;
    private boolean screenInteractive;
    /**
     * True after an add, and recomputed from the list on each remove.
     */
    private boolean hasActivities;
    private PowerManager powerManager;
    /**
     * Set once an activity is reported. It switches both isForegroundApp and the isAppOnForeground
     * body from cached process importance to activity tracking.
     */
    private boolean activityTracked = false;

    // join point descriptors of the intercepted methods
    private static void ajc$preClinit() {
        Factory factory = new Factory("AppForegroundHelper.java", AppForegroundHelper.class);
        getCurActiveProcessStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getCurActiveProcessNameFromMainProcess",
                "com.tech.bbs.base.manager.AppForegroundHelper", "", "", "", "java.lang.String"), 86);
        addActivityStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "addActivityToMainProcess", "com.tech.bbs.base.manager.AppForegroundHelper",
                "java.lang.String:java.lang.String", "processName:activityName", "", "void"), 91);
        removeActivityStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "removeActivity", "com.tech.bbs.base.manager.AppForegroundHelper",
                "java.lang.String:java.lang.String", "processName:activityName", "", "void"), 118);
        isAppOnForegroundStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "isAppOnForeground", "com.tech.bbs.base.manager.AppForegroundHelper", "", "",
                "", "boolean"), 147);
    }

    /**
     * Queried on every call, so a screen turned off is seen at once; the field keeps the last
     * result.
     */
    private boolean isScreenInteractiveCached() {
        screenInteractive = queryScreenInteractive();
        return screenInteractive;
    }

    /**
     * Fetches PowerManager from the application context once and keeps it. Returns false when the
     * service is unavailable or the screen is not interactive.
     */
    private boolean queryScreenInteractive() {
        if (powerManager == null) {
            powerManager = (PowerManager) BBHelper.getApplicationContext().getSystemService(Context.POWER_SERVICE);
        }
        if (powerManager == null) {
            return false;
        }
        if (!powerManager.isInteractive()) {
            return false;
        }
        return true;
    }

    private String getActiveProcessName() {
        // The default 0 matches the field's initial 0, so with no stored change the locally held
        // name, possibly null, is returned.
        long changeTime = GraftCommonStore.getInstance().getLong(PROCESS_CHANGE_TIME_KEY, 0);
        // Example: stored 1700 against local 1500 triggers one fetch through the intercepted
        // getter. Local then becomes 1700, and later calls skip the fetch until the store changes
        // again.
        if (changeTime != activeProcessChangeTime) {
            activeProcessName = getCurActiveProcessNameFromMainProcess();
            activeProcessChangeTime = changeTime;
        }
        return activeProcessName;
    }

    private boolean queryAppOnForeground() {
        // A screen that is off gives false without reading the process list.
        if (isScreenInteractiveCached()) {
            for (RunningAppProcessInfo info : ProcessUtils2.getRunningProcesses()) {
                // Returns on the first listed process with foreground importance; which processes
                // the list holds is decided by ProcessUtils2.
                if (info.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    LogUtil.e("AppOnForeground：" + info.processName);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Looks up the first running process with the given name. A match that is not foreground stops
     * the search with false, and no match also gives false.
     */
    private boolean isProcessForeground(String mainProcessName) {
        for (ActivityManager.RunningAppProcessInfo appProcess : ProcessUtils2.getRunningProcesses()) {

            if (TextUtils.equals(mainProcessName, appProcess.processName)) {
                if (appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                } else {
                    break;
                }

            }
        }
        return false;
    }

    public static AppForegroundHelper getInstance() {
        return instance;
    }

    private void setActiveProcess(String processName) {
        LogUtil.e(ForegroundStateManager.tag,BBHelper.getProcessName() + ":设置当前活跃进程：" + processName);
        // Writes only on a real change, so repeated reports from the same process keep the stored
        // time and other readers do not refetch.
        if (!TextUtils.equals(this.activeProcessName, processName)) {
            this.activeProcessName = processName;
            this.activeProcessChangeTime = System.currentTimeMillis();
            GraftCommonStore.getInstance().putLong(PROCESS_CHANGE_TIME_KEY, activeProcessChangeTime);
        }
    }

    /**
     * Compares this process's name with the active one, and two nulls also count as equal under
     * TextUtils.equals.
     */
    public static boolean isActiveProcess() {
        String curProcess = BBHelper.getProcessName();
        String activeProcess = getInstance().getActiveProcessName();
        LogUtil.e(ForegroundStateManager.tag,"isActiveProcess : " + curProcess + "/" + activeProcess);
        return TextUtils.equals(curProcess, activeProcess);
    }

    /**
     * Records this process as active locally, then forwards through the intercepted add.
     * activityTracked is set here as well because the add body returns before setting it outside
     * the main process.
     */
    public void onActivityAdded(String processName, String activityName) {
        if (TextUtils.isEmpty(activityName)) return;
        setActiveProcess(processName);
        addActivityToMainProcess(processName, activityName);
        activityTracked = true;
    }

    /**
     * In the main process before any activity report, the answer comes from the main process's own
     * importance, computed once. Otherwise both the active-process check and the intercepted
     * foreground query must pass, and && skips the query when the first check fails.
     */
    public boolean isForegroundApp() {
        if (BBHelper.isMainProcessCached() && !activityTracked) {
            if (cachedActiveProcess == null) {
                cachedActiveProcess = isProcessForeground(BBHelper.getProcessName());
            }
            return cachedActiveProcess;
        }
        return isActiveProcess() && isAppOnForeground();
    }

    /**
     * Body of addActivityToMainProcess, which acts only in the main process and for a non-empty
     * activity name. It replaces the tracked list with this one activity. When the reporting
     * process differs from the previous one, it unmarks the old process and marks the new one in
     * ProcessUtils2.
     */
    static final void addActivityToMainProcess_aroundBody2(AppForegroundHelper helper, String processName,
            String activityName, JoinPoint point) {
        if (TextUtils.isEmpty(activityName)) return;
        try {
            if (!BBHelper.isMainProcessCached()) {
                return;
            }
            helper.setActiveProcess(processName);
            // False on the first add, since no previous process is known yet, so nothing is
            // unmarked then.
            boolean processChanged = !TextUtils.isEmpty(helper.previousProcessName)
                    && !TextUtils.equals(helper.previousProcessName, processName);
            helper.hasActivities = true;
            if (processChanged) {
                ProcessUtils2.removeDirtyProcess(helper.previousProcessName);
                ProcessUtils2.markProcessDirty(processName);
            }
            helper.previousProcessName = processName;
            helper.activities.clear();
            helper.activities.add(activityName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This sits outside the try, so it still runs after a caught exception, but the early
        // returns above skip it.
        helper.activityTracked = true;
    }

    @IpcMethod(processTag = "Main", instance = "getInstance")
    public void addActivityToMainProcess(String processName, String activityName) {
        try {
            // The closure's state array holds this, both arguments and the join point, in the
            // order run unpacks them.
            JoinPoint point = Factory.makeJP(addActivityStaticPart, this, this, processName, activityName);
            IPCIntercept intercept = IPCIntercept.aspectOf();
            Object[] args = {this, processName, activityName, point};
            // the body runs through the IPC interceptor's around advice
            intercept.around(new AddActivityClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Body of the name getter, which returns the field of the instance it runs on without
     * consulting the store.
     */
    static final String getCurActiveProcessNameFromMainProcess_aroundBody0(AppForegroundHelper helper,
            JoinPoint point) {
        return helper.activeProcessName;
    }

    @IpcMethod(processTag = "Main", instance = "getInstance")
    public String getCurActiveProcessNameFromMainProcess() {
        try {
            JoinPoint point = Factory.makeJP(getCurActiveProcessStaticPart, this, this);
            IPCIntercept intercept = IPCIntercept.aspectOf();
            Object[] args = {this, point};
            return (String) intercept.around(new GetProcessNameClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Checks in order: tracked with no activities gives false, and no agreement gives true.
     * Untracked uses the importance answer cached on first use, and tracked with activities needs
     * an interactive screen. Example: tracked, one activity, screen off gives false.
     */
    static final boolean isAppOnForeground_aroundBody6(AppForegroundHelper helper, JoinPoint point) {
        if (helper.activityTracked && !helper.hasActivities) return false;
        if (!BBHelper.isAgreed()) {
            return true;
        }
        if (!helper.activityTracked) {
            if (helper.cachedAppOnForeground == null) {
                helper.cachedAppOnForeground = helper.queryAppOnForeground();
            }
            return helper.cachedAppOnForeground;
        } else {
            // hasActivities is always true here, because the first check returned false otherwise.
            return helper.isScreenInteractiveCached() && helper.hasActivities;
        }
    }

    @IpcMethod(processTag = "Main", instance = "getInstance")
    public boolean isAppOnForeground() {
        try {
            JoinPoint point = Factory.makeJP(isAppOnForegroundStaticPart, this, this);
            IPCIntercept intercept = IPCIntercept.aspectOf();
            Object[] args = {this, point};
            // The advice returns an Object, so the closure boxes the result and
            // Conversions.booleanValue unboxes it here.
            return Conversions.booleanValue(intercept.around(new IsAppOnForegroundClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Body of removeActivity: it drops the name if present, recomputes hasActivities and asks
     * ForegroundStateManager to re-check the background state.
     */
    static final void removeActivity_aroundBody4(AppForegroundHelper helper, String processName, String activityName,
            JoinPoint point) {
        if (!TextUtils.isEmpty(activityName)) {
            try {
                helper.activities.remove(activityName);
                helper.hasActivities = !helper.activities.isEmpty();
                // Runs even when the name was not in the list, so every non-empty remove triggers
                // a re-check.
                ForegroundStateManager.getInstance().checkAppBackground();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @IpcMethod(processTag = "Main", instance = "getInstance")
    public void removeActivity(String processName, String activityName) {
        try {
            JoinPoint point = Factory.makeJP(removeActivityStaticPart, this, this, processName, activityName);
            IPCIntercept intercept = IPCIntercept.aspectOf();
            Object[] args = {this, processName, activityName, point};
            intercept.around(new RemoveActivityClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The return type lets callers write throw rethrow(...). The cast to T is unchecked, so
        // the original throwable propagates without wrapping.
        throw (T) thrown;
    }
}
