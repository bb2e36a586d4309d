/*
 * Answers questions about the build's channel and launch mode. The isChannel methods test whether
 * App.channelCode starts with a ChannelCode value, and give false when it is empty. The getChannel
 * methods cut a ChannelCode constant at its first underscore. isFirstLaunch and isPreloadLaunch
 * compare App.channelType with ChannelMode strings. The has and absent checks ask a module
 * registry for a name. Methods that read App state call App.getInstance() each time, so they
 * follow later changes to its fields.
 */
package com.quanevan.channel;

import android.text.TextUtils;

import com.quanevan.app.App;
import com.quanevan.utils.ChannelCache;
import com.quanevan.utils.ModuleLoader;
import com.tech.bbs.base.BBModules;

public class ChannelHelper {
    /**
     * 应用启动模式
     */
    public @interface ChannelMode {
        /**
         * Annotation type used here only to hold launch-mode strings; isFirstLaunch and
         * isPreloadLaunch compare App.channelType against firstMode and preloadMode.
         */
        String normalMode = "NORMAL";      //正常模式
        String firstMode = "FIRST";        //首次启动
        String customizedMode = "CUSTOMIZED"; //定制模式
        String overseasMode = "OVERSEAS";    //海外模式
        String preloadMode = "PRELOAD";
        String unionMode = "UNION";
    }

    /**
     * This is a prefix match, so a code such as A004_X counts as A004, and the other isChannel
     * methods work the same way; a null or empty code returns false before startsWith runs.
     */
    public static boolean isChannelA004() {
        if (TextUtils.isEmpty(App.getInstance().channelCode)) {
            return false;
        }
        return App.getInstance().channelCode.startsWith(ChannelCode.channelA004);
    }

    public static boolean isChannelA003() {
        if (TextUtils.isEmpty(App.getInstance().channelCode)) {
            return false;
        }
        return App.getInstance().channelCode.startsWith(ChannelCode.channelA003);
    }

    public static boolean hasJalnorenAd() {
        return ModuleLoader.INSTANCE.getModuleSafely("JalnorenAd") != null;
    }

    /**
     * True only when ParentCenter yields null and Agreement yields a module; with both present the
     * result is false.
     */
    public static boolean hasAgreementWithoutParentCenter() {
        return ModuleLoader.INSTANCE.getModuleSafely("ParentCenter") == null
                && ModuleLoader.INSTANCE.getModuleSafely("Agreement") != null;
    }

    /**
     * Uses BBModules, not ModuleLoader, and is true when getModuleInstance returns null for
     * BB_BUSINESS_WeMedia.
     */
    public static boolean isWeMediaAbsent() {
        return BBModules.getModuleInstance("BB_BUSINESS_WeMedia") == null;
    }

    /**
     * A001 has no underscore, so this returns A001 whatever the app's own channel code is.
     */
    public static String getMainChannel() {
        return stripChannelSuffix(ChannelCode.channelA001);
    }

    /**
     * Raw value from App, which may be null or empty; unlike getCurrentChannel it ignores the
     * cached channel.
     */
    public static String getChannel() {
        return App.getInstance().channelCode;
    }

    /**
     * Keeps the text before the first underscore, so A023_SDK and A023_PRE both give A023. A code
     * with no underscore comes back as is, and null or empty gives an empty string. A code made
     * only of underscores, such as _, splits to an empty array because split drops trailing empty
     * strings. Then [0] throws and the catch returns the input unchanged.
     */
    public static String stripChannelSuffix(String channel) {
        if (TextUtils.isEmpty(channel)) {
            return "";
        }
        try {
            return !channel.contains("_") ? channel : channel.split("_")[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return channel;

    }

    /**
     * None of the constants these getters pass contains an underscore, so each returns its
     * constant unchanged.
     */
    public static String getChannelA005() {
        return ChannelHelper.stripChannelSuffix(ChannelCode.channelA005);
    }

    public static String getChannelA023() {
        return ChannelHelper.stripChannelSuffix(ChannelCode.channelA023);
    }

    /**
     * A023 渠道下优先返回缓存的渠道号，为空时返回当前渠道号
     */
    public static String getCurrentChannel() {
        // For any A023-prefixed code, including A023_SDK and A023_PRE, a non-empty cached channel
        // replaces the live code, so the result can differ from App.channelCode.
        String tempChannelCode = App.getInstance().channelCode;
        if(isChannelA023()) {
            String cachedChannel = ChannelCache.getCachedChannel();
            if (!TextUtils.isEmpty(cachedChannel)) {
                tempChannelCode = cachedChannel;
            }
        }
        return tempChannelCode;
    }

    public static String getChannelA016() {
        return ChannelHelper.stripChannelSuffix(ChannelCode.channelA016);
    }

    public static String getChannelA002() {
        return ChannelHelper.stripChannelSuffix(ChannelCode.channelA002);
    }

    public static String getChannelA022() {
        return ChannelHelper.stripChannelSuffix(ChannelCode.channelA022);
    }

    public static String getChannelA006() {
        return ChannelHelper.stripChannelSuffix(ChannelCode.channelA006);
    }

    public static String getChannelA017() {
        return ChannelHelper.stripChannelSuffix(ChannelCode.channelA017);
    }


    public static String getChannelA004() {
        return ChannelHelper.stripChannelSuffix(ChannelCode.channelA004);
    }

    public static String getChannelA003() {
        return ChannelHelper.stripChannelSuffix(ChannelCode.channelA003);
    }

    public static boolean isChannelC022() {
        if (TextUtils.isEmpty(App.getInstance().channelCode)) {
            return false;
        }
        return App.getInstance().channelCode.startsWith(ChannelCode.channelC022);
    }

    public static boolean isChannelA001() {
        if (TextUtils.isEmpty(App.getInstance().channelCode)) {
            return false;
        }
        return App.getInstance().channelCode.startsWith(ChannelCode.channelA001);
    }

    /**
     * TextUtils.equals is null-safe, so a null channelType gives false here and in
     * isPreloadLaunch.
     */
    public static boolean isFirstLaunch() {
        return TextUtils.equals(App.getInstance().channelType, ChannelMode.firstMode);
    }

    public static boolean isChannelA005() {
        if (TextUtils.isEmpty(App.getInstance().channelCode)) {
            return false;
        }
        return App.getInstance().channelCode.startsWith(ChannelCode.channelA005);
    }

    /**
     * Also true for A023_SDK and A023_PRE, since both start with A023; isChannelA023Sdk is the
     * narrower test.
     */
    public static boolean isChannelA023() {
        if (TextUtils.isEmpty(App.getInstance().channelCode)) {
            return false;
        }
        return App.getInstance().channelCode.startsWith(ChannelCode.channelA023);
    }

    /**
     * This is an exact match on getCurrentChannel, not a prefix test. A cached A023_PRE therefore
     * makes it true even when App.channelCode is plain A023. A null channel gives false because
     * equals is called on the constant.
     */
    public static boolean isPreChannel() {
        return ChannelCode.channelA023Pre.equals(getCurrentChannel());
    }

    public static boolean isChannelA023Sdk() {
        if (TextUtils.isEmpty(App.getInstance().channelCode)) {
            return false;
        }
        return App.getInstance().channelCode.startsWith(ChannelCode.channelA023Sdk);
    }

    public static boolean isChannelA016() {
        if (TextUtils.isEmpty(App.getInstance().channelCode)) {
            return false;
        }
        return App.getInstance().channelCode.startsWith(ChannelCode.channelA016);
    }

    public static boolean isPreloadLaunch() {
        return TextUtils.equals(App.getInstance().channelType, ChannelMode.preloadMode);
    }

    public static boolean isChannelA002() {
        if (TextUtils.isEmpty(App.getInstance().channelCode)) {
            return false;
        }
        return App.getInstance().channelCode.startsWith(ChannelCode.channelA002);
    }

    public static boolean isChannelA022() {
        if (TextUtils.isEmpty(App.getInstance().channelCode)) {
            return false;
        }
        return App.getInstance().channelCode.startsWith(ChannelCode.channelA022);
    }

    public static boolean isChannelA006() {
        if (TextUtils.isEmpty(App.getInstance().channelCode)) {
            return false;
        }
        return App.getInstance().channelCode.startsWith(ChannelCode.channelA006);
    }

    public static boolean isChannelA017() {
        if (TextUtils.isEmpty(App.getInstance().channelCode)) {
            return false;
        }
        return App.getInstance().channelCode.startsWith(ChannelCode.channelA017);
    }
}
