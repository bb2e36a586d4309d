/*
 * Registers Matrix remote-config keys with ConfigManager: thirteen keys as one comma-separated
 * string, plus a key list scoped to ParentCenter.
 */
package com.quanevan.helper;

import com.tech.bbs.baseservice.impl.ConfigManager;

public class MatrixConfigKeys {
    /**
     * Every key is followed by a comma, the last one too, just like the single key in the
     * ParentCenter list.
     */
    private final static String KEYS = "Matrix_Game_Purchase_VipIcon" +
            ",Matrix_Overseas_Reward_Config" +
            ",Matrix_GP_9Logo_bg" +
            ",Matrix_WelcomeScene_Push_Icon" +
            ",Matrix_Overseas_Recommend_Config" +
            ",Matrix_Bus_Box_Url" +
            ",Matrix_GP_PC_activity" +
            ",Matrix_GP_PC_contact" +
            ",Matrix_InAppShop_Common" +
            ",Matrix_VIP_GoodsUnlockConfig" +
            ",Matrix_Show_Rate_Dialog" +
            ",Matrix_Account_Config" +
            ",Matrix_Home_Webcar_Icon_Overseas" +
            ",";
    public static void registerKeys() {
        ConfigManager.addMatrixConfigKey(KEYS);
        ConfigManager.addMatrixConfigKey("ParentCenter", "Matrix_PC_Question_Config,");
    }
}
