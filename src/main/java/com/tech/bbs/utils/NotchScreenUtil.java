/*
 * Measures a screen cutout (notch) and lets windows draw into it. getNotchSize prefers
 * cutModeHeight, which updateCutModeHeight caches from the platform DisplayCutout on API 28 and
 * above. Otherwise it picks a brand from Build.BRAND and asks that vendor: through reflection on
 * vendor classes, a system feature flag, or a secure setting. openNotchSupport sets the
 * short-edges cutout mode on API 28 and above, and below that adds a vendor window flag through
 * reflection. Every reflective or settings failure is swallowed and becomes 0 or false. The cache
 * is one static field shared by all activities, so the last update wins.
 */
package com.tech.bbs.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.Display;
import android.view.Surface;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.taldavex.magina.autolayout.AutoLayout;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Locale;

public final class NotchScreenUtil {

    /**
     * The flag added through addHwFlags in setHuaweiActivityFull.
     */
    private static final int FLAG_NOTCH_SUPPORT = 0x00010000;

    /**
     * Secure-settings key read by isHuaweiNotchClose. A value of 1 makes that vendor path report
     * no notch.
     */
    private static final String DISPLAY_NOTCH_STATUS = "display_notch_status";

    /**
     * Argument passed to isFeatureSupport in hasNotchInScreenAtVivo.
     */
    private static final int NOTCH_IN_SCREEN_VOIO = 0x00000020;//是否有凹槽
    private static final int ROUNDED_IN_SCREEN_VOIO = 0x00000008;//是否有圆角

    /**
     * Codes returned by getDeviceBrand; 0 means no brand matched.
     */
    private static final int DEVICE_BRAND_HUAWEI=1;
    private static final int DEVICE_BRAND_OPPO=2;
    private static final int DEVICE_BRAND_VIVO=3;

    /**
     * Cutout height read by updateCutModeHeight, 0 until then.
     */
    private static int cutModeHeight = 0;




    /**
     * 在华为设备上，需要解决刘海屏问题
     *
     * @param activity Activity
     */
    public static void dealHuaweiNotch(Activity activity) {
        dealHuaweiNotch(activity, activity.getWindow());
    }


    /**
     * 在华为设备上，需要解决刘海屏问题
     *
     * @param context Context
     * @param window  Window
     */
    public static void dealHuaweiNotch(Context context, Window window) {
        //1.在华为设备上，并且有凹槽
        if (!hasNotchInScreenAtHuawei(context)) {
            return;
        }

        //2.设置中隐藏了凹槽时不处理
        if (isHuaweiNotchClose(context)) {
            return;
        }
        // Reached only when the device reports a notch and the setting does not hide it.
        setHuaweiActivityFull(window);
    }

    /**
     * Converts dp to pixels with the display density, then truncates, e.g. 32 dp at density 3
     * gives 96.
     */
    private static int dp2px(Context context, int dp) {

        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Picks the safe inset on the edge that is currently physically on top: top at rotation 0,
     * left at 90, bottom at 180, right at 270. Returns 0 below API 28, for a null activity, or on
     * any exception. With no cutout, getDisplayCutout returns null, and the resulting exception is
     * caught, giving 0.
     */
    private static int getCutModeHeight(Activity activity) {
        if (null == activity) {
            return 0;
        }
        try {
            int currentVersion = Build.VERSION.SDK_INT;
            if (currentVersion >= Build.VERSION_CODES.P) {
                WindowInsets windowInsets = activity.getWindow().getDecorView().getRootWindowInsets();
                // Insets are null until the decor view is attached to a window.
                if (null == windowInsets) {
                    return 0;
                }
                Display display = activity.getWindowManager().getDefaultDisplay();
                int rotation = display.getRotation();
                int statusBarHeight = 0;
                if (Surface.ROTATION_0 == rotation) {
                    statusBarHeight = windowInsets.getDisplayCutout().getSafeInsetTop();
                } else if (Surface.ROTATION_90 == rotation) {
                    statusBarHeight = windowInsets.getDisplayCutout().getSafeInsetLeft();
                } else if (Surface.ROTATION_180 == rotation) {
                    statusBarHeight = windowInsets.getDisplayCutout().getSafeInsetBottom();
                } else if (Surface.ROTATION_270 == rotation) {
                    statusBarHeight = windowInsets.getDisplayCutout().getSafeInsetRight();
                }
                return statusBarHeight;
            }
        } catch (Exception ignore) {
        }
        return 0;
    }

    @SuppressLint("DefaultLocale")
    private static int getDeviceBrand() {
        String brand = android.os.Build.BRAND.trim().toUpperCase();
        // The first brand check is tested first, so it wins over the others.
        if (isHuaweiDevice()) {
            return DEVICE_BRAND_HUAWEI;
        }
        if (brand.contains("OPPO")) {
            return DEVICE_BRAND_OPPO;
        }
        if (brand.contains("VIVO")) {
            return DEVICE_BRAND_VIVO;
        }
        return 0;
    }

    /**
     * 获取Notch区域的尺寸
     *
     * @param context
     * @return 尺寸
     */
    public static int getNotchSize(Context context) {
        // A cutout height read by updateCutModeHeight wins; otherwise the vendor size is used.
        if (cutModeHeight > 0) {
            return cutModeHeight;
        }
        // Reached only when no cached cutout height is set.
        switch (getDeviceBrand()) {
            case DEVICE_BRAND_HUAWEI:
                return getNotchSizeAtHuawei(context);
            case DEVICE_BRAND_OPPO:
                return getNotchSizeAtOppo(context);
            case DEVICE_BRAND_VIVO:
                return getNotchSizeAtVivo(context);
            default:
                return 0;
        }
    }

    public static int getNotchSizeAtHuawei(Context context) {
        //1.在华为设备上，并且有凹槽
        if (!hasNotchInScreenAtHuawei(context)) {
            return 0;
        }

        //2.设置中隐藏了凹槽时不处理
        if (isHuaweiNotchClose(context)) {
            return 0;
        }
        //3.classLoader反射处理Exception
        int notchWidth = 0;
        int notchHeight = 0;
        // Defaults to {0, 0}, which stays in place if loading or invoking the vendor class fails.
        int[] ret = new int[]{notchWidth, notchHeight};
        try {
            Class HwNotchSizeUtil = context.getClassLoader()
                    .loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method getNotchSize = HwNotchSizeUtil.getMethod("getNotchSize");
            ret = (int[]) getNotchSize.invoke(HwNotchSizeUtil);
        } catch (Exception e) {

        }
        // Element 1 of the array returned by the vendor method is used as the size.
        return ret[1];
    }

    private static int getNotchSizeAtOppo(Context context) {
        if (hasNotchInScreenAtOppo(context)) {
            // A fixed 80 with no density conversion, unlike the next branch, which converts 32 dp.
            return 80;
        }
        return 0;
    }

    private static int getNotchSizeAtVivo(Context context) {
        if (hasNotchInScreenAtVivo(context)) {
            return dp2px(context, 32);
        }
        return 0;
    }

    public static int getNotchUnitSize(Context context) {
        // Pixels over AutoLayout's scale (pixels per design unit), truncated: 100 px at a scale of 3
        // gives 33.
        return (int) (getNotchSize(context) / AutoLayout.getScale());
    }

    /**
     * 是否有刘海
     *
     * @param context
     * @return
     */
    public static boolean hasNotch(Context context) {
        // True for any positive size, whether it comes from the cache or from a vendor branch.
        return getNotchSize(context) > 0;
    }

    /**
     * False unless the brand matches and the reflective call returns true; a missing class or
     * method also gives false. The Class object is passed as the receiver, which is ignored for a
     * static method.
     */
    private static boolean hasNotchInScreenAtHuawei(Context context) {
        if (!isHuaweiDevice()) {
            return false;
        }
        boolean ret = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (Exception e) {
        }
        return ret;
    }

    private static boolean hasNotchInScreenAtOppo(Context context) {
        // A plain package-manager feature query, with no reflection.
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    /**
     * There is no brand check here; getDeviceBrand has already chosen this branch.
     */
    private static boolean hasNotchInScreenAtVivo(Context context) {
        boolean ret = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class FtFeature = classLoader.loadClass("android.util.FtFeature");
            Method get = FtFeature.getMethod("isFeatureSupport", int.class);
            ret = (boolean) get.invoke(FtFeature, NOTCH_IN_SCREEN_VOIO);
        } catch (Exception e) {
        }
        return ret;
    }

    private static boolean isHuaweiDevice() {
        // Locale.ENGLISH makes the upper-casing independent of the device locale. Either of the
        // two substrings counts as a match.
        String brand = android.os.Build.BRAND.trim().toUpperCase(Locale.ENGLISH);
        return brand.contains("HUAWEI") || brand.contains("HONOR");
    }

    /**
     * A missing setting reads as 0 and an exception leaves 0, so both count as not hidden.
     */
    private static boolean isHuaweiNotchClose(Context context) {
        int flag = 0;
        try {
            flag = Settings.Secure.getInt(context.getContentResolver(),
                    DISPLAY_NOTCH_STATUS, 0);
        } catch (Exception ignore) {

        }
        return flag == 1;

    }

    /**
     * 让页面延伸到刘海区域
     *
     * @param activity
     */
    public static void openNotchSupport(Activity activity) {
        if (activity != null) {
            openNotchSupport(activity.getWindow());
        }
    }

    /**
     * 让页面延伸到刘海区域
     *
     * @param window
     */
    public static void openNotchSupport(Window window) {
        if (window == null) {
            return;
        }
        // Below API 28 only the vendor path is tried. On other brands it returns at its first
        // check and changes nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            // The edited params take effect only once they are set back on the window.
            window.setAttributes(lp);
        } else {
            dealHuaweiNotch(window.getContext(), window);
        }
    }

    /**
     * Wraps the window's LayoutParams in the vendor LayoutParamsEx and adds FLAG_NOTCH_SUPPORT. If
     * the class is missing or any step fails, nothing happens.
     */
    private static void setHuaweiActivityFull(Window window) {
        try {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            Class layoutParamsExClass = Class.forName("com.huawei.android.view.LayoutParamsEx");
            Constructor constructor = layoutParamsExClass.getConstructor(WindowManager.LayoutParams.class);
            Object layoutParamsEx = constructor.newInstance(layoutParams);
            Method method = layoutParamsExClass.getMethod("addHwFlags", int.class);
            method.invoke(layoutParamsEx, FLAG_NOTCH_SUPPORT);
        } catch (Exception e) {
        }
    }

    /**
     * 更新全面屏高度
     *
     * @param activity
     */
    public static void updateCutModeHeight(Activity activity) {
        // Overwrites the cache in every case. A 0 result, for example before attachment, sends
        // getNotchSize back to the vendor path.
        cutModeHeight = getCutModeHeight(activity);
    }
}
