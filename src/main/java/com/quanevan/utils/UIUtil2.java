/*
 * Static helpers built on the App singleton: resource and unit lookups, device and network
 * classification, main-thread dispatch, activity starts, and splash or background views. Many
 * methods reach resources and system services through App.getInstance(), so the application must
 * exist before they are called. The network methods form a chain: getNetworkCategory calls
 * getNetworkType2, which checks connectivity, then isFastMobileNetwork, the preferred-APN row and
 * the APN name to pick a code. Device tiering uses static caches: getPhoneLevel and
 * getRunningPhoneLevel each compute once and keep the result, and isLowEndDevice combines the two.
 * Thread-sensitive work goes through runOnUiThread, which runs inline on the main thread and
 * otherwise posts to App.mainHandler.
 */
package com.quanevan.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quanevan.R;
import com.quanevan.app.App;
import com.quanevan.plugins.facade.SplashLoadingFacade;
import com.quanevan.widgets.BBVideoView;
import com.taldavex.magina.autolayout.AutoLayout;
import com.taldavex.magina.autolayout.util.LegacyAutoLayout;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.utils.ApkUtil;
import com.tech.bbs.utils.BBDeviceUtil;
import com.tech.bbs.utils.BitmapUtil;
import com.tech.bbs.utils.CountryUtil;
import com.tech.bbs.utils.LanguageUtil;
import com.tech.bbs.utils.NotchScreenUtil;
import com.tech.bbs.utils.PermissionUtil;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.UUID;

public class UIUtil2 {
    public static final String TAG = "UIUtil";
    /**
     * APN prefixes matched by getNetworkType2. The CT pair is checked against the preferred-APN
     * user column. The rest are compared with the active network's lower-cased extra info.
     */
    public static final String CT_WAP = "ctwap";
    public static final String CT_NET = "ctnet";
    public static final String CM_WAP = "cmwap";
    public static final String CM_NET = "cmnet";
    public static final String NET_3G = "3gnet";
    public static final String WAP_3G = "3gwap";
    public static final String UNI_WAP = "uniwap";
    public static final String UNI_NET = "uninet";
    /**
     * Result codes of getNetworkType2 for mobile data. Each fast/slow pair differs by APN, and
     * getNetworkCategory folds them into coarse categories.
     */
    public static final int NET_TYPE_5 = 5;
    public static final int NET_TYPE_6 = 6;
    public static final int NET_TYPE_7 = 7;
    public static final int NET_TYPE_8 = 8;
    public static final int NET_TYPE_9 = 9;
    public static final int NET_TYPE_10 = 10;
    public static final int NET_TYPE_11 = 11;
    public static final int NET_TYPE_12 = 12;
    public static final int NET_TYPE_13 = 13;
    public static final int NET_TYPE_14 = 14;
    public static final int NET_TYPE_15 = 15;
    public static final int NET_TYPE_16 = 16;
    public static final int NET_TYPE_17 = 17;
    /**
     * NET_NONE means no available active network and NET_WIFI is the Wi-Fi result; neither
     * overlaps the mobile codes 5 to 17.
     */
    public static final int NET_NONE = 0X00;
    public static final int NET_WIFI = 0X04;
    public static final Uri PREFERRED_APN_URI = Uri.parse("content://telephony/carriers/preferapn");
    /**
     * Sentinel meaning cachedTotalMemory has not been read yet; real totals are positive byte
     * counts.
     */
    private static final long NO_VALUE = -1;
    private static long cachedTotalMemory = NO_VALUE;
    /**
     * Zero means not computed. Real levels are 9 to 13, so any stored value is returned directly
     * on later calls.
     */
    private static int cachedRunningPhoneLevel = 0;
    private static int cachedPhoneLevel = 0;

    /**
     * Resources.getIdentifier returns 0 when no resource of that type and name exists in the app
     * package, so callers get 0 rather than an exception.
     */
    public static int getResourceId(String resType, String resName) {
        return getResources2().getIdentifier(resName, resType, App.getInstance().getPackageName());
    }

    /**
     * Decodes through BitmapUtil and wraps the bitmap, so the result is a BitmapDrawable whatever
     * drawable type the resource defines, unlike getDrawable.
     */
    private static Drawable getResourceDrawable(int resId) {
        Bitmap icon = BitmapUtil.getBitmapFromResId(App.getInstance(), resId);
        return new BitmapDrawable(getResources2(), icon);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(App.getInstance(), resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(App.getInstance(), resId);
    }

    /**
     * Adding 0.5 before the int cast rounds positive results half up: 100 px at density 2.75 is
     * 36.36, plus 0.5, truncated to 36.
     */
    public static int pxToDp(int px) {
        float density = getResources2().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }

    public static int dpToPx(int dp) {
        float density = getResources2().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Uses scaledDensity, so the user's font-size setting affects the result; 14 sp at 3.0 gives
     * 42.5, truncated to 42.
     */
    public static int spToPx(float spValues) {
        float fontScale = getResources2().getDisplayMetrics().scaledDensity;
        return (int) (spValues * fontScale + 0.5f);
    }

    /**
     * Calls TelephonyManager.getImei(int) by reflection with the slot index. Any failure, such as
     * a missing method or a refused permission, yields an empty string; a null result from the
     * call is returned as is.
     */
    public static String getImei(int index) {
        String imei = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) App.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
            Class<?> telephonyManagerClass = telephonyManager.getClass();
            Method getImei = telephonyManagerClass.getMethod("getImei", int.class);
            imei = (String) getImei.invoke(telephonyManager, index);
        } catch (Exception e) {
            return "";
        }
        return imei;
    }

    /**
     * International builds get the fixed string "a1" instead of a device value. getAndroidIdMod
     * works on the last four characters of whatever this returns.
     */
    public static String getDeviceIdentifier() {
        if (ApkUtil.isInternationalApp()) {
            return "a1";
        } else {
            return Settings.System.getString(App.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        }
    }

    /**
     * 获取当前网络类型
     */
    public static int getNetworkType2(Context context) {
        // Starts as NET_NONE. Each branch below overwrites it, and any exception maps it to
        // NET_TYPE_17.
        int netType = NET_NONE;

        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = cm.getActiveNetworkInfo();
            if (network != null && network.isAvailable()) {
                int nType = network.getType();
                if (nType == ConnectivityManager.TYPE_WIFI) {
                    netType = NET_WIFI;
                } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                    // Read once up front, so every mobile branch, including the early returns
                    // below, chooses fast or slow from the same reading.
                    boolean fastMobile = isFastMobileNetwork(context);
                    // The preferred APN row is checked first. A user value starting with the ctwap
                    // or ctnet prefix decides the result on its own, and the cursor is closed
                    // before each early return.
                    Cursor c = context.getContentResolver().query(PREFERRED_APN_URI,
                            null, null, null, null);
                    if (c != null) {
                        int userIndex = c.getColumnIndex("user");
                        // A missing user column gives index -1, and an empty cursor fails
                        // moveToFirst; both cases fall through to the APN-name check.
                        if (userIndex >= 0 && c.moveToFirst()) {
                            final String user = c.getString(userIndex);
                            if (!TextUtils.isEmpty(user)) {
                                if (user.startsWith(CT_WAP)) {
                                    c.close();
                                    if (fastMobile) {
                                        return NET_TYPE_5;
                                    } else {
                                        return NET_TYPE_7;
                                    }
                                } else if (user.startsWith(CT_NET)) {
                                    c.close();
                                    if (fastMobile) {
                                        return NET_TYPE_6;
                                    } else {
                                        return NET_TYPE_8;
                                    }
                                }
                            }
                        }
                        c.close();
                    }

                    // Without a deciding APN user, the extra info is lower-cased and matched
                    // exactly. For example, "CMNET" becomes "cmnet", which gives apnType 1, then
                    // NET_TYPE_10 when fast or NET_TYPE_12 when slow.
                    String netMode = network.getExtraInfo();
                    if (netMode != null) {
                        // 通过apn名称判断网络类型
                        netMode = netMode.toLowerCase(Locale.ENGLISH);
                        // Intermediate code only. It stays -1 for any unmatched name, which ends
                        // at NET_TYPE_17. Codes 2 and 3 share one result pair, as do 4 and 5.
                        int apnType = -1;
                        switch (netMode) {
                            case UNI_WAP:
                                //  联通wap
                                apnType = 5;
                                break;
                            case CM_WAP:
                                //  移动wap
                                apnType = 0;
                                break;
                            case CM_NET:
                                //  移动net
                                apnType = 1;
                                break;
                            case NET_3G:
                                apnType = 2;
                                break;
                            case UNI_NET:
                                //  联通net
                                apnType = 3;
                                break;
                            case WAP_3G:
                                apnType = 4;
                                break;
                        }
                        if (apnType == 0) {
                            if (fastMobile) {
                                netType = NET_TYPE_9;
                            } else {
                                netType = NET_TYPE_11;
                            }
                        } else if (apnType == 1) {
                            if (fastMobile) {
                                netType = NET_TYPE_10;
                            } else {
                                netType = NET_TYPE_12;
                            }
                        } else if (apnType == 2 || apnType == 3) {
                            if (fastMobile) {
                                netType = NET_TYPE_14;
                            } else {
                                netType = NET_TYPE_16;
                            }
                        } else if (apnType == 4 || apnType == 5) {

                            if (fastMobile) {
                                netType = NET_TYPE_13;
                            } else {
                                netType = NET_TYPE_15;
                            }
                        } else {
                            netType = NET_TYPE_17;
                        }
                    } else {
                        // With no APN name to match, the catch-all NET_TYPE_17 is reported. The
                        // same code is used for networks that are neither Wi-Fi nor mobile, and
                        // for exceptions.
                        netType = NET_TYPE_17;
                    }
                } else {
                    netType = NET_TYPE_17;
                }
            } else {
                netType = NET_NONE;
            }

        } catch (Exception e) {
            netType = NET_TYPE_17;
            e.printStackTrace();
        }
        return netType;
    }

    /**
     * 判断手机是否连接了快速网络
     */
    @SuppressLint("MissingPermission")
    private static boolean isFastMobileNetwork(Context context) {
        // Classifies by the radio technology the telephony service reports. The listed 3G-class
        // and LTE types count as fast. 2G-class types, unknown, and any value not listed here
        // count as slow.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        switch (telephonyManager.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return false;
            case TelephonyManager.NETWORK_TYPE_CDMA:
                return false;
            case TelephonyManager.NETWORK_TYPE_EDGE:
                return false;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                return true;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                return true;
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return false;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                return true;
            case TelephonyManager.NETWORK_TYPE_HSPA:
                return true;
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                return true;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return true;
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return true;
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                return true;
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return true;
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return false;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return true;
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                return false;
            default:
                return false;
        }
    }

    /**
     * Source-only annotation used as a holder for level constants. In both level methods a higher
     * number means more memory or heap.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PhoneLevel {
        int LEVEL_9 = 9;
        int LEVEL_10 = 10;
        int LEVEL_11 = 11;
        int LEVEL_12 = 12;
        int LEVEL_13 = 13;
    }

    /**
     * 根据CPU核数、总内存和CPU最大频率获取手机的级别(9-13)，结果缓存
     */
    public static int getPhoneLevel() {
        // Once set, the level never changes for the life of the process, including the level-12
        // fallback after an exception.
        if (cachedPhoneLevel != 0) {
            return cachedPhoneLevel;
        }

        try {
            if (cachedTotalMemory == NO_VALUE) {
                cachedTotalMemory = getTotalMemory(App.getInstance());
            }
            // Checks run in order. Four cores or fewer, under 2.2 GiB, or under 3.2 GiB on a
            // screen that is not large all give level 9. Example: 8 cores, 6 GiB and a phone
            // screen pass those checks, reach the 8-or-more branch, fail the under-5 GiB test and
            // land at level 11.
            int CPUNum = Runtime.getRuntime().availableProcessors();
            if (CPUNum <= 4) {
                cachedPhoneLevel = PhoneLevel.LEVEL_9;
            } else if (cachedTotalMemory < 2.2 * 1024 * 1024 * 1024) {
                cachedPhoneLevel = PhoneLevel.LEVEL_9;
            }else if(!isLargeScreen() && cachedTotalMemory < 3.2 * 1024 * 1024 * 1024) {
                cachedPhoneLevel = PhoneLevel.LEVEL_9;
            } else if (CPUNum < 8) {
                // With 5 to 7 cores, the 7 GiB bound is inclusive, so exactly 7 GiB gives level
                // 10, as does a fast CPU with under 5 GiB. Above 7 GiB both remaining branches
                // give 11, so this branch tops out at 11.
                if (cachedTotalMemory < 5L * 1024 * 1024 * 1024 && BBDeviceUtil.getCPUMaxFreqKHz() < 1.9 * 1000 *1000) {
                    // CPU 最大频率小于 1.9GHz 且内存小于 5G
                    cachedPhoneLevel = PhoneLevel.LEVEL_9;
                } else if (cachedTotalMemory <= 7L * 1024 * 1024 * 1024) {
                    cachedPhoneLevel = PhoneLevel.LEVEL_10;
                } else if (cachedTotalMemory < 9L * 1024 * 1024 * 1024) {
                    cachedPhoneLevel = PhoneLevel.LEVEL_11;
                } else {
                    cachedPhoneLevel = PhoneLevel.LEVEL_11;
                }
            } else {
                // With 8 or more cores the bounds are exclusive and the top tier reaches 13: under
                // 7 GiB gives 11, under 9 GiB gives 12, and anything larger gives 13.
                if (cachedTotalMemory < 5L * 1024 * 1024 * 1024 && BBDeviceUtil.getCPUMaxFreqKHz() < 1.9 * 1000 * 1000) {
                    // CPU 最大频率小于 1.9GHz 且内存小于 5G
                    cachedPhoneLevel = PhoneLevel.LEVEL_9;
                } else if (cachedTotalMemory < 7L * 1024 * 1024 * 1024) {
                    cachedPhoneLevel = PhoneLevel.LEVEL_11;
                } else if (cachedTotalMemory < 9L * 1024 * 1024 * 1024) {
                    cachedPhoneLevel = PhoneLevel.LEVEL_12;
                } else {
                    cachedPhoneLevel = PhoneLevel.LEVEL_13;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // 异常的情况下按 12 级处理
            cachedPhoneLevel = PhoneLevel.LEVEL_12;
        }
        LogUtil.e(TAG, "phoneLevel:" + cachedPhoneLevel);
        return cachedPhoneLevel;
    }

    /**
     * 是否为大屏幕(Pad)
     */
    public static boolean isLargeScreen() {
        // Masks the size bits of screenLayout, so every size at or above LARGE counts as a large
        // screen.
        int screenLayout = App.getInstance().getResources().getConfiguration().screenLayout;
        boolean isPad = (screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        return isPad;
    }

    /**
     * The runnable is posted on the main handler after time milliseconds. Calls do not extend each
     * other: the runnable from an earlier call still clears the flag at its own deadline.
     */
    public static void setFlagTemporarily(int time) {
        App.getInstance().debugLogFlag = true;

        postDelayed(new Runnable() {
            @Override
            public void run() {
                App.getInstance().debugLogFlag = false;
            }
        }, time);
    }



    /**
     * Runs on the main thread via runOnUiThread. When App reports no current activity, the intent
     * is dropped without notice. Exceptions from the start are only printed.
     */
    public static void startActivitySafe(final Intent intent) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (App.getInstance().getCurrentActivity() != null) {
                        App.getInstance().getCurrentActivity().startActivity(intent);
                        App.getInstance().getCurrentActivity().overridePendingTransition(R.anim.fade_in, R.anim.slide_null);
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns MemoryInfo.totalMem, the total device memory in bytes. getPhoneLevel keeps it in
     * cachedTotalMemory.
     */
    public static long getTotalMemory(Context context) {
        //总内存
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(info);
        return info.totalMem;
    }

    /**
     * Strips the package from the top task's activity, so "com.example.ui.HomeActivity" becomes
     * "HomeActivity". A name without a dot is returned whole, since lastIndexOf gives -1. Throws
     * when there is no top activity or the task list is empty.
     */
    public static String getTopActivityName() {
        ActivityManager activityManager = (ActivityManager) App.getInstance().getTopActivity()
                .getSystemService(Context.ACTIVITY_SERVICE);
        String className = activityManager.getRunningTasks(1).get(0).topActivity.getClassName();
        return className.substring(className.lastIndexOf(".") + 1);
    }

    /**
     * The result goes to whichever activity is current when the runnable runs, not necessarily to
     * the caller.
     */
    public static void startActivityForResultSafe(final Intent intent, final int requestCode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (App.getInstance().getCurrentActivity() != null) {
                        App.getInstance().getCurrentActivity().startActivityForResult(intent, requestCode);
                        App.getInstance().getCurrentActivity().overridePendingTransition(R.anim.fade_in, R.anim.slide_null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 在主线程中通过 mainActivity 启动
     *
     * @param intent
     * @param requestCode
     */
    public static void startActivityForResultOnMain(final Intent intent, final int requestCode) {
        // Targets App.mainActivity rather than the current activity, so results arrive there.
        // Exceptions are not caught here.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (App.getInstance().mainActivity != null) {
                    App.getInstance().mainActivity.startActivityForResult(intent, requestCode);
                    App.getInstance().mainActivity.overridePendingTransition(R.anim.fade_in, R.anim.slide_null);
                }
            }
        });
    }

    /**
     * Multiplies by the global AutoLayout scale and truncates: 100 at scale 1.5 gives 150, and 101
     * at 0.5 gives 50.
     */
    public static int scaleByAutoLayout(int widthSize) {
        return (int) (widthSize * AutoLayout.getScale());
    }

    /**
     * Picks the smaller axis ratio, so a design scaled by it fits both dimensions. Example: a 1920
     * by 1080 design on a 2400 by 1080 screen gives scaleX 1.25 and scaleY 1.0, so 1.0 is
     * returned. A zero design size gives an infinite float ratio rather than an exception.
     */
    public static float getScaleFactor(int horizontalDesignedSize, int virtualSize,
                                       int realScreenWidthPx, int realScreenHeightPx) {
        final float scaleX = (float) realScreenWidthPx / (float) horizontalDesignedSize;
        final float scaleY = (float) realScreenHeightPx / (float) virtualSize;
        return scaleX < scaleY ? scaleX : scaleY;
    }

    /**
     * 得到系统版本,例如：6.3
     */
    public static String getOsVersion() {
        // android.os.Build.VERSION.RELEASE
        return Build.VERSION.RELEASE;
    }

    public static String getManufacturer() {
        // android.os.Build.MANUFACTURER
        return Build.MANUFACTURER;
    }

    public static boolean isPortrait() {
        boolean isPortrait = getResources2().getConfiguration().orientation == Configuration
                .ORIENTATION_PORTRAIT;
        return isPortrait;
    }


    public static  void disableForceDark(Window window) {
        if (window == null) {
            return;
        }
        // setForceDarkAllowed exists from API 29, so it is called through ReflectUtil only there.
        // On older releases the method does nothing.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ){
            try {
                ReflectUtil.invokeMethodByTypeNames(
                        window.getDecorView(),
                        "setForceDarkAllowed",
                        new String[] { boolean.class.getSimpleName() },
                        new Object[] { false });

            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    /**
     * Called by App for every created activity.
     */
    public static void setupActivity(Activity activity) {
        applyForceDarkIfNeeded(activity);
    }

    /**
     * Force dark is disabled only for activities whose local class name contains ".jalnoren."; all
     * other activities keep the system default.
     */
    public static void applyForceDarkIfNeeded(Activity activity){
        if(activity ==null){
            return;
        }
        String localName = activity.getLocalClassName();
        if(!TextUtils.isEmpty(localName) && localName.contains(".jalnoren.")){
            disableForceDark(activity.getWindow());  //禁用深色模式
        }
    }

    /**
     * FLAG_SECURE applies only to the window of the activity on top at call time; activities
     * opened later are not covered. A null top activity throws.
     */
    public static void setSecureFlag() {
        Log.i("防止录屏", "防止录屏/截屏");
        Activity activity = App.getInstance().getTopActivity();
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * Clears the flag on whichever activity is on top now, which need not be the one setSecureFlag
     * marked.
     */
    public static void clearSecureFlag() {
        Log.i("防止录屏", "移除防止录屏/截屏操作");
        Activity activity = App.getInstance().getTopActivity();
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    public static String getString2(int id){
        return App.getInstance().getString(id);
    }
    /**
     * An unknown name resolves to id 0, and getString then throws Resources.NotFoundException.
     */
    public static String getStringByName(String name){
        Resources res = getResources2();
        int id = res.getIdentifier(name, "string", App.getInstance().getPackageName());
        return App.getInstance().getString(id);
    }

    /**
     * Compares the calling thread id with App.mainTid. On a match the runnable runs synchronously;
     * otherwise it is posted, so callers cannot rely on it having run, or being deferred, when
     * this returns.
     */
    public static void runOnUiThread(Runnable runnable) {
        if(android.os.Process.myTid() == App.mainTid){
            runnable.run();
        }else {
            App.mainHandler.post(runnable);
        }
    }

    public static void runInMainThread(Runnable runnable) {
        runOnUiThread(runnable);
    }


    public static Resources getResources2() {
        return App.getInstance().getResources();
    }

    /**
     * 获取sd卡的剩余空间
     */
    public static int getExternalStorageAvailableMb() {
        // Available blocks times block size, in MiB. Example: 1,000,000 blocks of 4096 bytes is
        // 4,096,000,000 bytes, or 3906 after integer division. Any exception returns 0, so 0 can
        // mean a failure or a full volume.
        try {
            //sd卡剩余空间
            File sdcardDir = Environment.getExternalStorageDirectory();
            StatFs sf = new StatFs(sdcardDir.getPath());
            long blockSize = sf.getBlockSize();
            long availCount = sf.getAvailableBlocks();
            long availableMb = availCount * blockSize / 1024 / 1024;
            return (int) availableMb;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;

    }

    public static int getLanguageInt() {
        return LanguageUtil.getLanguageInt();
    }

    public static String getLangGroup() {
        return LanguageUtil.getLangGroup();
    }

    public static String getLanguageChinese() {
        return LanguageUtil.getLanguageChinese();
    }

    /**
     * Uses the physical dpi of each axis, then adds 0.2 inch. Example: 1080 by 2340 px at 400 dpi
     * gives 2.7 and 5.85 inches, a diagonal near 6.44, returned as about 6.64. Errors propagate to
     * the caller.
     */
    public static double getScreenInches(Activity activity) throws Exception {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        double x = Math.pow(screenWidth / displayMetrics.xdpi, 2);
        double y = Math.pow(screenHeight / displayMetrics.ydpi, 2);
        double screenInches = Math.sqrt(x + y);
        AppLog.log("inch:" + screenInches);
        screenInches = screenInches + 0.2;
        return screenInches;
    }

    /**
     * Unlike getScreenInches, divides by densityDpi on both axes and adds nothing, so the result
     * can differ. It reads App.mainActivity and returns 0 if any step throws.
     */
    public static float getScreenDiagonal() {
        float screenInches = 0;
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            App.getInstance().mainActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int screenWidth = displayMetrics.widthPixels;
            int screenHeight = displayMetrics.heightPixels;
            double width = Math.pow(screenWidth / (double) displayMetrics.densityDpi, 2);
            double height = Math.pow(screenHeight / (double) displayMetrics.densityDpi, 2);
            screenInches = (float) Math.sqrt(width + height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return screenInches;
    }

    /**
     * The context is cast to Activity, so any other context throws ClassCastException. Example:
     * 1080 px at density 2.625 gives about 411.4 dp.
     */
    public static float getScreenWidthDp(Context context) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels / outMetrics.density;
    }

    /**
     * 判断当前是不是低端机器
     */
    public static boolean isLowEndDevice() {

        // The running level is checked first, so getPhoneLevel is called, and possibly computed
        // and cached, only when the heap-based level is above 9. Platforms below API 24 always
        // count as low end.
        if (getRunningPhoneLevel() <= PhoneLevel.LEVEL_9 || getPhoneLevel() <= PhoneLevel.LEVEL_9 ||
                Build
                        .VERSION.SDK_INT < android.os.Build.VERSION_CODES.N) {
            //低端机
            return true;
        }
        return false;
    }


    /**
     * 根据最大堆内存获取当前运行手机等级(9-13)，结果缓存
     */
    public static int getRunningPhoneLevel() {

        // Buckets Runtime.maxMemory in MiB: under 130 gives 9, under 150 gives 10, under 200 gives
        // 11, under 300 gives 12, otherwise 13. A 256 MiB limit, for example, gives 12. The
        // fallback on exception is 11, and it is cached like any other level.
        if (cachedRunningPhoneLevel != 0) {
            return cachedRunningPhoneLevel;
        }
        try {
            int runnginMem = (int) (Runtime.getRuntime().maxMemory() / (1024 * 1024));
            if (runnginMem < 130) {
                cachedRunningPhoneLevel = PhoneLevel.LEVEL_9;
            } else if (runnginMem < 150) {
                cachedRunningPhoneLevel = PhoneLevel.LEVEL_10;
            } else if (runnginMem < 200) {
                cachedRunningPhoneLevel = PhoneLevel.LEVEL_11;
            } else if (runnginMem < 300) {
                cachedRunningPhoneLevel = PhoneLevel.LEVEL_12;
            } else {
                cachedRunningPhoneLevel = PhoneLevel.LEVEL_13;
            }
        } catch (Exception e) {
            e.printStackTrace();
            cachedRunningPhoneLevel = PhoneLevel.LEVEL_11;
        }
        AppLog.logWithTag(TAG, "runningPhoneLevel:" + cachedRunningPhoneLevel);
        return cachedRunningPhoneLevel;
    }

    /**
     * 延迟执行
     *
     * @param runnable
     * @param delay
     */
    public static void postDelayed(Runnable runnable, int delay) {
        // Always posts, even from the main thread, so the runnable runs no sooner than delay
        // milliseconds later.
        App.mainHandler.postDelayed(runnable, delay);
    }


    /**
     * 获取格式化后的String资源
     *
     * @param id
     */
    public static String getFormattedString(int id, Object... args) {
        // String.format uses the default locale, so numbers in args follow the device setting.
        String string = getResources2().getString(id);
        return String.format(string, args);
    }


    /**
     * The first call generates a random UUID and stores it via SpUtil under "UUID". Later calls
     * return the stored value until that storage is cleared.
     */
    public static String getUuid() {
        String uuid = SpUtil.getString("UUID", "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            SpUtil.putString("UUID", uuid);
        }
        return uuid;
    }

    /**
     * 用Android Id % mod 对用户分组，失败时改用DeviceId
     */
    public static int getAndroidIdMod(int mod){
        // Hex-encodes the last four characters of the identifier and parses the joined digits as a
        // decimal int. Example: "00ab" gives "30306162", parsed as 30306162, then taken modulo
        // mod. An identifier shorter than four characters, or letters a to f in the joined text,
        // throw and switch to the device-id path.
        try {
            String androidId = getDeviceIdentifier();
            int hexInt = Integer.parseInt(toHexString(androidId.substring(androidId.length() - 4)));
            return hexInt % mod;
        }catch (Exception e){
            String device =null;
            // The fallback parses the device id as a decimal long. An empty or non-numeric id
            // throws, which is swallowed, and the method returns 0. A mod of zero throws in both
            // paths and also ends at 0.
            try {
                device = getDeviceId2();
                return (int) (Long.parseLong(device) %mod);
            } catch (Exception e1) {
                //不用弹出失败原因
            }

        }
        return 0;
    }

    /**
     * Appends Integer.toHexString of each char code without padding, so "A1" gives "4131" and a
     * char below 0x10 adds one digit, not two.
     */
    public static String toHexString(String s) {
        String hex = "";
        for (int i = 0; i < s.length(); i++) {
            int ch = (int) s.charAt(i);
            hex = hex + Integer.toHexString(ch);
        }
        return hex;
    }

    /**
     * 根据IMSI前缀返回运营商编号
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getSimOperator(Context context) {
        // Without READ_PHONE_STATE, returns empty before the subscriber id is read. Prefixes 46000
        // and 46002 are both reported as "46000". A null IMSI or an unlisted prefix also gives
        // empty.
        if(!PermissionUtil.hasPermission(Manifest.permission.READ_PHONE_STATE)){
            return "";
        }
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imsi = telephonyManager.getSubscriberId();
        if(imsi != null){
            if(imsi.startsWith("46000") || imsi.startsWith("46002")){
                return "46000";
            }
            else if(imsi.startsWith("46001")){
                return "46001";
            }
            else if(imsi.startsWith("46003")){
                return "46003";
            }
            else if (imsi.startsWith("46020")){
                return "46020";
            }
        }
        return "";
    }

    /**
     * Returns empty when CountryUtil forbids reading user info, when READ_PHONE_STATE is not
     * granted, or on any exception. Otherwise it prefers a non-empty getDeviceId2 result and falls
     * back to getDeviceIdentifier.
     */
    public static String getUserDeviceId() {
        if (CountryUtil.userInfoCanNotRead()) {
            return "";
        }
        try {
            if (App.getInstance().getPackageManager().checkPermission(
                    PermissionUtil.getPermission("READ_PHONE_STATE"),
                    App.getInstance().getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                String deviceId = getDeviceId2();
                String androidId = getDeviceIdentifier();
                if (deviceId != null && !"".equals(deviceId)) {
                    return deviceId;
                }
                return androidId;
            }
            return "";
        } catch (Exception e) {
            Log.e("UIUtil", e.toString());
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDeviceId2() {
        // The telephony device id is returned only for non-international builds that hold
        // READ_PHONE_STATE, run below API 29 and are not large screens; every other case gives
        // empty.
        if (ApkUtil.isInternationalApp()) {
            return "";
        }
        if (PermissionUtil.hasPermission(Manifest.permission.READ_PHONE_STATE)
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !isLargeScreen()) {
            TelephonyManager telephonyManager = (TelephonyManager) App.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
            return telephonyManager.getDeviceId();
        }
        return "";
    }


    /**
     * 获取设备厂商(去掉空格)
     */
    public static String getDeviceBrand() {
        // Only spaces are removed: "Foo Bar" becomes "FooBar".
        return Build.MANUFACTURER.replace(" ", "");
    }

    /**
     * 获取设备型号(去掉空格)
     */
    public static String getDeviceModel() {
        return Build.MODEL.replace(" ", "");
    }

    public static void launchPaoPlugin(Activity activity) {
        try {

            SplashLoadingFacade.showSplash(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps getNetworkType2 codes to "0" for no network, "2" for Wi-Fi, "5" for fast mobile and "4"
     * for slow mobile. NET_TYPE_17 and any other value give "6". A fast cmnet link is NET_TYPE_10,
     * reported as "5".
     */
    public static String getNetworkCategory(Context context) {
        switch (getNetworkType2(context)) {
            case NET_NONE: // 没有网络
                return "0";

            case NET_TYPE_5:
            case NET_TYPE_6:
            case NET_TYPE_9:
            case NET_TYPE_10:
            case NET_TYPE_13:
            case NET_TYPE_14:
                return "5";

            case NET_WIFI: // WIFI
                return "2";

            case NET_TYPE_7:
            case NET_TYPE_8:
            case NET_TYPE_11:
            case NET_TYPE_12:
            case NET_TYPE_15:
            case NET_TYPE_16:
                return "4";

            default:
                return "6"; // 数据异常，算做其他
        }
    }

    public static Drawable getFileDrawable(String filepath) {
        Bitmap icon = BitmapUtil.getBitmapFromPath(filepath);
        return new BitmapDrawable(getResources2(), icon);
    }

    public static void clearVideoBackground(BBVideoView videoView) {
        if (videoView != null) {
            videoView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * 在 DecorView 上添加一层用 raw/splash 填充的闪屏背景，SDK 31 及以上不添加
     */
    public static RelativeLayout addSplashOverlay(Activity activity) {
        // Returns null on API 31 and above, or when any step throws. Otherwise it returns the
        // layout it added.
        RelativeLayout resultViewGroup = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                return null;
            }
            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            Context context = decorView.getContext();
            ImageView imageBackground = new ImageView(context);
            RelativeLayout backgroundViewGroup = new RelativeLayout(decorView.getContext());
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Sized to twice the screen on each axis and center-cropped from the top-left. Added
            // as the decor view's last child, it draws above the existing content.
            int splashW = 2 * dm.widthPixels;
            int splashH = 2 * dm.heightPixels;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(splashW, splashH);
            layoutParams.leftMargin = (0);
            layoutParams.topMargin = (0);
            // The raw resource is found by the name "splash"; a missing resource yields id 0.
            int resId = context.getResources().getIdentifier("splash", "raw", context.getPackageName());
            imageBackground.setImageResource(resId);
            imageBackground.setScaleType(ImageView.ScaleType.CENTER_CROP);
            backgroundViewGroup.addView(imageBackground, layoutParams);
            decorView.addView(backgroundViewGroup);
            resultViewGroup = backgroundViewGroup;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultViewGroup;
    }

    /**
     * 在 DecorView 上添加闪屏布局
     */
    public static void showSplashView(Activity activity) {
        try {
            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            // Inflated without a parent and added as the decor view's last child. The view is not
            // returned, and failures such as a missing iv_splash are only printed.
            RelativeLayout backgroundViewGroup = (RelativeLayout) View.inflate(activity, R.layout.layout_splash_view, null);
            ImageView iv = backgroundViewGroup.findViewById(R.id.iv_splash);
            int resId = getResourceId("drawable", "welcome_title_splash");
            iv.setImageResource(resId);
            decorView.addView(backgroundViewGroup);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static boolean isNightModel() {
        // Reads a string resource, not the system night mode. Only the exact text "true" counts,
        // so "True" or an empty value gives false.
        String value = UIUtil2.getString2(R.string.is_night_model);
        AppLog.print("isNightModel = "+value);
        if (TextUtils.equals("true", value)) {
            return true;
        } else {
            return false;
        }
    }

    public static void setBackgroundBitmap(View view, Bitmap bitmap) {
        view.setBackground(new BitmapDrawable(getResources2(), bitmap));
    }


    public static void setViewBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }


    /**
     * Goes through getResourceDrawable, so the background is a decoded bitmap rather than the
     * resource's own drawable type.
     */
    public static void setBackgroundRes(View view, int resId) {
        setViewBackground(view, UIUtil2.getResourceDrawable(resId));
    }



    public static void setBackgroundFromPath(View view, String path) {
        setViewBackground(view, UIUtil2.getFileDrawable(path));
    }

    public static Drawable getAssetDrawable(String path) {
        Bitmap bitmap = BitmapUtil.getBitmapFromAssets(path);
        return new BitmapDrawable(getResources2(), bitmap);
    }

    /**
     * 给TextView设置顶部图片
     *
     * @param ctx
     * @param topRes
     * @param topTextView
     */
    public static void setTopDrawable(Context ctx, int topRes, TextView topTextView) {
        // Bounds must be set because setCompoundDrawables draws with the drawable's current
        // bounds; the minimum size becomes the drawn size. The left, right and bottom compound
        // drawables are cleared.
        Drawable topDrawable = ContextCompat.getDrawable(ctx, topRes);
        topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
        topTextView.setCompoundDrawables(null, topDrawable, null, null);
    }

    public static void adjustForNotch(View view, float r, float l, float t, float b) {
        //只有刘海屏幕才需要调整
        if (NotchScreenUtil.hasNotch(App.getInstance())) {
            LegacyAutoLayout.setRelativeParams(view, 0, 0, r, l, t, b);
        }
    }

}
