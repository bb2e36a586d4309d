package com.tech.bbs.utils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Rules that depend on the user's country.
 */
public class CountryUtil {
    /**
     * EU and EEA countries and the UK, where device identifiers are personal data the app does
     * not read.
     */
    private static final Set<String> PROTECTED = new HashSet<>(Arrays.asList(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT",
            "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO",
            "GB"));

    public static boolean userInfoCanNotRead() {
        return PROTECTED.contains(Locale.getDefault().getCountry().toUpperCase(Locale.US));
    }
}
