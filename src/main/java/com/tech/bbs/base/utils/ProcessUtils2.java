/*
 * Caches the list of running app processes and the name of the current process. The list is
 * fetched again from ActivityManager when it is null or empty, or when markProcessDirty has
 * recorded another process whose data changed; removeDirtyProcess takes a name back off that set.
 * The process name is looked up by trying, in order, the API 28 call, reflection on
 * ActivityThread, /proc cmdline and finally a pid scan of the running list, and the first
 * non-empty answer is cached.
 */
package com.tech.bbs.base.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.proxy.LogUtil;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ProcessUtils2 {

  /**
   * volatile, so the unlocked check in getRunningProcesses sees a list fully published by the
   * locked refresh.
   */
  private static volatile List<ActivityManager.RunningAppProcessInfo> runningProcesses;

  /** 缓存进程名，提升 getProcessName() 的效率 */
  private static String cachedProcessName;
  /**
   * A non-empty set makes the next getRunningProcesses fetch again; copy-on-write lets contains,
   * add and clear run without the class lock.
   */
  private static List<String> dirtyProcessNames = new CopyOnWriteArrayList<>();
  /**
   * Counts refreshes only for the log line.
   */
  private static int refreshCount;

  /** 进程的数据改变了，需要重新刷新获取数据 {@link #getRunningProcesses()} */
  public static void markProcessDirty(String processName) {
    // Only the cached main process records changes, never for its own name, and each name at most
    // once.
    if (BBHelper.isMainProcessCached()
        && !TextUtils.equals(processName, BBHelper.getProcessName())
        && !dirtyProcessNames.contains(processName)) {
      dirtyProcessNames.add(processName);
    }
  }

  /** 获取当前系统所有正在运行中的进程信息 */
  public static List<ActivityManager.RunningAppProcessInfo> getRunningProcesses() {
    // 如果没有强制刷新进程信息列表，并且进程列表不为空，就直接返回
    if (runningProcesses == null || runningProcesses.isEmpty() || !dirtyProcessNames.isEmpty()) {
      // 如果需要强制刷新进程信息列表，就重新获取
      synchronized (ProcessUtils2.class) {
        // Checked again under the lock, so threads queued behind a refresh reuse its result
        // instead of fetching again.
        if (runningProcesses == null || runningProcesses.isEmpty() || !dirtyProcessNames.isEmpty()) {
          // Cleared before fetching, so a name marked during the fetch stays and keeps the next
          // call refreshing.
          dirtyProcessNames.clear();
          // Can store null when no ActivityManager is returned, and that null makes every later
          // call fetch again.
          runningProcesses = fetchRunningProcesses();
        }
      }
    }
    return runningProcesses;
  }
  private static List<ActivityManager.RunningAppProcessInfo> fetchRunningProcesses() {
    LogUtil.e("BBHelper", "*********** 刷新进程列表 *********** " + (++refreshCount));
    ActivityManager activityManager = (ActivityManager) BBHelper.getApplication().getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
    if (activityManager == null) {
      return null;
    }
    return activityManager.getRunningAppProcesses();
  }

  /**
   * Returns name of the current process
   *
   * @return Process name
   */
  public static String getProcessName(Context context) {
    // An empty value never counts as cached, so a failed lookup is tried again on the next call.
    if (!TextUtils.isEmpty(cachedProcessName)) {
      return cachedProcessName;
    }

    // Application.getProcessName() requires API 28
    if (!TextUtils.isEmpty(cachedProcessName = getProcessNameFromApi())) {
      return cachedProcessName;
    }

    // Falls back to ActivityThread.currentProcessName() via reflection
    if (!TextUtils.isEmpty(cachedProcessName = getProcessNameByReflection())) {
      return cachedProcessName;
    }

    if (!TextUtils.isEmpty(
        cachedProcessName = readProcessNameFromProc(android.os.Process.myPid()))) {
      return cachedProcessName;
    }

    // Last resort; its result is cached even when it is empty.
    cachedProcessName = getProcessNameFromRunning(context);

    return cachedProcessName;
  }

  private static String getProcessNameByReflection() {
    String processName = null;
    try {
      Class activityThread = Class.forName("android.app.ActivityThread", false,
          Application.class.getClassLoader());
      Method method = activityThread.getDeclaredMethod("currentProcessName");
      method.setAccessible(true);
      // currentProcessName is static, so it is invoked with a null receiver; any failure leaves
      // null and the caller moves on to the next source.
      Object o = method.invoke(null);
      if (o instanceof String) {
        processName = (String) o;
      }
    } catch (Throwable exception) {// NOPMD
      // ignore
    }

    return processName;
  }

  private static String getProcessNameFromApi() {
    String processName = null;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      processName = Application.getProcessName();
    }
    return processName;
  }

  private static String getProcessNameFromRunning(Context context) {
    String currentProcess = "";
    try {
      int pid = android.os.Process.myPid();
      List<ActivityManager.RunningAppProcessInfo> processInfos = getRunningProcesses();
      // There is no break, so if several entries share the pid the last one wins; a null list
      // throws here and the empty string is returned.
      for (ActivityManager.RunningAppProcessInfo info : processInfos) {
        if (info.pid == pid) {
          currentProcess = info.processName;
        }
      }
    } catch (Throwable e) {
      e.printStackTrace();
    }

    return currentProcess;
  }

  private static String readProcessNameFromProc(int pid) {
    BufferedReader cmdlineReader = null;
    try {
      cmdlineReader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
      String processName = cmdlineReader.readLine();
      if (!TextUtils.isEmpty(processName)) {
        // trim also strips the trailing NUL characters that end cmdline entries, since they sort
        // below space.
        processName = processName.trim();
      }
      return processName;
    } catch (Throwable e) {
      e.printStackTrace();
    } finally {
      if (cmdlineReader != null) {
        try {
          cmdlineReader.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    // Reached only after an exception, so getProcessName falls through to the running-list scan.
    return null;
  }

  /**
   * 删除脏的进程
   */
  public static void removeDirtyProcess(String processName) {
    // Like markProcessDirty, this only acts in the cached main process.
    if (BBHelper.isMainProcessCached()) {
      dirtyProcessNames.remove(processName);
    }
  }
}
