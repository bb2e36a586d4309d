/*
 * Keeps one shared record of which process last showed an activity and whether the app counts as
 * in the foreground. trackActivity and the IPC-exposed addActivityToMainProcess store the caller's
 * process name in SpHelper. In the main process they also replace the tracked activity list, and
 * removeActivity empties that list and asks ForegroundStateManager to re-check the background
 * state. Until an activity has been tracked, the foreground checks fall back to a one-time scan of
 * running processes and cache that answer. After that they depend on the active process name, the
 * tracked list and whether the screen is interactive.
 */
package com.ralbetec.jalnoren.base.manager;

import android.app.ActivityManager;
import android.content.Context;
import android.os.PowerManager;
import android.text.TextUtils;

import com.ralbetec.android.ipc.annotation.IPCMethod;
import com.ralbetec.jalnoren.base.AppContextHolder;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.base.sp.SpHelper;
import com.ralbetec.jalnoren.base.utils.ProcessUtil;

import java.util.ArrayList;
import java.util.List;

public class AppForegroundHelper {
	public static final String CUR_ACTIVE_PROCESS_KEY = "curActiveProcessName";
	private static AppForegroundHelper instance = new AppForegroundHelper();
	/**
	 * Holds at most one name, since each add clears the list before adding.
	 */
	private final List<String> activities = new ArrayList<>();
	/**
	 * Mirrors whether activities is non-empty; it is set true on add and recomputed on remove.
	 */
	private boolean hasActivities;
	/**
	 * Once true, the foreground checks stop using the cached process scan and use the tracked
	 * activity state instead.
	 */
	private boolean activityTracked = false;
	//触发跟踪的进程名
	private String activeProcessName;
	//被缓存的App状态
	private Boolean cachedAppOnForeground;
	//被缓存的前后台状态
	private Boolean cachedProcessForeground;
	//缓存的亮屏幕状态
	private boolean cachedScreenInteractive;
	//亮屏幕服务
	private PowerManager powerManager;

	public static AppForegroundHelper getInstance() {
		return instance;
	}

	/**
	 * Returns an empty string when nothing has been stored under CUR_ACTIVE_PROCESS_KEY.
	 */
	private static String getCurActiveProcessName() {
		return SpHelper.getInstance().getString(CUR_ACTIVE_PROCESS_KEY, "");
	}

	public static void setCurActiveProcessName(String name) {
		SpHelper.getInstance().putString(CUR_ACTIVE_PROCESS_KEY, name);
	}

	@IPCMethod(instance = "getInstance")
	public void addActivityToMainProcess(String processName, String activityName) {
		if (TextUtils.isEmpty(activityName)) return;
		try {
			// Outside the main process the method returns here, so activityTracked is not set at
			// the end of this method.
			if (!AppContextHolder.isMainProcess()) return;

			setCurActiveProcessName(processName);

			boolean processChanged = false;
			// A change is reported only when an earlier name exists; on the first call
			// activeProcessName is still null, so no inactive or active callbacks run.
			if (!TextUtils.isEmpty(activeProcessName) && !TextUtils.equals(activeProcessName, processName)) {
				processChanged = true;
			}

			hasActivities = true;
			if (processChanged) {
				ProcessUtil.onProcessInactive(activeProcessName);
				ProcessUtil.onProcessActive(processName);
			}

			activeProcessName = processName;

			// Only the newest activity is kept: adding "B" after "A" leaves ["B"], so a later
			// removeActivity of "A" has no effect.
			activities.clear();
			activities.add(activityName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		activityTracked = true;
	}

	public void trackActivity(String processName, String activityName) {
		if (TextUtils.isEmpty(activityName)) return;
		setCurActiveProcessName(processName);
		addActivityToMainProcess(processName, activityName);
		// Also set here because addActivityToMainProcess returns early outside the main process
		// without setting it.
		activityTracked = true;
	}

	/**
	 * 判断App是否在前台
	 *
	 * @return true app在前台；false app在后台
	 */
	public boolean isAppInForeground() {
		// Before any tracking in the main process, this process's own importance is looked up once
		// and reused on every later call.
		if (AppContextHolder.isMainProcess() && !activityTracked) {
			if (cachedProcessForeground == null) {
				cachedProcessForeground = isProcessForeground(AppContextHolder.getProcessName());
			}
			return cachedProcessForeground;
		} else {
			return isActiveProcess() && isAppOnForeground();
		}
	}

	/**
	 * 判断App是否在前台
	 */
	@IPCMethod(instance = "getInstance")
	public boolean isAppOnForeground() {
		// This runs before the agreement test, so a tracked app with no activities reports
		// background even without agreement.
		if (activityTracked && !hasActivities) return false;

		//如果没有签订协议，不判断App在前台
		if (!AppContextHolder.isAgreement()) {
			return true;
		}

		if (!activityTracked) {
			if (cachedAppOnForeground == null) {
				//判断进程是否前台的逻辑是否有必要啊
				cachedAppOnForeground = hasForegroundProcess();
			}

			return cachedAppOnForeground;
		}

		// hasActivities is already true at this point because of the first check, so the result
		// comes down to the screen state.
		return isScreenInteractiveCached() && hasActivities;
	}

	public static boolean isActiveProcess() {
		//判断当前进程是否是UI进程的逻辑是否有必要啊
		return TextUtils.equals(AppContextHolder.getProcessName(), getCurActiveProcessName());
	}

	/**
	 * Queried on every call, so a screen turned off is seen at once; the field keeps the last
	 * result.
	 */
	private boolean isScreenInteractiveCached() {
		cachedScreenInteractive = isScreenInteractive();
		return cachedScreenInteractive;
	}

	private boolean isScreenInteractive() {
		if (powerManager == null) {
			powerManager = (PowerManager) AppContextHolder.getContext().getSystemService(Context.POWER_SERVICE);
		}

		if (powerManager == null) {
			return false;
		}

		return powerManager.isInteractive();
	}

	@IPCMethod(instance = "getInstance")
	public void removeActivity(String processName, String activityName) {
		if (TextUtils.isEmpty(activityName)) return;
		try {
			// Removes by name; a name that is not in the list leaves both the list and
			// hasActivities unchanged.
			activities.remove(activityName);
			hasActivities = !activities.isEmpty();
			ForegroundStateManager.getInstance().checkAppBackground();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private boolean hasForegroundProcess() {
		// Whenever the screen is not interactive, this returns false without scanning processes.
		if (!isScreenInteractiveCached()) {
			return false;
		}

		List<ActivityManager.RunningAppProcessInfo> allProcesses = ProcessUtil.getRunningAppProcesses();
		for (ActivityManager.RunningAppProcessInfo process : allProcesses) {
			// A process in the list with foreground importance counts whether or not it is this
			// process.
			if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				LogUtil.e("AppOnForeground：" + process.processName);
				return true;
			}
		}
		return false;
	}

	private boolean isProcessForeground(String processName) {
		List<ActivityManager.RunningAppProcessInfo> allProcesses = ProcessUtil.getRunningAppProcesses();
		for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : allProcesses) {
			// Stops at the first entry whose name matches; a name that is not found gives false.
			if (TextUtils.equals(processName, runningAppProcessInfo.processName)) {
				return runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
			}
		}
		return false;
	}


}
