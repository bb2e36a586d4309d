/*
 * Decides whether the gray-release upgrade prompt may appear, using the server's gray config and
 * state in the "appGlobalConfig" cache. It gives way to the regular update prompt. Whenever the
 * target version changes, it resets its count, its opt-out and its rollout roll. It then checks
 * the time window, that the target is newer than the installed app, and a percentage roll made
 * once per target version and remembered. A shown mandatory-update button bypasses the opt-out and
 * count limit, and DialogFactory calls incrementRemindTimes after each showing.
 */
package com.tech.android.config.library.helper;

import com.tech.android.base.util.LogUtils;
import com.tech.android.base.util.PersistentCache;
import com.tech.android.config.library.BBConfig;
import com.tech.android.config.library.bean.GrayReleaseConfigBean;
import com.tech.android.config.library.bean.ServerButtonBean;
import com.tech.android.util.AppUtils;
import com.tech.android.util.TimeUtils;

import java.util.List;
import java.util.Random;

class GrayReleaseDialogHelper{

  private static final String TAG = "GrayReleaseDialogHelper";

  private UpdateDialogHelper updateHelper;


  public GrayReleaseDialogHelper(UpdateDialogHelper updateHelper) {
    this.updateHelper = updateHelper;
  }


  /**
   * Returns true when the prompt is blocked. The first call for a target version rolls the
   * percentage and stores both that it rolled and the outcome. Later calls replay the stored
   * outcome, so a device stays in or out of the rollout until the target version changes.
   */
  private boolean calculatePercent(GrayReleaseConfigBean grayReleaseConfig) {
    // 计算百分比
    if (PersistentCache.getNamed("appGlobalConfig").getBoolean("grayReleasePercent", false)) {
      // The default of true means a missing outcome counts as allowed.
      if (PersistentCache.getNamed("appGlobalConfig").getBoolean("grayReleasePercentValue", true)) {
        LogUtils.logWarn(TAG, " [calculateGrayDialog] has calculate percent value show");
        return false;
      } else {
        LogUtils.logWarn(TAG, " [calculateGrayDialog] has calculate percent value intercept");
        return true;
      }
    }

    if (isShowByPercent(grayReleaseConfig.getShowPersent())) {
      // 通过检测 本次可以展示
      LogUtils.logWarn(TAG, " [calculateGrayDialog] random number is low persent ");
      PersistentCache.getNamed("appGlobalConfig").putBoolean("grayReleasePercent", true);
      PersistentCache.getNamed("appGlobalConfig").putBoolean("grayReleasePercentValue", true);

      return false;
    } else {
      // 通过检测 不能展示
      LogUtils.logWarn(TAG, " [calculateGrayDialog] random number is big persent ");
      PersistentCache.getNamed("appGlobalConfig").putBoolean("grayReleasePercent", true);
      PersistentCache.getNamed("appGlobalConfig").putBoolean("grayReleasePercentValue", false);

      return true;
    }
  }


  /**
   * 按 百分比 随机 判断 是否 显示
   */
  public static boolean isShowByPercent(int percent) {
    Random random = new Random();
    int n2 = random.nextInt(100);
    LogUtils.logWarn("isShowByPercent", " n2 = " + n2);
    // n2 ranges over 0..99, so a percent of 30 passes for 30 of the 100 values. A percent of 100 or
    // more always passes, and zero or a negative one never does.
    return n2 < percent;
  }


  /**
   * 判断是不是 可以显示 灰度升级
   */
  public boolean shouldShowGrayDialog() {
    // 获取是否显示灰度配置信息
    GrayReleaseConfigBean grayReleaseConfig = BBConfig.getInstance().getGrayReleaseConfig();

    if (grayReleaseConfig == null) {
      LogUtils.logWarn(TAG, " [showGrayDialog] gray dialog bean is null ");
      return false;
    }

    if (updateHelper == null) {
      updateHelper = new UpdateDialogHelper();
    }

    // 需要显示 升级 时 不显示 灰度
    if (updateHelper.shouldShowUpdateDialog()) {
      return false;
    }

    // step0: 判断是 目标版本
    if (grayReleaseConfig.getTargetUpdateVersion() != PersistentCache.getNamed("appGlobalConfig").getInt("grayReleaseRemindVer", 0)) {
      PersistentCache.getNamed("appGlobalConfig").putInt("grayReleaseRemindVer", grayReleaseConfig.getTargetUpdateVersion());

      // 更新版本 此值为0
      PersistentCache.getNamed("appGlobalConfig").putInt("grayReleaseRemindTimes", 0);

      // 新版本 recall dialog
      PersistentCache.getNamed("appGlobalConfig").putBoolean("grayReleaseIsRemind", true);

      // 百分比 是新版本计算
      PersistentCache.getNamed("appGlobalConfig").putBoolean("grayReleasePercent", false);
      PersistentCache.getNamed("appGlobalConfig").putBoolean("grayReleasePercentValue", true);
    }


    // step1: 当前时间 是否在 显示灰度升级时间范围内
    if (!TimeUtils.compareTimeCurrentStamp(grayReleaseConfig.getStartTime(), grayReleaseConfig.getEndTime())) {
      LogUtils.logWarn(TAG, " [showGrayDialog] gray dialog time is out ");
      return false;
    }


    // step2: 判断 灰度升级版本是否大于当前版本
    if (grayReleaseConfig.getTargetUpdateVersion() <= AppUtils.getAppVersionCode()) {
      LogUtils.logWarn(TAG, " [showGrayDialog] gray dialog version is little ");
      return false;
    }


    // step3: 根据百分比 确定是否显示
    if (calculatePercent(grayReleaseConfig)) {
      LogUtils.logWarn(TAG, " [showGrayDialog] calculate dialog percent is no allow");
      return false;
    }


    // step4: 判断是否 需要强制升级
    List<ServerButtonBean> buttonList = grayReleaseConfig.getButtonList();
    for (ServerButtonBean button : buttonList) {
      // Checked before the opt-out and the count, so a shown mandatory button makes the prompt
      // pass every time the earlier checks pass.
      if ("MandatoryUpdate".equals(button.getActionCode()) && button.getIsShow() == 1) {
        LogUtils.logWarn(TAG, " [showUpdateDialog] update dialog mandatory update ");
        return true;
      }
    }


    // step5: 判断是否 设置了 不再提示
    if (!PersistentCache.getNamed("appGlobalConfig").getBoolean("grayReleaseIsRemind", false)) {
      LogUtils.logWarn(TAG, " [showGrayDialog] has set no remind ");
      return false;
    }


    // step6: 比较 提醒次数 和 限制次数
    int remindTimes = PersistentCache.getNamed("appGlobalConfig").getInt("grayReleaseRemindTimes", 0);
    // With a notify count of 2, the prompt passes at counts 0 and 1 and is refused at 2.
    if (remindTimes >= grayReleaseConfig.getNotifyCount()) {
      LogUtils.logWarn(TAG, " [showGrayDialog] dialog remind count has limited ");
      return false;
    }

    return true;
  }


  protected void incrementRemindTimes() {
    int remindTimes = PersistentCache.getNamed("appGlobalConfig").getInt("grayReleaseRemindTimes", 0);
    PersistentCache.getNamed("appGlobalConfig").putInt("grayReleaseRemindTimes", remindTimes + 1);
  }
}
