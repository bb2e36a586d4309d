/*
 * Decides whether the country of the device locale is one of a fixed set of 32 two-letter codes,
 * which sets whether the CMP (UMP) prompt applies. isCmpSupported lower-cases the country of the
 * primary locale and looks it up in COUNTRY_NAMES. The answer is cached in cachedCmpSupport, so
 * later locale changes are not seen in the same process.
 */
package com.quanevan.helper;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tech.android.base.ModuleManager;
import com.tech.bbs.base.proxy.LogUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CmpSupportChecker {

    /**
     * Keys are lower-case codes matching what getCountryCode returns; only whether a key maps to a
     * non-empty name decides the result, and the names are used only for logging.
     */
    private static final Map<String, String> COUNTRY_NAMES = new HashMap<>();

    static {
        COUNTRY_NAMES.put("be", "Belgium");
        COUNTRY_NAMES.put("bg", "Bulgaria");
        COUNTRY_NAMES.put("cz", "Czechia");
        COUNTRY_NAMES.put("dk", "Denmark");
        COUNTRY_NAMES.put("de", "Germany");
        COUNTRY_NAMES.put("ee", "Estonia");
        COUNTRY_NAMES.put("ie", "Ireland");
        COUNTRY_NAMES.put("gr", "Greece");
        COUNTRY_NAMES.put("es", "Spain");
        COUNTRY_NAMES.put("fr", "France");
        COUNTRY_NAMES.put("hr", "Croatia");
        COUNTRY_NAMES.put("is", "Iceland");
        COUNTRY_NAMES.put("it", "Italy");
        COUNTRY_NAMES.put("cy", "Cyprus");
        COUNTRY_NAMES.put("lv", "Latvia");
        COUNTRY_NAMES.put("li", "Liechtenstein");
        COUNTRY_NAMES.put("lt", "Lithuania");
        COUNTRY_NAMES.put("lu", "Luxembourg");
        COUNTRY_NAMES.put("hu", "Humanity");
        COUNTRY_NAMES.put("mt", "Malta");
        COUNTRY_NAMES.put("nl", "Netherlands");
        COUNTRY_NAMES.put("no", "Norway");
        COUNTRY_NAMES.put("at", "Austria");
        COUNTRY_NAMES.put("pl", "Poland");
        COUNTRY_NAMES.put("pt", "Portugal");
        COUNTRY_NAMES.put("ro", "Romania");
        COUNTRY_NAMES.put("sk", "Slovakia");
        COUNTRY_NAMES.put("si", "Slovenia");
        COUNTRY_NAMES.put("fi", "Finland");
        COUNTRY_NAMES.put("se", "Sweden");
        COUNTRY_NAMES.put("ch", "Switzerland");
        COUNTRY_NAMES.put("gb", "United Kingdom");
    }

    /**
     * CMP开关缓存
     */
    private static Boolean cachedCmpSupport = null;

    /**
     * 判断当前设备所在的国家是否支持CMP SDK 弹窗(UMP)。
     */
    public static boolean isCmpSupported() {
        // cachedCmpSupport is a boxed Boolean, so null means the answer has not been computed yet.
        if (cachedCmpSupport != null) {
            return cachedCmpSupport;
        }

        String country = getCountryCode();
        // Example: locale de_DE gives "de", which maps to a name, so the result is true; a locale
        // with no country gives an empty code with no entry, so the result is false.
        boolean isSupport = !TextUtils.isEmpty(COUNTRY_NAMES.get(country));
        cachedCmpSupport = isSupport;

        return isSupport;
    }

    @NonNull
    private static String getCountryCode() {
        // From API 24 on, the first entry of the locale list is used; older versions read the
        // single locale field instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Locale locale = ModuleManager.getAppContext().getResources().getConfiguration().getLocales().get(0);
            LogUtil.d("UmpManager", "获取locale = %s", locale);
            return locale.getCountry().toLowerCase();
        } else {
            Locale locale = ModuleManager.getAppContext().getResources().getConfiguration().locale;
            LogUtil.d("UmpManager", "获取locale = %s", locale);
            return locale.getCountry().toLowerCase();
        }
    }

    public static void logCountryInfo() {
        LogUtil.d("UmpManager", "当前支持的国家列表 = %s", COUNTRY_NAMES);
        LogUtil.d("UmpManager", "当前城市是否支持CMP = %s", isCmpSupported());
    }
}
