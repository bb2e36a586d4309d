/*
 * String keys under which feature modules are registered and looked up. The class extends the base
 * category keys of ModuleNames, so both sets are reachable through one class, and ModuleAccessor
 * passes these keys to ModuleManager.getModule.
 */
package com.tech.android.base;

public class ModuleIds extends ModuleNames {

    /**
     * The implicit super() call runs the throwing ModuleNames constructor first, so no instance is
     * ever created.
     */
    private ModuleIds(){
        throw  new UnsupportedOperationException("can't instantiate ...");
    }

    //账户
    public static final String ACCOUNT_BASE = "account_base";
    public static final String ACCOUNT_SONG = "account_song";
    public static final String ACCOUNT_STORY = "account_story";
    public static final String ACCOUNT_SHANYAN = "account_shanyan";
    //配置模块
    public static final String CONFIG = "config";
    //支付模块
    public static final String PAY_BASE = "pay_base";
    public static final String PAY_WX = "pay_wx";
    public static final String PAY_MI = "pay_mi";
    public static final String PAY_ALI = "pay_ali";
    public static final String PAY_HUAWEI = "pay_huawei";

    /**
     * A key can be added only once, because ModuleRegistry.addModule rejects a name that is
     * already present; a second module under the same key needs replaceModule.
     */
    public static final String APP_DETAIL = "app_detail";
    public static final String APP_MANAGER = "app_manager";

    public static final String PRIVACY = "privacy";

    public static final String NETWORK_CHANGE = "network_change";

    public static final String DOMAIN = "domain";
    /**
     * BASE_MODULE and NETWORK_MODULE have the same values as ModuleNames.BASE and
     * ModuleNames.NETWORK. A module that lists them as dependencies is therefore exempt from
     * ModuleManager's registration check, just as with those constants.
     */
    public static final String BASE_MODULE = "base";
    public static final String NETWORK_MODULE = "network";
    public static final String BUGLY = "bugly";
    public static final String DEVICE = "device";
    public static final String VIDEO = "video";
    public static final String DEVICE_AAR = "deviceaar";
    public static final String MVP = "mvp";
    public static final String DOWNLOAD = "download";
    public static final String SHARE = "share";
    public static final String NAVIGATION = "navigation";
    public static final String BROWSER = "browser";

    public static final String ANALYSIS_UMENG = "analysis_umeng";
    public static final String ANALYSIS_AIOLOS = "analysis_aiolos";
    public static final String ANALYSIS_SHARJAH = "analysis_sharjah";
    public static final String ANALYSIS_GROWINGIO = "analysis_growingio";


}
