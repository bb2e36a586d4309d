package com.ralbetec.jalnoren.baseservice.utils;

import android.text.TextUtils;

public class LanguageUtil {

    private static String mDefaultLanguage;

    /**
     * 获取设备上的语言
     *
     * @return 语言
     */
    public static String getAndroidLanguage() {
        return com.ralbetec.jalnoren.utils.LanguageUtil.getAndroidLanguage();
    }

    /**
     * Maps the code "in" to "id". Every other value, including null, is returned unchanged.
     */
    private static String getJalnorenLanguage(String language) {
        if (TextUtils.equals(language, "in")) {
            language = "id";
        }
        return language;
    }

    /**
     * Only "en", "zh" or "zht" are kept. Anything else, including null before setDefaultLanguage
     * runs, falls back to "en".
     */
    private static String getDefaultLanguage() {
        if (TextUtils.equals(mDefaultLanguage, Language.EN)
                || TextUtils.equals(mDefaultLanguage, Language.ZH)
                || TextUtils.equals(mDefaultLanguage, Language.ZHT)) {
            return mDefaultLanguage;
        }
        return Language.EN;
    }

    /**
     * 按语言编号获取所属语言组
     *
     * @return 语言组
     */
    public static String getLangGroup() {
        // Ids 2–6, 7–10 and 11–14 give the first three groups, so id 8 gives the second group.
        // Every other id, such as 0, 1 or anything from 15 up, gives the last group.
        int langId = getLanguageInt();
        if (langId > 1 && langId < 15) {
            if (langId <= 6) {
                return "繁体_英语_日语_法语";
            }
            if (langId <= 10) {
                return "俄语_韩语_阿语_葡语";
            }
            if (langId <= 14) {
                return "西语_越南语_印度语_印尼语";
            }
            return "";
        } else {
            return "泰语_简体";
        }
    }

    public static String getLanguage() {
        return com.ralbetec.jalnoren.utils.LanguageUtil.getLanguage();
    }

    /**
     * 获取可以显示中文信息的语言
     *
     * @return 语言
     */
    public static String getLanguageChinese() {
        return com.ralbetec.jalnoren.utils.LanguageUtil.getLanguageChinese();
    }

    public static int getLanguageInt() {
        return com.ralbetec.jalnoren.utils.LanguageUtil.getLanguageInt();
    }

    /**
     * 设置默认语言
     *
     * @param defaultLanguage 语言
     */
    public static void setDefaultLanguage(String defaultLanguage) {
        // The local copy only feeds getDefaultLanguage. The call below passes the same value to
        // the shared utility as well.
        mDefaultLanguage = defaultLanguage;
        com.ralbetec.jalnoren.utils.LanguageUtil.setDefaultLanguage(defaultLanguage);
    }

    private interface Language {
        String DEFAULT = "default";
        String ZH = "zh";//中文简体
        String ZHT = "zht";//中文繁体
        String EN = "en";//英语
        String JA = "ja";//日语
        String DE = "de";//德语
        String ES = "es";//西班牙语
        String FR = "fr";//法语
        String PT = "pt";//葡萄牙语
        String RU = "ru";//俄语
        String VI = "vi";//越南语
        String IT = "it";//意大利语
        String AR = "ar";//阿拉伯语
        String KO = "ko";//韩语
        String TH = "th";//泰语
        String TR = "tr";//土语
        String HI = "hi";//印度语
        String MS = "ms";//马来语
        String PL = "pl";//波兰语
        /**
         * Android系统返回的印尼语代码
         */
        String IN = "in";
        /**
         * 苹果系统的印尼语代码，与正常的ISO标准一致
         */
        String IN_IOS = "id";
    }
}
