/*
 * Decides whether the rate guide may appear from the home window chain or from a button. Both
 * paths share checkCanShowRate, which reads two remote config switches and the persisted
 * Google-rate flag and caches a false result. The window chain adds a persisted shown-once flag, a
 * network check and a first-launch check, while the button path adds only the network check.
 * registerHomeLink hooks showRateInWindowLink into HomeLinkManager under the name "Rate".
 */
package com.quanevan.plugin.rate.manager;

import com.quanevan.managers.homelink.HomeLinkManager;
import com.quanevan.managers.homelink.HomeLinkRegistration;
import com.quanevan.managers.homelink.HomelinkThresholds;
import com.quanevan.plugin.rate.PluginRate;
import com.quanevan.utils.SpUtil;
import com.tech.bbs.baseservice.BBAppHelper;
import com.tech.bbs.baseservice.impl.ConfigManager;
import com.tech.bbs.utils.NetUtil;

/**
 * @desc 评价弹窗各入口逻辑
 */
public class RateDisplayManager {
    private static final String WINDOW_LINK_SHOWN_KEY = "IS_ALREADY_SHOW_RATE_IN_WINDOW_LINK";
    private static RateDisplayManager instance;
    private static final String GAME_RATE_CONFIG = "matrix_Game_Rate"; // 游戏层开关配置项
    /**
     * Null until checkCanShowRate first runs; once false it stays false for this instance, while a
     * true value is recomputed on every call.
     */
    private Boolean canShowRate = null;    // 标记是否满足弹出条件

    public static RateDisplayManager getInstance() {
        if (instance == null) {
            instance = new RateDisplayManager();
        }
        return instance;
    }

    /**
     * 首页弹窗链中展示评价
     */
    private Boolean showRateInWindowLink() {
        // The Boolean result is what the lambda passed in registerHomeLink returns, true only when
        // the guide was started.
        if (canShowInWindowLink()) {
            RateGuideManager.getInstance().showRateGuideFromHome("首页");
            SpUtil.put(WINDOW_LINK_SHOWN_KEY, true);
            return true;
        }

        return false;
    }

    public void setWindowLinkShown(boolean show) {
        SpUtil.put(WINDOW_LINK_SHOWN_KEY, show);
    }

    /**
     * 判断环境和游戏层开关
     */
    public boolean checkCanShowRate() {
        // A cached false short-circuits every later call, so a config change that would now allow
        // showing has no effect for the life of this instance.
        if (canShowRate != null && !canShowRate) {
            PluginRate.showLog("canShowRateValue = false");
            return false;
        }

        // A true game-layer switch blocks the guide here; the global switch below defaults to
        // false, so a missing config also blocks it.
        if (ConfigManager.getInstance().getConfig(GAME_RATE_CONFIG, "switch", false)) {
            PluginRate.showLog("游戏层开关是开启，不展示");
            canShowRate = false;
            return false;
        }

        // 1、全局开关
        if (!ConfigManager.getInstance().getConfig("matrix_Show_Rate_Dialog", "show",false)) {
            PluginRate.showLog("全局配置获取到的值是false，不展示");
            canShowRate = false;
            return false;
        }
        // 2、是否点击了超过3星选项
        // 过了这些逻辑,5星 但是 弹窗展示的时候，可能因为谷歌策略不会展示出来
        if (!RateGuideManager.getInstance().isGoogleRateActivated()) {
            PluginRate.showLog("之前评价超过4星，可能已经触发过谷歌评价，不展示");
            canShowRate = false;;
            return false;
        }

        canShowRate = true;
        return true;
    }

    /**
     * 判断首页框弹窗链控制逻辑
     */
    public boolean canShowInWindowLink() {
        // 1、判断是否能展示
        if (!checkCanShowRate()) {
            PluginRate.showLog("弹窗链：开关逻辑 + 是否点击超过3星逻辑，不展示");
            return false;
        }
        // 2、展示过则不再展示
        if (SpUtil.getBoolean(WINDOW_LINK_SHOWN_KEY, false)) {
            PluginRate.showLog("弹窗链：已经展示过，不展示");
            return false;
        }
        // 3、无网络
        if (!NetUtil.isNetActive()) {
            PluginRate.showLog("弹窗链：无网络，不展示");
            return false;
        }
        // 4、当前版本启动次数>1
        if (BBAppHelper.getAppStartInfo().getCurVersionAppStartCount() == 1) {
            PluginRate.showLog("弹窗链：是第一次启动，不展示");
            return false;
        }

        PluginRate.showLog("弹窗链 展示");
        return true;
    }

    /**
     * 判断按钮入口控制逻辑
     */
    public boolean canShowByButton() {
        // 1、判断是否能展示
        if (!checkCanShowRate()) {
            PluginRate.showLog("按钮：开关逻辑 + 是否点击超过3星逻辑，不展示");
            return false;
        }
        // 2、不判断是否展示过
        // 3、无网络
        if (!NetUtil.isNetActive()) {
            PluginRate.showLog("按钮：无网络，不展示");
            return false;
        }
        return true;
    }

    /**
     * 注册首页框
     */
    public void registerHomeLink() {
        // The lambda defers every check to the moment it is invoked rather than to registration
        // time.
        HomeLinkManager.INSTANCE.registerHomeLink(new HomeLinkRegistration("Rate", HomelinkThresholds.THRESHOLD_NONE, () -> this.showRateInWindowLink()));
    }
}
