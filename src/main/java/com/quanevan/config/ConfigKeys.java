/*
 * Holds the key strings under which configuration values are looked up elsewhere; every key except
 * parentCenter carries the matrix_ prefix.
 */
package com.quanevan.config;

/**
 * 控制参
 */
public class ConfigKeys {
    /**
     * The first five keys are static but not final, so any code can reassign them and later
     * lookups see the new string. The final ones are compile-time constants, which Java copies
     * into each caller.
     */
    public static String homeAudioAlbum = "matrix_HomeAudioAlbum";

    public static String qiqiIntroductionAudio = "matrix_QIQI_Introduction_audio";

    public static String pcQrCode = "matrix_PC_QRCode";

    /**
     * welcome scene图标
     */
    public static String welcomeScenePushIcon = "matrix_WelcomeScene_Push_Icon";

    public static String gpNineLogoBg = "matrix_GP_9Logo_bg";

    /**
     * Same string as the module name ChannelHelper passes to ModuleLoader.
     */
    public static final String parentCenter = "ParentCenter";

    public static final String inAppShopVipLink = "matrix_InAppShop_VipLink";

    public static final String gpPcActivity = "matrix_GP_PC_activity";

    public static final String overseasRewardConfig = "matrix_Overseas_Reward_Config";

    public static final String inAppShopCommon = "matrix_InAppShop_Common";

    public static final String gpPcContact = "matrix_GP_PC_contact";

    public static final String busBoxUrl = "matrix_Bus_Box_Url";

    public static final String overseasRewardRemoveAdConfig = "matrix_Overseas_Reward_Remove_Ad_Config";

    public static final String overseasBusBoxUrl = "matrix_Overseas_Bus_Box_Url";

    public static final String hotFix = "matrix_Hot_Fix";

    public static final String removeAdEntry = "matrix_Remove_Ad_Entry";

    public static final String overseasHomeVipEntrance = "matrix_Overseas_Home_Vip_Entrance";

    public static final String showRateDialog = "matrix_Show_Rate_Dialog";

    public static final String overseasDeleteAccountConfig = "matrix_Overseas_Delete_Account_Config";

    public static final String overseasLoginPrivacySwitch = "matrix_Overseas_Login_Privacy_Switch";

    public static final String jalnorenUpdateOverseas = "matrix_JalnoRen_Update_Oversea";

    public static final String accountConfig = "matrix_Account_Config";

    public static final String adFirstPreload = "matrix_Ad_First_Preload";

    public static final String openHalfSheetGoogleMarket = "matrix_Open_Half_Sheet_Google_Market";
}
