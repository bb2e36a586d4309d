/*
 * Static logging facade: factory methods return a new TaggedLogger per call for fixed category
 * tags, some paired with a subcategory tag. The remaining methods forward to the LogManager
 * singleton for object, JSON-style and XML output, level logs, interceptor registration and on/off
 * switches. The short d, v, i, w and e methods that take varargs choose a formatted call when
 * arguments are present and a plain call otherwise.
 */
package com.tech.bbs.base.proxy;

import androidx.annotation.Keep;

import com.tech.bbs.base.impl.AbstractLogModule;
import com.tech.bbs.base.impl.LogManager;
import com.tech.bbs.base.impl.TaggedLogger;
import com.tech.bbs.base.interfaces.LogPrinter;
import com.tech.bbs.base.interfaces.Logger;

@Keep
public class LogUtil {
    public static final String TAG_JSON = "Json";

    /**
     * Builds a fresh logger on each call; its tag equals TAG_JSON.
     */
    public static Logger json() {
        return new TaggedLogger("Json");
    }

    public static Logger data() {
        return new TaggedLogger("DATA");
    }

    public static Logger analysis() {
        return new TaggedLogger("ANALYSIS");
    }

    /**
     * Two tags: the ANALYSIS category plus its AIOLOS subcategory; umeng, the ad_* loggers and
     * sdk/module follow the same category-plus-subtag pattern.
     */
    public static Logger aiolos() {
        return new TaggedLogger("ANALYSIS", "ANALYSIS_AIOLOS");
    }

    public static Logger umeng() {
        return new TaggedLogger("ANALYSIS", "ANALYSIS_UMENG");
    }

    public static Logger ad() {
        return new TaggedLogger("AD");
    }

    public static Logger ad_RewardedVideo() {
        return new TaggedLogger("AD", "AD_REWARDVIDEO");
    }

    public static Logger ad_Banner() {
        return new TaggedLogger("AD", "AD_BANNER");
    }

    public static Logger ad_Splash() {
        return new TaggedLogger("AD", "AD_SPLASH");
    }

    public static Logger ad_Interstitial() {
        return new TaggedLogger("AD", "AD_INTERSTITIAL");
    }

    public static Logger game() {
        return new TaggedLogger("GAME");
    }

    public static Logger initialize() {
        return new TaggedLogger("INITIALIZE");
    }

    public static Logger sdk() {
        return new TaggedLogger("INITIALIZE", "INITIALIZE_SDK");
    }

    public static Logger module() {
        return new TaggedLogger("INITIALIZE", "INITIALIZE_MODULE");
    }

    /**
     * Whatever tags are passed, including none, go straight into the TaggedLogger.
     */
    public static Logger addTags(String... tags) {
        return new TaggedLogger(tags);
    }

    public static void json(Object object) {
        LogManager.getInstance().debugObject(object);
    }

    public static void json(String tag, Object object) {
        LogManager.getInstance().debugFormat(tag, object);
    }

    /**
     * With a tag and one non-array object the single-Object overload above is chosen at compile
     * time, so this form receives two or more objects or an explicit Object[].
     */
    public static void json(String tag, Object... objectArray) {
        LogManager.getInstance().debugFormat(tag, objectArray);
    }

    public static void json(int logLevel, String tag, Object object) {
        LogManager.getInstance().logLevelTagged(logLevel, tag, object);
    }

    public static void json(int logLevel, Object object) {
        LogManager.getInstance().logLevelObject(logLevel, object);
    }

    /**
     * The untagged form passes a null tag to debugTagged.
     */
    public static void xml(String xmlString) {
        LogManager.getInstance().debugTagged(null, xmlString);
    }

    public static void xml(String tag, String xmlString) {
        LogManager.getInstance().debugTagged(tag, xmlString);
    }

    /**
     * Returns LogManager's default logger as a LogPrinter.
     */
    public static LogPrinter printBorder() {
        return LogManager.getInstance().getDefaultLogger();
    }

    public static void d(Object object) {
        LogManager.getInstance().logWtf(object);
    }

    public static void v(Object object) {
        LogManager.getInstance().logVerbose(object);
    }

    public static void i(Object object) {
        LogManager.getInstance().logInfo(object);
    }

    public static void w(Object object) {
        LogManager.getInstance().logWarn(object);
    }

    public static void e(Object object) {
        LogManager.getInstance().logError(object);
    }

    public static void d(String message, Object... args) {
        // A plain d("x") binds to d(Object) at compile time, so this else branch runs only when an
        // explicit null or empty array is passed; the same holds for v, i, w and e below.
        if (args != null && args.length != 0) {
            LogManager.getInstance().logDebugFormat(message, args);
        } else {
            LogManager.getInstance().logWtf(message);
        }
    }

    public static void v(String message, Object... args) {
        if (args != null && args.length != 0) {
            LogManager.getInstance().logWtfFormat(message, args);
        } else {
            LogManager.getInstance().logVerbose(message);
        }
    }

    public static void i(String message, Object... args) {
        if (args != null && args.length != 0) {
            LogManager.getInstance().logErrorFormat(message, args);
        } else {
            LogManager.getInstance().logInfo(message);
        }
    }

    public static void w(String message, Object... args) {
        if (args != null && args.length != 0) {
            LogManager.getInstance().logInfoFormat(message, args);
        } else {
            LogManager.getInstance().logWarn(message);
        }
    }

    public static void e(String message, Object... args) {
        if (args != null && args.length != 0) {
            LogManager.getInstance().logWarnFormat(message, args);
        } else {
            LogManager.getInstance().logError(message);
        }
    }

    /**
     * Interceptors are handed to LogManager as added or removed components.
     */
    public static void addInterceptor(AbstractLogModule interceptor) {
        LogManager.getInstance().onComponentAdded(interceptor);
    }

    public static void removeInterceptor(AbstractLogModule interceptor) {
        LogManager.getInstance().onComponentRemoved(interceptor);
    }

    /**
     * Toggles LogManager's debug flag, while showLog toggles its logging flag.
     */
    public static void openInterceptor(boolean isOpen) {
        LogManager.getInstance().setDebugEnabled(isOpen);
    }

    public static void showLog(boolean isShow) {
        LogManager.getInstance().setLoggingEnabled(isShow);
    }
}
