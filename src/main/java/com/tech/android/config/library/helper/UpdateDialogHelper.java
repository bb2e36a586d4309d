/*
 * Decides whether the regular update prompt may appear, from the server's update config. When the
 * target version changes, it reopens a previous opt-out. It then requires the current time to be
 * inside the configured window and the target to be newer than the installed version. A shown
 * mandatory-update button forces the prompt; otherwise the stored opt-out flag decides. No count
 * is kept, so once allowed it passes on every call.
 */
package com.tech.android.config.library.helper;

import com.tech.android.base.util.LogUtils;
import com.tech.android.base.util.PersistentCache;
import com.tech.android.config.library.BBConfig;
import com.tech.android.config.library.bean.ServerButtonBean;
import com.tech.android.config.library.bean.UpdateConfigBean;
import com.tech.android.util.AppUtils;
import com.tech.android.util.TimeUtils;

import java.util.List;

class UpdateDialogHelper {

  private static final String TAG = "UpdateDialogHelper";

  /**
   * 判断是否显示升级 Dialog
   */
  public boolean shouldShowUpdateDialog() {
    // 获取是否显示升级配置信息
    UpdateConfigBean updateConfig = BBConfig.getInstance().getUpdateConfig();

    if (updateConfig == null) {
      LogUtils.logWarn(TAG, " [showUpdateDialog] update dialog bean is null");
      return false;
    }

    // step1: 判断是 目标升级版本 == 新下发指定升级 版本
    if (updateConfig.getTargetUpdateVersion() != PersistentCache.getNamed("appGlobalConfig").getInt("SoftUpdateRemindVer", 0)) {
      // The stored version defaults to 0, so the first config seen and each new target reset the
      // opt-out below.
      PersistentCache.getNamed("appGlobalConfig").putInt("SoftUpdateRemindVer", updateConfig.getTargetUpdateVersion());

      // 新版本 recall dialog
      PersistentCache.getNamed("appGlobalConfig").putBoolean("SoftUpdateIsRemind", true);
    }


    // step2：是否在更新配置功能时间
    if (!TimeUtils.compareTimeCurrentStamp(updateConfig.getStartTime(), updateConfig.getEndTime())) {
      LogUtils.logWarn(TAG, " [showUpdateDialog] update dialog time is out ");
      return false;
    }


    // step3: 判断 新版本安装包版本 是否大于 当前 安装包版本
    if (updateConfig.getTargetUpdateVersion() <= AppUtils.getAppVersionCode()) {
      LogUtils.logWarn(TAG, " [showUpdateDialog] update dialog version is little ");
      return false;
    }


    // step4: 判断是否 需要强制升级
    List<ServerButtonBean> buttonList = updateConfig.getButtonList();
    for (ServerButtonBean button : buttonList) {
      // Checked before the opt-out flag, so a NoRemind click cannot hide a shown mandatory update.
      if ("MandatoryUpdate".equals(button.getActionCode()) && button.getIsShow() == 1) {
        LogUtils.logWarn(TAG, " [showUpdateDialog] update dialog mandatory update ");
        return true;
      }
    }


    // step5: 判断是否是 客户端自主设置
    return PersistentCache.getNamed("appGlobalConfig").getBoolean("SoftUpdateIsRemind", true);
  }
}
