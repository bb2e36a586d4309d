/*
 * Decides whether the rating prompt may appear for a page tag, and keeps its state in the
 * "appGlobalConfig" persistent cache. shouldShowCommentDialog checks the server config first. It
 * resets the shown count and the opt-out flag whenever the app version code changes, then applies
 * the opt-out, the count limit and a per-launch flag. The constructor sets the per-launch flag to
 * true and suppressRemindThisTime clears it after a prompt is shown, so with one helper per
 * process only the first passing check in a launch succeeds unless restoreRemindThisTime re-arms
 * it.
 */
package com.tech.android.config.library.helper;

import com.tech.android.base.util.LogUtils;
import com.tech.android.base.util.PersistentCache;
import com.tech.android.config.library.BBConfig;
import com.tech.android.config.library.bean.CommentConfigBean;
import com.tech.android.util.AppUtils;

import java.util.Arrays;
import java.util.List;

class CommentDialogHelper {

  private static final String TAG = "CommentDialogHelper";

  public CommentDialogHelper() {
    // Re-arms the per-launch flag, because the stored value may still be false from the previous
    // launch.
    markRemindThisTime();
  }

  private boolean isCommentRemindThisTime() {
    return PersistentCache.getNamed("appGlobalConfig").getBoolean("marketCommentRemindThisTime", true);
  }

  private void markRemindThisTime() {
    PersistentCache.getNamed("appGlobalConfig").putBoolean("marketCommentRemindThisTime", true);
  }

  protected void incrementRemindTimes() {
    int remindTimes = PersistentCache.getNamed("appGlobalConfig").getInt("marketCommentRemindTimes", 0);
    PersistentCache.getNamed("appGlobalConfig").putInt("marketCommentRemindTimes", remindTimes + 1);
  }

  public boolean shouldShowCommentDialog(String indexTag) {
    // 获取是否显示五星好评配置信息
    CommentConfigBean thisCommentConfigBean = BBConfig.getInstance().getCommentConfigBean();

    if (thisCommentConfigBean == null) {
      LogUtils.logWarn(TAG, " [showCommentDialog] comment dialog bean is null ");
      return false;
    }

    // step1: 请确认 indexList列表中 是否包含 当前页面的 指定tag
    String strList = thisCommentConfigBean.getCommentIndexList();
    // Tags must match an element exactly and are not trimmed: with "home,detail", the tag "detail"
    // passes but " detail" or "det" does not.
    List<String> list = Arrays.asList(strList.split(","));
    if (!list.contains(indexTag)) {
      LogUtils.logWarn(TAG, " [showCommentDialog] indexList no contain index ");
      return false;
    }

    // step2: 对比 是否是跟新版本以来的第一次 显示
    if (AppUtils.getAppVersionCode() != PersistentCache.getNamed("appGlobalConfig").getInt("marketCommentRemindVer", 0)) {
      PersistentCache.getNamed("appGlobalConfig").putInt("marketCommentRemindVer", AppUtils.getAppVersionCode());
      // 更新版本 此值为0
      PersistentCache.getNamed("appGlobalConfig").putInt("marketCommentRemindTimes", 0);
      // 新版本 recall dialog
      PersistentCache.getNamed("appGlobalConfig").putBoolean("marketCommentIsRemind", true);
    }

    // 判断是否 客户端 设置 不再 提示
    if (!PersistentCache.getNamed("appGlobalConfig").getBoolean("marketCommentIsRemind", true)) {
      LogUtils.logWarn(TAG, " [showCommentDialog] comment dialog bean is null ");
      return false;
    }

    // step3: 比较 评论次数 和 限制次数
    int remindTimes = PersistentCache.getNamed("appGlobalConfig").getInt("marketCommentRemindTimes", 0);
    int showTme = thisCommentConfigBean.getCommentTimes();
    // With a configured limit of 3, the prompt is allowed after 0, 1 or 2 showings and refused
    // once the count reaches 3. A limit of 0 or less always refuses.
    if (remindTimes >= showTme) {
      LogUtils.logWarn(TAG, " [showCommentDialog] dialog remind count has limited ");
      return false;
    }


    // step4: 比较 是否在 在本次启动app，是否提示 （同一次启动只有第一个source可以 获取到）
    if (!isCommentRemindThisTime()) {
      LogUtils.logWarn(TAG, " [showCommentDialog] comment no show this time ");
      return false;
    }

    return true;
  }


  protected void suppressRemindThisTime() {
    PersistentCache.getNamed("appGlobalConfig").putBoolean("marketCommentRemindThisTime", false);
  }


  protected void restoreRemindThisTime() {
    PersistentCache.getNamed("appGlobalConfig").putBoolean("marketCommentRemindThisTime", true);
  }

}
