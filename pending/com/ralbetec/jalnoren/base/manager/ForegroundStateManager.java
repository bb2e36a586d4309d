/*
 * Keeps per-process flags for whether this process and the whole app are in the foreground, and
 * tells registered listeners when either flag flips. handleProcessForeground and
 * handleProcessBackground re-query AppContextHolder. On a real change they notify process
 * listeners and then run checkAppForeground or checkAppBackground, which are also exposed over
 * IPC. Every transition is skipped while AppContextHolder.isAgreement() is false, which leaves the
 * flag unchanged so a later call can try again. Moving the app to the foreground also refreshes
 * the language and informs ForegroundTaskManager before the listeners are told.
 */
package com.ralbetec.jalnoren.base.manager;

import com.ralbetec.android.ipc.annotation.IPCMethod;
import com.ralbetec.jalnoren.base.AppContextHolder;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.utils.LanguageUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Describe: 前台状态相关的管理类
 */
public class ForegroundStateManager {
  public static String TAG = ForegroundStateManager.class.getSimpleName();
  private static ForegroundStateManager instance = new ForegroundStateManager();
  /**
   * A copy-on-write list lets listeners be added or removed while a notification loop iterates
   * over its snapshot.
   */
  private List<ForegroundListener> listeners = new CopyOnWriteArrayList<>();
  private boolean processForeground = false;
  private boolean appForeground = false;

  public static ForegroundStateManager getInstance() {
    return instance;
  }

  private boolean isProcessForeground() {
    return processForeground;
  }

  private void setProcessForeground(boolean processForeground) {
    this.processForeground = processForeground;
  }

  private void setAppForeground(boolean appForeground) {
    this.appForeground = appForeground;
  }

  @IPCMethod(instance = "getInstance")
  public void checkAppForeground() {
    // Only a change from false to true sends a notification, so repeated calls while the app is
    // already foreground do nothing.
    if (!appForeground) {
      boolean isAgreement = AppContextHolder.isAgreement();
      LogUtil.printBorder().printLog("BBHelper",
          AppContextHolder.getProcessName(),
          "onAppForeground isAgreement = " + isAgreement);
      if (!isAgreement) {
        return;
      }
      // The flag is set before notifying, so a listener that calls back in here sees the app as
      // already foreground and returns at once.
      setAppForeground(true);
      notifyAppForeground();
      LogUtil.printBorder().printStateChange(TAG, "应用切到前台", AppContextHolder.getProcessName());
    }
  }

  private void notifyAppForeground() {
    //刷新语言，每次从后台进应用，检查是否语言改变，若改变，则更新下资源
    LanguageUtil.refreshLanguage();
    ForegroundTaskManager.getInstance().onAppForeground();
    if (null != listeners && listeners.size() > 0) {
      for (ForegroundListener listener : listeners) {
        // Each listener call is wrapped so that one throwing listener does not stop the others
        // from being told.
        try {
          listener.onAppStateChanged(true);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }

  private void notifyAppBackground() {
    if (null != listeners && listeners.size() > 0) {
      for (ForegroundListener listener : listeners) {
        try {
          listener.onAppStateChanged(false);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }

  @IPCMethod(instance = "getInstance")
  public void checkAppBackground() {
    //通过上次的状态来判断，可以避免多进程多次切前后台中间加的切后台的状态
    //这个方法会在进程切后台，本进程activity destroy时调用，可能出现多次调用，
    //这里通过判断状态，来避免重复调用
    if (appForeground) {
      boolean isAgreement = AppContextHolder.isAgreement();
      LogUtil.printBorder().printLog("BBHelper",
          AppContextHolder.getProcessName(),
          "onAppBackground isAgreement = " + isAgreement);
      if (!isAgreement) {
        return;
      }
      // The state is re-read instead of being assumed to be background: with appForeground true
      // and isAppForeground() also true, the flag stays true and no event is sent.
      setAppForeground(AppContextHolder.isAppForeground());
      if (!appForeground) {
        notifyAppBackground();
        LogUtil.printBorder().printStateChange(TAG, "应用切到后台", AppContextHolder.getProcessName());
      }
    }
  }

  /**
   * Duplicates are not filtered, so a listener added twice is called twice for each event.
   */
  public void addListener(ForegroundListener listener) {
    listeners.add(listener);
  }

  public void removeListener(ForegroundListener listener) {
    listeners.remove(listener);
  }

  protected void handleProcessForeground() {
    if (!isProcessForeground()) {
      boolean isAgreement = AppContextHolder.isAgreement();
      LogUtil.printBorder().printLog("BBHelper",
          AppContextHolder.getProcessName(),
          "onProcessForeground isAgreement = " + isAgreement);
      if (!isAgreement) {
        return;
      }
      // The flag takes the re-queried value, so a call made while the process is still in the
      // background changes nothing and sends no event.
      setProcessForeground(AppContextHolder.isProcessForeground());
      if (isProcessForeground()) {
        notifyProcessForeground();
        LogUtil.printBorder().printStateChange(TAG, "进程切到前台", AppContextHolder.getProcessName());
        // Process listeners hear about the change before the app-level check runs.
        checkAppForeground();
      }
    }
  }

  protected void handleProcessBackground() {
    if (isProcessForeground()) {
      boolean isAgreement = AppContextHolder.isAgreement();
      LogUtil.printBorder().printLog("BBHelper",
          AppContextHolder.getProcessName(),
          "onProcessBackground isAgreement = " + isAgreement);
      if (!isAgreement) {
        return;
      }
      setProcessForeground(AppContextHolder.isProcessForeground());
      if (!isProcessForeground()) {
        notifyProcessBackground();
        LogUtil.printBorder().printStateChange(TAG, "进程切到后台", AppContextHolder.getProcessName());
        // After the process goes to the background, the app-level check decides whether the whole
        // app has gone to the background too.
        checkAppBackground();
      }
    }
  }

  private void notifyProcessForeground() {
    if (null != listeners && listeners.size() > 0) {
      for (ForegroundListener listener : listeners) {
        try {
          listener.onProcessStateChanged(true);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }

  private void notifyProcessBackground() {
    if (null != listeners && listeners.size() > 0) {
      for (ForegroundListener listener : listeners) {
        try {
          listener.onProcessStateChanged(false);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * Listeners receive true for foreground and false for background; process events come only from
   * the handle methods and app events only from the check methods.
   */
  public interface ForegroundListener {
    void onProcessStateChanged(boolean isForeground);

    void onAppStateChanged(boolean isForeground);
  }
}
