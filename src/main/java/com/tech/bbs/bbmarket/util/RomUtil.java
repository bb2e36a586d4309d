/*
 * Identifies the device vendor by matching fixed lowercase names against the manufacturer or
 * brand; some checks accept several names, e.g. the Oppo check also accepts OnePlus and Realme.
 */
package com.tech.bbs.bbmarket.util;

import android.os.Build;

/**
 * 根据厂商/品牌判断当前 ROM
 */
public class RomUtil {

    public static boolean isHuaweiRom() {
        return is("huawei");
    }

    public static boolean isHonorRom() {
        return is("honor");
    }

    public static boolean isOppoRom() {
        return is("oppo") || is("oneplus") || is("realme");
    }

    public static boolean isVivoRom() {
        return is("vivo");
    }

    public static boolean isXiaomiRom() {
        return is("xiaomi") || is("redmi");
    }

    private static boolean is(String name) {
        // Calling equalsIgnoreCase on the literal makes a null Build field give false instead of
        // throwing.
        return name.equalsIgnoreCase(Build.MANUFACTURER) || name.equalsIgnoreCase(Build.BRAND);
    }
}
