/*
 * Static facade over the plugin looked up under the name "Rate": each method fetches it through
 * the inherited BasePao.getPlugin and forwards the call. When no plugin is found, void methods
 * return without effect and boolean queries report false, so callers need no null checks of their
 * own. No state is kept between calls, so the plugin is looked up again each time.
 */
package com.jalnoren.plugins.pao;

import com.jalnoren.bean.RateDialogThemeBean;
import com.jalnoren.plugins.interfaces.IRate;

/**
 * 描述：评分接口插件的访问操作类
 *
 */
public class RatePao extends BasePao {

    /**
     * 展示评分弹窗
     *
     * @param adSource 展示评分弹窗分析数据
     */
    public static void showRateDialog(String adSource) {
        // The lookup name must match the name the rating plugin is registered under; each method
        // below repeats the same literal.
        IRate plugin = getPlugin("Rate");
        if (plugin != null) {
            plugin.showRateDialog(adSource);
        }
    }

    /**
     * 展示评分弹窗(根据不同页面配置不同的内容)
     *
     * @param tag      标签
     * @param logo     左上角logo图标
     * @param adSource 展示评分弹窗分析数据
     */
    public static void showRateDialog(String tag, String logo, String adSource) {
        IRate plugin = getPlugin("Rate");
        if (plugin != null) {
            plugin.showRateDialog(tag, logo, adSource);
        }
    }

    /**
     * 打开应用内评分
     *
     * @param adSource   评分来源
     * @param requestUrl 请求地址
     */
    public static void googleRateInApp(String adSource, String requestUrl) {
        IRate plugin = getPlugin("Rate");
        if (plugin == null) {
            return;
        }
        // Only reached with a plugin present; otherwise the request is dropped silently.
        plugin.googleRateInApp(adSource, requestUrl);
    }

    /**
     * 提交反馈信息
     *
     * @param file    图片信息(文件路径)
     * @param context 反馈信息
     * @param phone   手机号
     */
    public static void postFeedback(String context, String phone, String file) {
        IRate plugin = getPlugin("Rate");
        if (plugin == null) {
            return;
        }
        // Arguments are reordered for IRate: phone fills contactInfo, context fills message, and
        // file passes through as fileInfo.
        plugin.postFeedback(phone, context, file);
    }

    /**
     * 是否开启评分
     */
    public static boolean canShowRate() {
        IRate plugin = getPlugin("Rate");
        if (plugin != null) {
            // A missing plugin makes rating count as disabled.
            return plugin.canShowRateDialog();
        }
        return false;
    }

    /**
     * 是否展示内外链评分弹窗
     */
    public static boolean canShowRateDialogInWindowLinks() {
        IRate plugin = getPlugin("Rate");
        if (plugin != null) {
            // Same false default as canShowRate when the plugin is absent.
            return plugin.canShowRateDialogInWindowLinks();
        }
        return false;
    }

    /**
     * 展示内外链评分弹窗
     *
     * @param adSource 展示评分弹窗分析数据
     */
    public static void showRateDialogInWindowLinks(String adSource) {
        IRate plugin = getPlugin("Rate");
        if (plugin != null) {
            plugin.showRateDialogInWindowLinks(adSource);
        }
    }

    /**
     * 初始化评分弹窗的主题样式
     */
    public static void initTheme(RateDialogThemeBean themeBean) {
        IRate plugin = getPlugin("Rate");
        if (plugin == null) {
            return;
        }
        // Without a plugin the theme is not applied and nothing is stored here for later.
        plugin.initTheme(themeBean);
    }

    public static boolean canShowRateInWelcomePage() {
        IRate plugin = getPlugin("Rate");
        if (plugin != null) {
            // Reports false when the plugin is absent, like the other queries.
            return plugin.canShowRateInWelcomePage();
        }
        return false;
    }
}
