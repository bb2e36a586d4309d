package com.tech.bbs.utils;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Locale;

public class LanguageUtil {

    private static String mDefaultLanguage;
    /**
     * Language the app was set to; "default" (or none) follows the device.
     */
    private static String mAppLanguage = Language.DEFAULT;
    private static volatile String mLanguage;
    /**
     * Language numbers in order, from 1: the groups of getLangGroup follow this order.
     */
    private static final String[] LANGUAGE_IDS = {Language.ZH, Language.ZHT, Language.EN, Language.JA,
            Language.FR, Language.DE, Language.RU, Language.KO, Language.AR, Language.PT, Language.ES,
            Language.VI, Language.HI, Language.IN_IOS, Language.TH, Language.IT, Language.TR, Language.MS,
            Language.PL};
    private static final String[] LANGUAGE_NAMES_ZH = {"简体中文", "繁体中文", "英语", "日语", "法语", "德语",
            "俄语", "韩语", "阿拉伯语", "葡萄牙语", "西班牙语", "越南语", "印度语", "印尼语", "泰语", "意大利语",
            "土耳其语", "马来语", "波兰语"};

    /**
     * 获取设备上的语言
     *
     * @return 语言
     */
    public static String getAndroidLanguage() {
        Locale locale;
        Configuration configuration = Resources.getSystem().getConfiguration();
        if (configuration.getLocales().isEmpty()) {
            locale = Locale.getDefault();
        } else {
            locale = configuration.getLocales().get(0);
        }
        String language = locale.getLanguage();
        if (TextUtils.equals(language, Language.ZH)) {
            String script = locale.getScript();
            String country = locale.getCountry();
            if ("Hant".equals(script) || "TW".equals(country) || "HK".equals(country) || "MO".equals(country)) {
                return Language.ZHT;
            }
        }
        return getJalnorenLanguage(language);
    }

    /**
     * Reads the language again, from the app setting or else the device.
     */
    public static void refreshLanguage() {
        String language;
        if (TextUtils.isEmpty(mAppLanguage) || TextUtils.equals(mAppLanguage, Language.DEFAULT)) {
            language = getAndroidLanguage();
        } else {
            language = getJalnorenLanguage(mAppLanguage);
        }
        mLanguage = TextUtils.isEmpty(language) ? getDefaultLanguage() : language;
    }

    /**
     * Sets the app's language; "default" follows the device.
     */
    public static void setAppLanguage(String language) {
        mAppLanguage = language;
        refreshLanguage();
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
        if (mLanguage == null) {
            refreshLanguage();
        }
        return mLanguage;
    }

    /**
     * 获取可以显示中文信息的语言
     *
     * @return 语言
     */
    public static String getLanguageChinese() {
        int id = getLanguageInt();
        return id > 0 ? LANGUAGE_NAMES_ZH[id - 1] : LANGUAGE_NAMES_ZH[2];
    }

    /**
     * The number of the current language, from 1; 0 for a language without one.
     */
    public static int getLanguageInt() {
        String language = getLanguage();
        for (int i = 0; i < LANGUAGE_IDS.length; i++) {
            if (TextUtils.equals(LANGUAGE_IDS[i], language)) {
                return i + 1;
            }
        }
        return 0;
    }

    /**
     * 设置默认语言
     *
     * @param defaultLanguage 语言
     */
    public static void setDefaultLanguage(String defaultLanguage) {
        // Used when neither the app setting nor the device gives a language.
        mDefaultLanguage = defaultLanguage;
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
