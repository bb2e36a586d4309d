/*
 * Gathers device and app state for the analytics module and runs its storage and upload
 * housekeeping. Static methods query ActivityManager and PackageManager through a passed Context.
 * Instance methods are reached through the lazily created singleton and use the application
 * context from ModuleManager. trimOldRecordsIfNeeded runs at most once a day, using a timestamp
 * kept in PersistentCache and row counts from SharjahDBManager. handleUploadAction hands uploads
 * to the user behavior logic from BusinessLogicManager.
 */
package com.tech.android.analysis.sharjah.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;

import com.tech.android.analysis.sharjah.BBSharjahAnalysis;
import com.tech.android.analysis.sharjah.BusinessLogicManager;
import com.tech.android.analysis.sharjah.bean.UserBehaviorEntry;
import com.tech.android.analysis.sharjah.db.SharjahDBManager;
import com.tech.android.base.ModuleManager;
import com.tech.android.base.util.LogUtils;
import com.tech.android.base.util.PersistentCache;

import java.util.List;

public class SystemInfoHelper {

    private static SystemInfoHelper instance;
    /**
     * 一天对应的时间毫秒数
     */
    private final long dayMillis = 86400000 ;

    private SystemInfoHelper() {

    }

    public static SystemInfoHelper getInstance() {
        // The unsynchronized check skips the lock once the instance exists; the second check
        // inside the lock stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (SystemInfoHelper.class) {
                if (instance == null) {
                    instance = new SystemInfoHelper();
                }
            }
        }
        return instance;
    }



    /**
     * 获取设备型号
     *
     * @return 去除空白字符后的设备型号
     */
    public static String getDeviceModel() {
        String model = Build.MODEL;
        if (model != null) {
            // The pattern removes every whitespace run, including inner spaces, so "Pixel 7 Pro"
            // becomes "Pixel7Pro".
            model = model.trim().replaceAll("\\s*", "");
        } else {
            model = "";
        }
        return model;
    }


    public static int getPackageUid(Context context, String packageName) {
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
            if (applicationInfo != null) {
                return applicationInfo.uid;
            }
        } catch (Exception e) {
        }
        // Reached when the package is not installed or the lookup throws; isAppRunning treats any
        // uid not above zero as not running.
        return -1;
    }




    /**
     * 查询 RunningTask 是否包含某包名
     *
     * @param pkgName 包名
     */
    public static boolean isPackageInRunningTasks(Context context, String pkgName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first 100 tasks are examined, and a match is on the package of each task's base
        // activity.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(100);
        int size = tasks.size();
        if (size <= 0) {
            return false;
        }
        for (ActivityManager.RunningTaskInfo info : tasks) {
            if (info.baseActivity.getPackageName().equals(pkgName)) {
                return true;
            }
        }
        return false;
    }



    private boolean isProcessForeground(Context context) {
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processList = activityManager.getRunningAppProcesses();
            if (processList != null) {
                int pid = android.os.Process.myPid();
                for (ActivityManager.RunningAppProcessInfo process : processList) {
                    if (process.pid == pid) {
                        // Lower importance values mean higher priority, so any level at or below
                        // IMPORTANCE_FOREGROUND counts as foreground; if this pid is absent from
                        // the list the result is false.
                        return process.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    public static boolean isUidRunningService(Context context, int uid) {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Scans at most 200 running services and matches on the owning uid, so any service of an
        // app sharing that uid also counts.
        List<ActivityManager.RunningServiceInfo> serviceList = am.getRunningServices(200);
        if (serviceList.size() > 0) {
            for (ActivityManager.RunningServiceInfo si : serviceList) {
                if (uid == si.uid) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isServiceClassRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first 30 running services are compared, by exact class name of each service
        // component.
        List<ActivityManager.RunningServiceInfo> serviceList = manager.getRunningServices(30);
        if (serviceList.size() <= 0) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }




    /**
     * 每隔24小时检查一次累计数据量，清理无效数据后仍不少于200条时清空行为数据
     * @return 是否删除了数据
     */
    public boolean trimOldRecordsIfNeeded() {
        long currentMillis = System.currentTimeMillis();
        long dbTableRowsCountValidity = PersistentCache.getDefault().getLong("DBTableRowsCountValidity", 0L);//默认24小时检测一次
        // The timestamp defaults to 0, so the first call always passes this gate and runs the
        // check.
        if ( currentMillis - dbTableRowsCountValidity < dayMillis) {
            if(BBSharjahAnalysis.getAnalysisModuleConfigBuildBean().isDebugMode()) {
                LogUtils.logFormatted("bb_sharjah",  "检查24小时内有累计数据量，时间未到不需要检查");
            }
            return false;
        }
        //检测到超过24小时，累计数据量超过200条的情况下，才进行 累计数据量检测
        PersistentCache.getDefault().putLong("DBTableRowsCountValidity", currentMillis);
        try {
            int count = SharjahDBManager.getInstance().queryDBAllTableRecord();
            if(BBSharjahAnalysis.getAnalysisModuleConfigBuildBean().isDebugMode()) {
                LogUtils.logFormatted("bb_sharjah",  "间隔24小时再次检查有累计数据量，count ："+count);
            }
            // Invalid rows are deleted only when the count is already at least 200. For example,
            // 250 rows with 60 invalid leave 190, so nothing more is removed; with 30 invalid, 220
            // remain, so deleteInfo is called for UserBehaviorEntry and the method reports true.
            if (count - (count >= 200 ? SharjahDBManager.getInstance().deleteInvalidBehaviorData() : 0) >= 200) {
                SharjahDBManager.getInstance().deleteInfo(UserBehaviorEntry.class, "");
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断当前时间是否在时间窗中
     *
     * @param timeInMillis 当前时间毫秒数
     * @return 布尔类型
     */
    public boolean isInTimeWindow(long timeInMillis) {
        long todayStartMillis = DateUtil2.getInstance().getTodayStartMillis();
        long todayEndMillis = DateUtil2.getInstance().getTodayEndMillis();
        // Both bounds are strict, so a time exactly equal to the start or end of today is reported
        // as outside the window.
        return todayStartMillis < timeInMillis && timeInMillis < todayEndMillis;
    }




    /**
     * 获取识别码，规则：android_id
     */
    public String getAndroidId() {
        String androidId = Settings.System.getString(ModuleManager.getAppContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return androidId;
    }

    /**
     * 获取当前应用包名
     */
    public String getPackageName2() {
        try {
            return ModuleManager.getAppContext().getPackageManager().getPackageInfo(ModuleManager.getAppContext().getPackageName(), 0).packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty string signals that the package info lookup failed.
        return "";
    }

    public long getAvailableStorageBytes() {
        try {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            long blockSize = stat.getBlockSizeLong();
            long availableBlocks = stat.getAvailableBlocksLong();
            // The size is free blocks times block size, for example 1,000 blocks of 4,096 bytes
            // give 4,096,000 bytes; 0 is returned both on failure and when nothing is free.
            return availableBlocks * blockSize;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public String getTopActivityName(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Asks for a single task, the most recent, and returns its top activity's component
            // name as a string; an empty list makes get(0) throw, which is caught and yields null.
            List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
            return (null != taskInfo) ? taskInfo.get(0).topActivity.toString() : null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 获取当前应用版本名（versionName）
     */
    public String getVersionName() {
        try {
            return ModuleManager.getAppContext().getPackageManager().getPackageInfo(ModuleManager.getAppContext().getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 终端应用是否处于后台
     */
    public boolean isAppInBackground(Context context) {
        // Starts as background and turns false as soon as any process at exactly
        // IMPORTANCE_FOREGROUND lists this app's package in pkgList.
        boolean isInBackground = true;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                for (String activeProcess : process.pkgList) {
                    if (activeProcess.equals(context.getPackageName())) {
                        isInBackground = false;
                    }
                }
            }
        }
        return isInBackground;
    }

    public boolean isAppRunning(){
        String packageName = getPackageName2();
        int packageUid = getPackageUid(ModuleManager.getAppContext(),packageName);
        // A uid of -1 from a failed lookup ends here as not running; otherwise the app counts as
        // running if it owns a listed task or any service running under its uid.
        if(packageUid > 0){
            boolean isTasksPkg = isPackageInRunningTasks(ModuleManager.getAppContext(), packageName);
            boolean isServicePkg = isUidRunningService(ModuleManager.getAppContext(), packageUid);
            return isTasksPkg || isServicePkg;
        }
        return false;
    }

    /**
     * 判断应用广播是否可达
     * @return  true - 可达
     */
    public boolean isBroadcastReceiverRegistered(String[] actionStrArr){
        // A null or empty array is reported as unreachable without querying PackageManager.
        if(actionStrArr==null||actionStrArr.length==0){
            return false;
        }
        Intent intent = new Intent();
        for(String action: actionStrArr){
            intent.setAction(action);
        }
        List<ResolveInfo> resolveInfos = ModuleManager.getAppContext().getPackageManager().queryBroadcastReceivers(intent,0);
        // Any receiver matching the intent, in this or another installed app, makes the result
        // true.
        if(resolveInfos!=null&&!resolveInfos.isEmpty()){
            return true;
        }
        return false;
    }

    /**
     * 处理上传操作
     */
    public void handleUploadAction(String alarmActionStr, int uploadType) {
        // The action is compared without regard to case. Other actions, and upload types other
        // than 0 and 3, do nothing.
        if (alarmActionStr.equalsIgnoreCase("upload_user_active_data")) {
            // Type 0 uploads without checking whether the database holds records.
            if (uploadType == 0) {
                BusinessLogicManager.getInstance().userBehaviorAnalyticsLogic().uploadRecodeInfo();
            }
            if (uploadType == 3) {
                //检查是否需要上传数据
                int count = SharjahDBManager.getInstance().queryDBAllTableRecord();
                // Type 3 uploads only when at least one record exists; otherwise it logs and
                // returns.
                if(count <=0){
                    LogUtils.logFormatted("bb_sharjah", "uploadRecordData没有数据需要上传了");
                    return;
                }
                BusinessLogicManager.getInstance().userBehaviorAnalyticsLogic().uploadRecodeInfo();
            }
        }
    }

}
