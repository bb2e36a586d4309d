/*
 * Gathers device signals from SafeChecks and this class into one DeviceExtraBean, serialises it
 * with Gson, logs it and hands the JSON to the callback. It then returns a verdict built from four
 * of the flags. Battery, brightness, storage and cell values are reported but do not affect the
 * verdict. Cell data is collected only when coarse location permission is held.
 */
package com.tech.bbs.safe.internal;

import android.Manifest;
import android.content.Context;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import com.google.gson.Gson;
import com.tech.bbs.safe.DeviceExtraBean;
import com.tech.bbs.safe.ReportCallback;

/**
 * Runs every device check, reports them as DeviceExtraBean JSON and gives the verdict.
 */
public class Checker {

    private static final Checker INSTANCE = new Checker();

    public static Checker getInstance() {
        return INSTANCE;
    }

    /**
     * True when the device is at risk: rooted, with Xposed, an emulator or a virtual app space.
     */
    public boolean checkWithCallback(Context context, ReportCallback callback) {
        // Read once and used twice: to decide whether to query the cell, and as the bean's last
        // field.
        boolean hasLocationPermission = SafeChecks.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
        DeviceExtraBean bean = new DeviceExtraBean(SafeChecks.isRooted(), SafeChecks.isXposedExist(),
                SafeChecks.isInEmulator(), isInVirtual(context), SafeChecks.isCharging(context),
                SafeChecks.getBatteryLevel(context), SafeChecks.getBrightness(context),
                SafeChecks.getWxCacheSize(context), SafeChecks.getAlipayCacheSize(context),
                SafeChecks.getQqCacheSize(context), SafeChecks.hasSimCard(context),
                hasLocationPermission ? getCell(context) : null,
                SafeChecks.hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE), hasLocationPermission);
        String json = new Gson().toJson(bean);
        SafeLog.log("checkWithCallback " + json);
        if (callback != null) {
            // The callback runs on the caller's thread before the verdict is returned.
            callback.report(json);
        }
        return bean.isRoot() || bean.isXposedExist() || bean.isInEmulator() || bean.isInVirtual();
    }

    /**
     * A virtual app space runs the app under its own uid, which then also names the host package.
     */
    private boolean isInVirtual(Context context) {
        // Any package under this uid other than this app counts, so a uid shared with a second
        // package also returns true.
        String[] packages = context.getPackageManager().getPackagesForUid(Process.myUid());
        if (packages != null) {
            for (String packageName : packages) {
                if (!context.getPackageName().equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    private DeviceExtraBean.Cell getCell(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String operator = telephonyManager.getNetworkOperator();
            // The operator string is a 3-digit country code followed by the network code, so fewer
            // than 5 characters cannot be split. Only a GSM location carries the LAC and cell ID
            // read below.
            if (operator == null || operator.length() < 5 || !(telephonyManager.getCellLocation() instanceof GsmCellLocation)) {
                return null;
            }
            GsmCellLocation location = (GsmCellLocation) telephonyManager.getCellLocation();
            return new DeviceExtraBean.Cell(operator.substring(0, 3), operator.substring(3), location.getLac(), location.getCid());
        } catch (Exception e) {
            // A SecurityException or a missing telephony service lands here, and the cell is then
            // reported as null.
            e.printStackTrace();
        }
        return null;
    }
}
