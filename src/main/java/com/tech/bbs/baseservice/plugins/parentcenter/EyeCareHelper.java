/*
 * Static eye-care operations that take the calling IPcSetting as an explicit _this argument. As
 * shown, isShowEyeCareModel reports false and the other methods return without any effect.
 */
package com.tech.bbs.baseservice.plugins.parentcenter;

public final class EyeCareHelper {

    public static void showEyeCareModel(IPcSetting _this, String from) {}

    public static boolean isShowEyeCareModel(IPcSetting _this) {
        return false;
    }

    public static void hideEyeCareModel(IPcSetting _this) {}

    public static void resetEyeCareModel(IPcSetting _this) {}
}
