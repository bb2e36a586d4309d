/*
 * Groups the shared string keys, intent actions, and request and result codes used for minors mode
 * and parental credential checks. It also has three helpers that turn numeric codes into Chinese
 * display labels. Each helper is a switch whose default branch catches any value not listed, so
 * none of them throws or returns null.
 */
package com.tech.android.minors.api;

/**
 * <p>Minor mode constant category
 */
public final class MinorsModeConstants {
    // young mode key
    public static final String KEY_MINORS_MODE                 = "minors_mode";
    // young mode enabled key
    public static final String KEY_MINORS_MODE_ENABLED         = "minors_mode_enabled";
    // young mode age, key
    public static final String KEY_MINORS_MODE_AGE_RANGE       = "minors_mode_age_range";
    // young mode support key
    public static final String KEY_APP_SUPPORT_MINORS_MODE     = "support_minors_mode";

    public static final String ACTION_ENTER_MINORS_MODE              = "com.android.action.ENTER_MINORS_MODE";
    public static final String ACTION_EXIT_MINORS_MODE               = "com.android.action.EXIT_MINORS_MODE";
    public static final String ACTION_PARENTAL_CHILD_MANAGEMENT      = "com.android.action.PARENTAL_CHILD_MANAGEMENT";
    // verify action
    public static final String ACTION_PARENTAL_CREDENTIAL_CONFIRM    = "com.android.action.PARENTAL_CREDENTIAL_AUTHENTICATE";
    // request code
    public static final int    REQUEST_PARENTAL_CREDENTIAL_CONFIRM   = 999;
    public static final String KEY_AUTHENTICATION_MESSENGER          = "key_authentication_messenger";
    public static final String KEY_AUTHENTICATE_TYPE                 = "key_authentication_type";
    public static final String KEY_AUTHENTICATION_RESULT_CODE        = "key_authentication_result_code";
    public static final String KEY_AUTHENTICATE_MESSAGE              = "key_authentication_message";
    // Unsupported young mode type result code
    public static final int    VERIFY_UN_SUPPORT_MINORS_MODE_TYPE    = -1;
    // Result code error
    public static final int    VERIFY_CODE_ERROR                     = -2;

    public static final int    RESULT_SUCCEEDED                      = 100;
    public static final int    RESULT_FAILED                         = 101;
    public static final int    RESULT_ERROR                          = 102;
    public static final int    RESULT_HELP                           = 103;
    public static final int    RESULT_UN_ERROR                       = -100;


    /**
     * Maps age range codes 1 to 5 to five consecutive age bands, from under 3 up to 16–18. A value
     * of 0, a negative value or anything above 5 returns the unknown label.
     */
    public static String ageRangeText(int ageRange){
        switch (ageRange){
            default:return "未知";
            case 1:return "不满3周岁";
            case 2:return "3周岁以上不满8周岁";
            case 3:return "8周岁以上不满12周岁";
            case 4:return "12周岁以上不满16周岁";
            case 5:return "16周岁以上不满18周岁";
        }
    }

    /**
     * Matches one bit value at a time (1 password or pattern, 2 fingerprint, 4 face, 8 iris), so a
     * combined mask is not split: 3 falls to the default, which prints it as hex, giving the
     * unknown-type label with 0x3.
     */
    public static String authTypeText(int type){
        switch (type){
            default:
                return "未知类型(0x"+Integer.toHexString(type)+")";
            case 1:
                return "密码/图案";
            case 2:
                return "指纹";
            case 4:
                return "人脸";
            case 8:
                return "虹膜";
        }
    }

    /**
     * Labels only the four RESULT_ codes 100 to 103. RESULT_UN_ERROR and any other value fall to
     * the default, which embeds the raw number, e.g. -100.
     */
    public static String resultCodeText(int resultCode){
        switch (resultCode){
            default:return "未知结果("+resultCode+")";
            case RESULT_SUCCEEDED:return "密码验证成功";
            case RESULT_FAILED:return "密码验证失败";
            case RESULT_ERROR:return "密码验证错误";
            case RESULT_HELP:return "帮助信息（如传感器脏污）";
        }
    }
}
