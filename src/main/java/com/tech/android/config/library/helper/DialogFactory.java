/*
 * Coordinates the update, gray-release and rating prompts from one process-wide instance. Each
 * show method first asks its helper whether the prompt is due. It then scans the activity once for
 * @MethodType methods whose boolean results can veto a prompt type. If nothing vetoes, it calls
 * ModeListener.onModeChanged with 1 for update, 2 for gray release or 3 for rating. Button clicks
 * come back through onButtonClicked. It either notifies the UpdateListener at once or, for update
 * actions, first fetches download details from the server, and it stores opt-out flags in the
 * "appGlobalConfig" cache.
 */
package com.tech.android.config.library.helper;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentActivity;

import com.tech.android.base.util.LogUtils;
import com.tech.android.base.util.PersistentCache;
import com.tech.android.config.library.annotation.MethodType;
import com.tech.android.config.library.bean.ServerButtonBean;
import com.tech.android.config.library.bean.SubscribeMethod;
import com.tech.android.config.library.interfaces.ModeListener;
import com.tech.android.config.library.interfaces.UpdateListener;
import com.tech.android.config.library.mode.ConfigKeys;
import com.tech.android.config.library.mode.ConfigType;
import com.tech.android.config.library.mvp.model.SoftUpdateModel;
import com.tech.android.util.GsonUtils;

import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DialogFactory {

  private static final String TAG = "DialogFactory";

  private GrayReleaseDialogHelper grayHelper;

  private CommentDialogHelper commentHelper;

  private UpdateDialogHelper updateHelper;

  /**
   * Keyed by activity class name. Each list holds one entry per annotated public method, with its
   * type and the boolean it returned at scan time. Entries stay until clearSubscribeCache, so
   * later changes in what those methods return are not seen.
   */
  private Map<String, List<SubscribeMethod>> subscribeMethodsByActivity = new ArrayMap<>();


  /**
   * 收集 和 分析 方法 特征
   */
  private void collectSubscribeMethods(FragmentActivity resActivity) {
    // Each activity class is scanned only once. A cached empty list also counts as scanned.
    if (subscribeMethodsByActivity.get(resActivity.getClass().getName()) != null) {
      return;
    }

    List<SubscribeMethod> objects = new ArrayList<>();
    // getMethods lists public methods only, inherited ones included, so annotated non-public
    // methods are never found.
    for (Method method : resActivity.getClass().getMethods()) {
      MethodType annotation = method.getAnnotation(MethodType.class);
      if (annotation != null) {
        // The generic return type prints as "boolean" only for the primitive type, so a method
        // returning Boolean is rejected too. Returning here skips the put below, so nothing is
        // cached and the class is scanned again on the next call.
        if (!method.getGenericReturnType().toString().equals("boolean")) {
          LogUtils.logWarn(TAG, " [getAnnotation] method return type must boolean ");
          return;
        }

        SubscribeMethod subscribeMethod = new SubscribeMethod();
        int tempType = annotation.type();
        boolean tempIntercept = false;
        try {
          // 获取相应方法返回值内容
          method.setAccessible(true);
          // If the invocation throws, the entry is still added with intercept false, so that
          // method does not block the prompt.
          tempIntercept = (Boolean) method.invoke(resActivity);
          LogUtils.logWarn(TAG, " [getAnnotation] return type = " + tempType + " return value = " + tempIntercept);
        } catch (Exception e) {
          e.printStackTrace();
        }
        subscribeMethod.setType(tempType);
        subscribeMethod.setIntercept(tempIntercept);
        objects.add(subscribeMethod);
      }
    }

    subscribeMethodsByActivity.put(resActivity.getClass().getName(), objects);
  }


  public static DialogFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }


  private DialogFactory() {
  }

  /**
   * 判断 该 activity 是否 拦截 指定类型的 dialog
   */
  private boolean isIntercepted(String activityName, int modeType) {
    // The first entry whose type matches decides. An activity with no matching entry, or one never
    // scanned, does not intercept.
    for (Map.Entry<String, List<SubscribeMethod>> tempItem : subscribeMethodsByActivity.entrySet()) {
      if (tempItem.getKey().equals(activityName)) {
        for (SubscribeMethod tempSubscribeMethod : tempItem.getValue()) {
          if (tempSubscribeMethod.getType() == modeType) {
            return tempSubscribeMethod.isIntercept();
          }
        }
      }
    }
    return false;
  }


  /**
   * 向服务器请求 版本信息，获取接口返回值（版本 安装包地址）
   */
  @SuppressLint("CheckResult")
  private void fetchServerInfo(final String actionCode, final String arg1, final String arg2, final UpdateListener updateListener) {
    // With an empty arg1 nothing is requested and the listener is never called.
    if (TextUtils.isEmpty(arg1)) {
      return;
    }

    SoftUpdateModel updateModel = new SoftUpdateModel();
    updateModel.fetchSoftUpdate(arg1)
        .subscribeOn(Schedulers.io())    // 被观察者工作的线程
        .observeOn(Schedulers.io()) // 观察者 工作的线程
        .subscribe((res) -> {
          LogUtils.logWarn("Config", " soft onSuccess = " + GsonUtils.toJson(res));

          if (updateListener != null) {
            // A success without data and any error both report the action code with empty strings,
            // so an empty URL marks a failed lookup.
            if (res.getData() != null) {
              updateListener.onUpdateInfo(actionCode, res.getData().getDownLoUrl(), arg2, res.getData().getChannelCode());
            } else {
              updateListener.onUpdateInfo(actionCode, "", "", "");
            }
          }
        }, (throwable) -> {
          LogUtils.logWarn("Config", " soft onFailure = " + throwable.getMessage());

          if (updateListener != null) {
            updateListener.onUpdateInfo(actionCode, "", "", "");
          }
        });
  }


  /**
   * 处理不同的 actionCode
   */
  private void handleActionCode(@ConfigType.Kind int mode, @ConfigKeys.KeyType String actionCode, String arg1, String arg2, UpdateListener updateListener) {
    // Mode 1 is update, 2 is gray release and 3 is rating, the same values passed to onModeChanged
    // below. Update actions trigger a server lookup, and NoRemind stores the opt-out for that mode
    // only.
    switch (mode) {
      // 升级
      case 1:
        switch (actionCode) {
          case "NoRemind":
            // 不再提示更新信息
            PersistentCache.getNamed("appGlobalConfig").putBoolean("SoftUpdateIsRemind", false);
            break;
          case "MandatoryUpdate":
          case "SoftUpdate":
            fetchServerInfo(actionCode, arg1, arg2, updateListener);
            break;
          default:
            break;
        }
        break;
      // 灰度升级
      case 2:
        switch (actionCode) {
          case "SoftUpdate":
          case "MandatoryUpdate":
            fetchServerInfo(actionCode, arg1, arg2, updateListener);
            break;
          case "NoRemind":
            // 不再提示更新信息
            PersistentCache.getNamed("appGlobalConfig").putBoolean("grayReleaseIsRemind", false);
            break;
        }
        break;
      // 五星好评
      case 3:
        switch (actionCode) {
            // 五星好评
          case "TargetComment":
          // TargetComment falls through here, so accepting the rating prompt also stops it from
          // coming back, just as declining does.
          case "NoRemind":
            // 不再提醒
            PersistentCache.getNamed("appGlobalConfig").putBoolean("marketCommentIsRemind", false);
            break;
        }
        break;
      default:
        break;
    }
  }


  /**
   * 非升级类 actionCode 时，直接 通知 listener
   */
  private boolean canNotifyButton(ServerButtonBean btn, UpdateListener updateListener) {
    // Update actions are excluded because their listener call comes later from fetchServerInfo,
    // carrying the fetched URL and channel code.
    return updateListener != null && !btn.getActionCode().equals("SoftUpdate") && !btn.getActionCode().equals("MandatoryUpdate");
  }


  /**
   * 处理按钮事件
   */
  public void onButtonClicked(@ConfigType.Kind int mode, ServerButtonBean btn, UpdateListener updateListener) {
    // btn 不能为空
    if (btn == null) {
      return;
    }

    // 需要通知用户
    if (canNotifyButton(btn, updateListener)) {
      // The listener runs before handleActionCode changes any stored flag, so it sees the state
      // from before this click.
      updateListener.onUpdateInfo(btn.getActionCode(), btn.getArg1(), btn.getArg2(), "");
    }

    // 标准 actionCode 处理
    handleActionCode(mode, btn.getActionCode(), btn.getArg1(), btn.getArg2(), updateListener);
  }


  /**
   *
   * 判断是否 可以 显示 五星好评弹框
   */
  public boolean shouldShowCommentDialog(String indexTag) {
    if (commentHelper == null) {
      commentHelper = new CommentDialogHelper();
    }
    return commentHelper.shouldShowCommentDialog(indexTag);
  }


  /**
   * 判断是否应该 显示灰度
   */
  public boolean shouldShowGrayDialog() {
    if (grayHelper == null) {
      // If shouldShowUpdateDialog has not run yet, updateHelper is still null here and the gray
      // helper then creates its own.
      grayHelper = new GrayReleaseDialogHelper(updateHelper);
    }
    return grayHelper.shouldShowGrayDialog();
  }


  /**
   * 判断是不是 可以 显示升级Dialog
   */
  public boolean shouldShowUpdateDialog() {
    if (updateHelper == null) {
      updateHelper = new UpdateDialogHelper();
    }
    return updateHelper.shouldShowUpdateDialog();
  }


  /**
   *  清除缓存
   */
  public void clearSubscribeCache() {
    if (subscribeMethodsByActivity.size() != 0) {
      subscribeMethodsByActivity.clear();
    }
  }


  /**
   *  恢复 五星好评 状态
   */
  public void resetCommentHelper() {
    if (commentHelper == null) {
      commentHelper = new CommentDialogHelper();
    }
    // Re-arms the per-launch flag, so the rating prompt may pass again in this launch if the other
    // checks allow it.
    commentHelper.restoreRemindThisTime();
  }

  /**
   * 显示五星好评 Dialog
   */
  public void showCommentDialog(FragmentActivity resActivity, String indexTag, ModeListener modeListener) {
    showCommentDialogInternal(resActivity, indexTag, modeListener, false,false);
  }


  public void showCommentDialogChecked(FragmentActivity resActivity, String indexTag, ModeListener modeListener, boolean checked) {
    showCommentDialogInternal(resActivity, indexTag, modeListener, checked,false);
  }


  public void showCommentDialogInternal(FragmentActivity resActivity, String indexTag, ModeListener modeListener, boolean checked, boolean isRetry) {
    if(resActivity == null){
      return;
    }

    // 判断这次 是否 可以 显示
    if (shouldShowCommentDialog(indexTag)) {
      // 收集注册方法的 信息
      collectSubscribeMethods(resActivity);

      // 判断是否 被拦截
      if (isIntercepted(resActivity.getClass().getName(), 3)) {
        LogUtils.logWarn(TAG, " [showCommentDialog] comment dialog intercept by user ");
        return;
      }

      LogUtils.logWarn(TAG, " [showCommentDialog] comment dialog show");
      // 显示 五星好评Dialog
      if(modeListener != null) {
        modeListener.onModeChanged(3);
        // commentHelper is non-null here because shouldShowCommentDialog created it. The count and
        // the per-launch flag change only when a listener is present, so a call without one uses
        // up no showing.
        commentHelper.incrementRemindTimes();
        commentHelper.suppressRemindThisTime();
      }

    }
  }


  /**
   * 显示 灰度升级
   */
  public void showGrayDialog(FragmentActivity resActivity, ModeListener modeListener) {
    if (resActivity == null) {
      return;
    }

    if (grayHelper == null) {
      grayHelper = new GrayReleaseDialogHelper(updateHelper);
    }

    // 判断这次 是否 可以 显示
    if (!shouldShowGrayDialog()) {
      LogUtils.logWarn(TAG, " [showGrayDialog] gray dialog has intercepted ");
      return;
    }

    // 收集注册方法的 信息
    collectSubscribeMethods(resActivity);

    // 判断是否 被拦截
    if (isIntercepted(resActivity.getClass().getName(), 2)) {
      LogUtils.logWarn(TAG, " [showGrayDialog] gray dialog intercept by user ");
      return;
    }

    LogUtils.logWarn(TAG, " [showGrayDialog] gray dialog show");
    // 显示 灰度 dialog
    if(modeListener != null) {
      modeListener.onModeChanged(2);
      // Only the gray-release count goes up. The update prompt keeps no count and is limited only
      // by its version checks and opt-out flag.
      grayHelper.incrementRemindTimes();
    }
  }

  /**
   * 显示升级 Dialog弹框
   */
  public void showUpdateDialog(FragmentActivity resActivity, ModeListener modeListener) {
    if (resActivity == null) {
      return;
    }

    // 判断这次 是否 可以 显示
    if (!shouldShowUpdateDialog()) {
      LogUtils.logWarn(TAG, " [showUpdateDialog] update dialog has intercepted ");
      return;
    }
    // 收集注册方法的 信息
    collectSubscribeMethods(resActivity);

    // 判断是否 被拦截
    if (isIntercepted(resActivity.getClass().getName(), 1)) {
      LogUtils.logWarn(TAG, " [showUpdateDialog] update dialog intercept by user ");
      return;
    }

    // 显示 update dialog
    LogUtils.logWarn(TAG, " [showUpdateDialog] update dialog show");

    if(modeListener != null) {
      // No stored state changes here, so the update prompt can pass again on the next call.
      modeListener.onModeChanged(1);
    }
  }


  private static class InstanceHolder {

    /**
     * The holder class delays creation until the first getInstance call, and class initialisation
     * makes it happen once.
     */
    public static final DialogFactory INSTANCE = new DialogFactory();
  }


}
