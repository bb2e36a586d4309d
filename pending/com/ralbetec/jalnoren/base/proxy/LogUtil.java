/*
 * Static logging facade in which every print, interceptor and visibility call is forwarded to the
 * LogManager singleton, so that singleton's settings apply to all callers. The tag methods build a
 * new LogTag on each call from one or two fixed names and return it as a LogTagger. Two-name tags
 * pair a category such as "AD" with a sub-tag such as "AD_BANNER". The json overloads rely on Java
 * overload resolution to tell a tag from a format string.
 */
package com.ralbetec.jalnoren.base.proxy;

import androidx.annotation.Keep;

import com.ralbetec.jalnoren.base.impl.LogInterceptor;
import com.ralbetec.jalnoren.base.impl.LogManager;
import com.ralbetec.jalnoren.base.impl.LogTag;
import com.ralbetec.jalnoren.base.interfaces.LogBorderPrinter;
import com.ralbetec.jalnoren.base.interfaces.LogTagger;

@Keep
public class LogUtil {
    /**
     * Used by json() so that the JSON tag string has a single definition.
     */
    public static final String TAG_JSON = "Json";

    /**
     * 获取对应事件的日志标签
     */
    public static LogTagger addTags(String... tags) {
        // Takes zero, one or many names and passes them straight to LogTag with no checks here.
        return new LogTag(tags);
    }

    /**
     * json打印配置的标签
     */
    public static LogTagger json() {
        return new LogTag(TAG_JSON);
    }

    /**
     * Aiolos SDk打印的标签
     */
    public static LogTagger aiolos() {
        // Pairs the "ANALYSIS" category from analysis() with an Aiolos sub-tag, the same scheme
        // umeng() uses.
        return new LogTag("ANALYSIS", "ANALYSIS_AIOLOS");
    }

    /**
     * 统计SDk打印的标签
     */
    public static LogTagger analysis() {
        return new LogTag("ANALYSIS");
    }
    /**
     * 游戏事件
     */
    public static LogTagger game() {
        return new LogTag("GAME");
    }

    /**
     * 初始化标签
     */
    public static LogTagger initialize() {
        return new LogTag("INITIALIZE");
    }

    /**
     * 模块初始化标签
     */
    public static LogTagger module() {
        // Shares the "INITIALIZE" category with initialize() and sdk() and narrows it with a
        // module sub-tag.
        return new LogTag("INITIALIZE", "INITIALIZE_MODULE");
    }

    /**
     * 初始化事件（sdk）
     */
    public static LogTagger sdk() {
        return new LogTag("INITIALIZE", "INITIALIZE_SDK");
    }

    /**
     * 数据标签
     */
    public static LogTagger data() {
        return new LogTag("DATA");
    }

    /**
     * 广告标签
     */
    public static LogTagger ad() {
        return new LogTag("AD");
    }

    /**
     * 插屏广告标签
     */
    public static LogTagger ad_Interstitial() {
        // Each ad_* method pairs the "AD" category with a format-specific sub-tag, so a filter on
        // "AD" matches all of them.
        return new LogTag("AD","AD_INTERSTITIAL");
    }

    /**
     * Banner广告标签
     */
    public static LogTagger ad_Banner() {
        return new LogTag("AD","AD_BANNER");
    }

    /**
     * 开屏广告标签
     */
    public static LogTagger ad_Splash() {
        return new LogTag("AD","AD_SPLASH");
    }

    /**
     * 激励视频广告标签
     */
    public static LogTagger ad_RewardedVideo() {
        return new LogTag("AD","AD_REWARDVIDEO");
    }

    /**
     * Umeng SDk打印的标签
     */
    public static LogTagger umeng() {
        return new LogTag("ANALYSIS", "ANALYSIS_UMENG");
    }

    /**
     * 打印边框
     */
    public static LogBorderPrinter printBorder() {
        // Returns LogManager's border printer without printing anything; the caller prints through
        // the returned object.
        return LogManager.getInstance().getBorderPrinter();
    }

    /**
     * 打印info日志
     *
     * @param msg
     */
    public static void i(Object msg) {
        LogManager.getInstance().info(msg);
    }
    /**
     * 打印info日志
     *
     * @param msg
     */
    public static void i(String msg, Object... args) {
        // With null or empty args the call goes to the one-argument info, so LogManager's
        // formatting overload is reached only when arguments are actually passed.
        if (args == null || args.length == 0) {
            LogManager.getInstance().info(msg);
        } else {
            LogManager.getInstance().info(msg, args);
        }
    }

    /**
     * 打印debug日志
     *
     * @param msg
     */
    public static void d(Object msg) {
        LogManager.getInstance().debug(msg);
    }
    /**
     * 打印debug日志
     *
     * @param msg
     */
    public static void d(String msg, Object... args) {
        // The d, v, w and e varargs methods all split on args in the same way as i.
        if (args == null || args.length == 0) {
            LogManager.getInstance().debug(msg);
        } else {
            LogManager.getInstance().debug(msg, args);
        }
    }

    /**
     * 打印verbose日志
     *
     * @param msg
     */
    public static void v(Object msg) {
        LogManager.getInstance().verbose(msg);
    }
    /**
     * 打印verbose日志
     *
     * @param msg
     */
    public static void v(String msg, Object... args) {
        if (args == null || args.length == 0) {
            LogManager.getInstance().verbose(msg);
        } else {
            LogManager.getInstance().verbose(msg, args);
        }
    }

    public static void w(Object msg) {
        LogManager.getInstance().warn(msg);
    }

    public static void w(String msg, Object... args) {
        if (args == null || args.length == 0) {
            LogManager.getInstance().warn(msg);
        } else {
            LogManager.getInstance().warn(msg, args);
        }
    }

    public static void e(Object msg) {
        LogManager.getInstance().error(msg);
    }


    public static void e(String msg, Object... args) {
        if (args == null || args.length == 0) {
            LogManager.getInstance().error(msg);
        } else {
            LogManager.getInstance().error(msg, args);
        }
    }

    public static void xml(String xml) {
        // Passes a null tag, which leaves the choice of tag to LogManager.
        LogManager.getInstance().xml(null, xml);
    }

    public static void xml(String tag, String xml) {
        LogManager.getInstance().xml(tag, xml);
    }

    /**
     * 打印json
     *
     * @param msg
     */
    public static void json(Object msg) {
        LogManager.getInstance().json(msg);
    }

    public static void json(int priority, Object msg) {
        LogManager.getInstance().json(priority, msg);
    }

    /**
     * 打印json
     * @param tag
     * @param msg
     */
    public static void json(String tag, Object msg) {
        // A string followed by a single value binds here as tag and message; for example,
        // json("T", map) prints map under tag "T".
        LogManager.getInstance().json(tag, msg);
    }

    /**
     * Java prefers json(Object) for a lone string and json(String, Object) for a string plus one
     * value, so this form is reached only with two or more values after msg. Unlike i/d/v/w/e, it
     * always passes args on.
     */
    public static void json(String msg, Object... args) {
         LogManager.getInstance().json(msg, args);
    }


    public static void json(int priority,String tag, Object msg) {
        LogManager.getInstance().json(priority,tag, msg);
    }

    /**
     * 开关日志拦截器
     */
    public static void openInterceptor(boolean open) {
        // A global switch on the shared LogManager that affects every caller, not just the one
        // that flips it.
        LogManager.getInstance().openInterceptor(open);
    }

    /**
     * 是否显示日志
     */
    public static void showLog(boolean open) {
        LogManager.getInstance().showLog(open);
    }

    /**
     * 添加拦截器
     */
    public static void addInterceptor(LogInterceptor interceptor) {
        // Adding and removing both act on the same LogManager singleton.
        LogManager.getInstance().addInterceptor(interceptor);
    }

    /**
     * 移除拦截器
     */
    public static void removeInterceptor(LogInterceptor interceptor) {
        LogManager.getInstance().removeInterceptor(interceptor);
    }
}
