/*
 * Switches the launcher icon among three activity aliases by how long the app has gone unopened,
 * using one-time WorkManager jobs and a preferences file for state. start() clears old jobs, reads
 * a remote switch and, once the config callback fires, either queues the return-to-default job or
 * clears everything. Going to background or exiting records the current time and queues the
 * three-day job, whose worker compares elapsed time with seven- and three-day thresholds and then
 * queues the four-day job. A stored job ID is cancelled before a replacement is queued, and the
 * icon-change paths reached from the workers end with a delayed process exit.
 */
package com.quanevan.work;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.quanevan.app.App;
import com.quanevan.utils.AppTypeUtil;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.proxy.ThreadManager;
import com.tech.bbs.baseservice.impl.ConfigManager;
import com.tech.bbs.baseservice.module.IConfigManager;
import com.tech.bbs.utils.CollectionUtil;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * 定时切换图标
 *
 */
public class IconChangeManager {
    private static final String TAG = "ChangeIcon";
    /**
     * Lazily created by getInstance; holds the two flags below for the life of the process.
     */
    private static IconChangeManager instance;
    // 图标work的唯一标识
    private static final String THREE_DAY_UNIQUE_WORK_NAME = "ChangeIconDailyThreeDayWorker_Unique";
    /**
     * Used with REPLACE, so at most one pending job exists per name.
     */
    private static final String FOUR_DAY_UNIQUE_WORK_NAME = "ChangeIconDailyFourDayWorker_Unique";
    private static final String DEFAULT_ICON_UNIQUE_WORK_NAME = "DefaultIconDailyWorker_Unique";

    // 当前图标类型
    private static final String KEY_ICON_TYPE = "SP_KEY_BB_ICON_TYPE";
    // 存储定时任务的id到共享偏好设置
    private static final String KEY_THREE_DAY_WORK_ID = "SP_KEY_BB_THREE_DAY_WORK_ID";
    // 存储定时任务的id到共享偏好设置
    private static final String KEY_FOUR_DAY_WORK_ID = "SP_KEY_BB_FOUR_DAY_WORK_ID";
    // 默认图标延迟图标的work
    private static final String KEY_DEFAULT_ICON_WORK_ID = "SP_KEY_BB_DEFAULT_ICON_WORK_ID";
    // 上次启动的时间
    private static final String KEY_CHANGE_ICON_START_UP_APP = "SP_KEY_BB_CHANGE_ICON_START_UP_APP";

    public static final String DEFAULT_ICON_ALIAS_SUFFIX = ".DefaultIconAlias";
    public static final String ICON1_ALIAS_SUFFIX = ".Icon1Alias";
    public static final String ICON2_ALIAS_SUFFIX = ".Icon2Alias";

    /**
     * Release delays; the debug branches of the delay getters return the seconds and minutes
     * values instead.
     */
    public static final long THREE_DAY_MILLIS = 3 * 24 * 60 * 60 * 1000L;
    public static final long FOUR_DAY_MILLIS = 4 * 24 * 60 * 60 * 1000L;
    public static final long THIRTY_HOURS_MILLIS = 30 * 60 * 60 * 1000L;
    public static final long NINETY_SECONDS_MILLIS = 90 * 1000L;
    public static final long TWO_MINUTES_MILLIS = 2 * 60 * 1000L;
    public static final long THIRTY_SECONDS_MILLIS = 30 * 1000L;

    // 图标类型
    private interface IconType {
        // 默认的图标
        String ICON_DEFAULT = "DEFAULT";
        // 3天的图标
        String ICON_THREE_DAY = "THREE_DAY";
        // 7天的图标
        String ICON_SEVEN_DAY = "SEVEN_DAY";
    }

    private static final String CONFIG_SWITCH_KEY = "matrix_Change_Icon";
    /**
     * Last value read from the remote switch; scheduleDelayedWork does nothing while it is false.
     */
    private boolean iconSwitchEnabled;
    /**
     * Set once start() passes its app-type and main-process checks; it blocks a second start and
     * gates the background and exit hooks.
     */
    private boolean initialized;

    //是否是当前的图标样式，如果是 则不需要继续设置
    private boolean isCurrentIcon(String iconType) {
        // Reads the stored type, not the real component state, so a missing entry counts as the
        // default icon.
        String curIcon = WorkerPrefs.getString(KEY_ICON_TYPE, IconType.ICON_DEFAULT);
        log("isMatchingIcon curIcon:" + curIcon);
        log("isMatchingIcon str:" + iconType);
        return TextUtils.equals(curIcon, iconType);
    }

    // 延迟100ms后退出进程
    private void exitApp() {
        log("app 执行退出开始");
        // Deferring the exit lets the caller's remaining statements, such as queuing the next job,
        // run first.
        ThreadManager.delay(new Runnable() {
            @Override
            public void run() {
                log("app 执行退出触发");
                System.exit(0);
            }
        }, 100L);
    }

    /**
     * 还原桌面图标
     */
    private void restoreDefaultLauncherIcon() {
        PackageManager pm = App.getInstance().getPackageManager();
        String pkg = App.getInstance().packageName;
        boolean needKill = true;
        // 已经只启用了默认图标时无需杀进程
        if (isComponentEnabled(pm, pkg, DEFAULT_ICON_ALIAS_SUFFIX)
                && !isComponentEnabled(pm, pkg, ICON1_ALIAS_SUFFIX)
                && !isComponentEnabled(pm, pkg, ICON2_ALIAS_SUFFIX)) {
            needKill = false;
        }
        log("restoreDefaultLauncherIcon needKillProcess:" + needKill);
        // Component failures are only logged; the stored type is still set to default afterwards.
        try {
            enableComponent(pm, pkg, DEFAULT_ICON_ALIAS_SUFFIX);
            disableComponent(pm, pkg, ICON1_ALIAS_SUFFIX);
            disableComponent(pm, pkg, ICON2_ALIAS_SUFFIX);
        } catch (Exception e) {
            log("restoreDefaultLauncherIcon error:" + e.getMessage());
        }
        setIconType(IconType.ICON_DEFAULT);
        // Exits only when some icon alias other than the default was enabled before the switch.
        if (needKill) {
            exitApp();
        }
    }

    private void setComponentState(PackageManager pm, int stateToSet, String pkg, String alias) {
        if (null == pm || TextUtils.isEmpty(pkg) || TextUtils.isEmpty(alias)) {
            log("参数异常");
            return;
        }
        // The class name is the package plus the suffix: package "a.b" with ".Icon1Alias" gives
        // "a.b.Icon1Alias".
        ComponentName cn = new ComponentName(pkg, pkg + alias);
        // DONT_KILL_APP asks the system not to kill the app for this change; the process is ended
        // by exitApp instead.
        pm.setComponentEnabledSetting(cn, stateToSet, PackageManager.DONT_KILL_APP);
    }

    // 仅存储本地并记录
    private void setIconType(String iconType) {
        WorkerPrefs.putString(KEY_ICON_TYPE, iconType);
        log("setIconType:" + iconType);
    }

    // 记录打开App的时间（既上次的执行时间）
    private void recordLaunchTime() {
        long timeMillis = System.currentTimeMillis();
        // checkAndChangeIcon measures elapsed time from this value.
        WorkerPrefs.putLong(KEY_CHANGE_ICON_START_UP_APP, timeMillis);
        log("==============lastRunTime，当前时间：" + timeMillis);
        log("==============lastRunTime，当前时间：" + TimestampFormatter.formatTimestamp(timeMillis));
    }

    public static void log(String log) {
        Log.i(TAG, log);
    }

    // 切后台/退app时把延迟任务补上
    private void scheduleDelayedWork() {
        if (!iconSwitchEnabled) {
            log("功能未开启");
            return;
        }
        // The time is written before queuing, so each background or exit call restarts both the
        // measured interval and the three-day job.
        recordLaunchTime();
        createDelayThreeDayWork();
    }

    // 激活/更换 7天后图标
    private void changeSevenDayIcon() {
        log("changeSevenDayIcon");
        // Already on this icon: only the exit runs, with no component changes.
        if (isCurrentIcon(IconType.ICON_SEVEN_DAY)) {
            log("is seven day icon");
            exitApp();
            return;
        }

        setIconType(IconType.ICON_SEVEN_DAY);
        PackageManager pm = App.getInstance().getPackageManager();
        // Leaves only the Icon2 alias enabled.
        disableComponent(pm, App.getInstance().packageName, DEFAULT_ICON_ALIAS_SUFFIX);
        disableComponent(pm, App.getInstance().packageName, ICON1_ALIAS_SUFFIX);
        enableComponent(pm, App.getInstance().packageName, ICON2_ALIAS_SUFFIX);
        exitApp();
    }

    // 激活/更换 3天后图标
    private void changeThreeDayIcon() {
        log("changeThreeDayIcon");
        // Already on this icon: only the exit runs, with no component changes.
        if (isCurrentIcon(IconType.ICON_THREE_DAY)) {
            log("is three day icon");
            exitApp();
            return;
        }
        setIconType(IconType.ICON_THREE_DAY);
        PackageManager pm = App.getInstance().getPackageManager();
        // Leaves only the Icon1 alias enabled.
        disableComponent(pm, App.getInstance().packageName, DEFAULT_ICON_ALIAS_SUFFIX);
        disableComponent(pm, App.getInstance().packageName, ICON2_ALIAS_SUFFIX);
        enableComponent(pm, App.getInstance().packageName, ICON1_ALIAS_SUFFIX);
        exitApp();
    }

    private void clearAllWorksNow() {
        log("清空所有work-开始");
        WorkManager manager = WorkManager.getInstance(App.getInstance());
        // Cancels whichever of the three stored job IDs are present and blanks them.
        clearWorkById(KEY_DEFAULT_ICON_WORK_ID, manager);
        clearWorkById(KEY_THREE_DAY_WORK_ID, manager);
        clearWorkById(KEY_FOUR_DAY_WORK_ID, manager);
        log("清空所有work-结束");
    }

    private void clearWorkById(String workIdKey, WorkManager manager) {
        String id = WorkerPrefs.getString(workIdKey, "");
        if (TextUtils.isEmpty(id) || null == manager) {
            return;
        }
        log("clearWorkById spKey:" + workIdKey);
        log("clearWorkById workId:" + id);
        // The stored string must be a UUID written by enqueueIconWork, since UUID.fromString
        // throws on anything else.
        manager.cancelWorkById(UUID.fromString(id));
        log("========sp clear workId");
        // Blanking the key makes a repeat call for the same key a no-op.
        WorkerPrefs.putString(workIdKey, "");
    }

    // 通用的一次性任务创建方法
    private void enqueueIconWork(String spKey, long delayMillis, String workName, Class<? extends ListenableWorker> workerClass) {
        log("createChangeIconBusinessWork time:" + delayMillis);
        log("createChangeIconBusinessWork workName:" + workName);
        WorkManager manager = WorkManager.getInstance(App.getInstance());
        // Cancels the job stored under spKey, on top of the REPLACE policy that covers the unique
        // name.
        clearWorkById(spKey, manager);

        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(workerClass)
                .setInitialDelay(delayMillis, TimeUnit.MILLISECONDS)
                .addTag("ChangeIcon")
                .build();
        // REPLACE cancels any pending job with the same unique name before this one is added.
        manager.enqueueUniqueWork(workName, ExistingWorkPolicy.REPLACE, request);
        String workId = request.getId().toString();
        log("========put workId:" + workId);
        // Stored so clearWorkById can cancel this exact request later.
        WorkerPrefs.putString(spKey, workId);
    }

    // 切回默认图标任务的延迟：30小时，调试时30秒
    private long getDefaultIconWorkDelay() {
        if (BBHelper.isDebugMode()) {
            return THIRTY_SECONDS_MILLIS;
        }
        return THIRTY_HOURS_MILLIS;
    }

    // 4天图标任务的延迟：4天，调试时2分钟
    private long getFourDayWorkDelay() {
        if (BBHelper.isDebugMode()) {
            return TWO_MINUTES_MILLIS;
        }
        return FOUR_DAY_MILLIS;
    }

    public static IconChangeManager getInstance() {
        if (null == instance) {
            instance = new IconChangeManager();
        }
        return instance;
    }

    private long getSevenDayWorkDelay() {
        if (BBHelper.isDebugMode()) {
            // 210,000 ms, which is 210 seconds, so in debug the seven-day branch needs a longer
            // gap than the 90-second three-day one.
            return 210000L;
        }
        // 7天
        return 7 * 24 * 60 * 60 * 1000L;
    }

    private static boolean isRemoteSwitchOn() {
        // Reads the "switch" field of the config entry, with false passed as the fallback.
        return ConfigManager.getInstance().getConfig(CONFIG_SWITCH_KEY, "switch", false);
    }

    private long getThreeDayWorkDelay() {
        if (BBHelper.isDebugMode()) {
            return NINETY_SECONDS_MILLIS;
        }
        return THREE_DAY_MILLIS;
    }

    private boolean isComponentEnabled(PackageManager pm, String pkg, String alias) {
        if (pm == null || TextUtils.isEmpty(pkg) || TextUtils.isEmpty(alias)) return false;
        try {
            ComponentName cn = new ComponentName(pkg, pkg + alias);
            int setting = pm.getComponentEnabledSetting(cn);
            if (setting == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) return true;
            if (setting == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) return false;
            // 若为 DEFAULT，视为 manifest 的默认状态（假设默认别名为 enabled）
            return ".DefaultIconAlias".equals(alias);
        } catch (Exception e) {
            log("isComponentEnabled error:" + alias + "," + e.getMessage());
            return false;
        }
    }

    public boolean hasActivities() {
        // The workers use this to tell whether any UI is up before touching the icon.
        return !CollectionUtil.isEmpty(App.getInstance().getActivityStack());
    }

    public void onActivityCreated(String msg) {
        log("onActivityCreated:" + msg);
    }

    public void start() {
        // Only runs for the app type AppTypeUtil checks and only in the main process.
        if (!AppTypeUtil.isGameWorldApp()) {
            log("不是创意世界，不执行后续业务");
            return;
        }

        if (!BBHelper.isMainProcessCached()) {
            log("非主进程不执行后续业务");
            return;
        }

        if (initialized) {
            return;
        }

        // Set before the work below so that a repeat call returns at the check above.
        initialized = true;
        //清空所有work
        clearAllWorksNow();
        // First read may hold a cached value; the callback below reads it again once config
        // arrives.
        iconSwitchEnabled = isRemoteSwitchOn();
        log("第一次获取开关：" + iconSwitchEnabled);
        IConfigManager.RequestCallback iConfigRequestCallback = new IConfigManager.RequestCallback() {
            @Override
            public void onResult(boolean isDeleteRequestCallback) {
                iconSwitchEnabled = isRemoteSwitchOn();
                log("从全局配置回调获取开关：" + iconSwitchEnabled);
                if (iconSwitchEnabled) {
                    createChangeDefaultIconWork();
                } else {
                    clearAllWorksNow();
                }
                // Removes itself, so only the first config result acts.
                ConfigManager.getInstance().removeRequestCallback(this);
            }
        };
        ConfigManager.getInstance().addRequestCallback(iConfigRequestCallback);
    }

    // 更换/重置 默认图标
    public void changeDefaultIcon() {
        log("changeDefaultIcon");
        // Already on this icon: only the exit runs, with no component changes.
        if (isCurrentIcon(IconType.ICON_DEFAULT)) {
            log("is default icon");
            exitApp();
            return;
        }
        setIconType(IconType.ICON_DEFAULT);
        PackageManager pm = App.getInstance().getPackageManager();
        // Leaves only the default alias enabled.
        disableComponent(pm, App.getInstance().packageName, ICON1_ALIAS_SUFFIX);
        disableComponent(pm, App.getInstance().packageName, ICON2_ALIAS_SUFFIX);
        enableComponent(pm, App.getInstance().packageName, DEFAULT_ICON_ALIAS_SUFFIX);
        exitApp();
    }

    // 检测是否达到 7天 或 3天条件，进行对应的图标更换
    public void checkAndChangeIcon() {
        // With nothing recorded this is 0, so elapsed time is the whole epoch offset and the
        // seven-day branch is taken.
        long lastLaunchTimeMillis = WorkerPrefs.getLong(KEY_CHANGE_ICON_START_UP_APP, 0L);
        log("lastLaunchTimeMillis:" + TimestampFormatter.formatTimestamp(lastLaunchTimeMillis));
        long currentTimeMillis = System.currentTimeMillis();
        log("currentTimeMillis:" + TimestampFormatter.formatTimestamp(currentTimeMillis));
        long time = currentTimeMillis - lastLaunchTimeMillis;
        log("time:" + time);
        // Strict comparisons: in release, 5 days gives 432,000,000 ms, above 259,200,000 but not
        // above 604,800,000, so the three-day icon is set; exactly 3 days, or a negative gap,
        // falls to the exit only.
        if (time > getSevenDayWorkDelay()) {
            changeSevenDayIcon();
        } else if (time > getThreeDayWorkDelay()) {
            changeThreeDayIcon();
        } else {
            // 不足7/3天，不做操作
            exitApp();
        }
    }

    // 创建默认图标定时任务
    public void createChangeDefaultIconWork() {
        log("=========createChangeDefaultIconWork");
        WorkManager manager = WorkManager.getInstance(App.getInstance());
        // 如果已经是默认图标，则不执行新的替换到默认图标的操作
        if (isCurrentIcon(IconType.ICON_DEFAULT)) {
            log("已经是默认图标，不执行替换到默认图标操作");
            // Cancels any pending default-icon job since there is nothing to switch back.
            clearWorkById(KEY_DEFAULT_ICON_WORK_ID, manager);
            return;
        }
        // 取消可能存在的旧4天图标任务
        clearWorkById(KEY_FOUR_DAY_WORK_ID, manager);
        // Fires after 30 hours in release, 30 seconds in debug.
        enqueueIconWork(KEY_DEFAULT_ICON_WORK_ID, getDefaultIconWorkDelay(), DEFAULT_ICON_UNIQUE_WORK_NAME, ChangeDefaultIconWorker.class);
    }

    // 创建4天后检查切换图标的定时任务
    public void createDelayFourDayWork() {
        log("============createDelayFourDayWork");
        // Fires after 4 days in release, 2 minutes in debug.
        enqueueIconWork(KEY_FOUR_DAY_WORK_ID, getFourDayWorkDelay(), FOUR_DAY_UNIQUE_WORK_NAME, ChangeIconDailyFourDayWorker.class);
    }

    // 创建三天图标的定时任务
    public void createDelayThreeDayWork() {
        log("===========createDelayThreeDayWork");
        // Fires after 3 days in release, 90 seconds in debug; the stored job is cancelled and
        // replaced on each call.
        enqueueIconWork(KEY_THREE_DAY_WORK_ID, getThreeDayWorkDelay(), THREE_DAY_UNIQUE_WORK_NAME, ChangeIconDailyThreeDayWorker.class);
    }

    public void disableComponent(PackageManager pm, String pkg, String alias) {
        setComponentState(pm, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pkg, alias);
    }

    public void enableComponent(PackageManager pm, String pkg, String alias) {
        setComponentState(pm, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pkg, alias);
    }

    // 退出app逻辑
    public void onAppExit() {
        // Does nothing until start() has passed its checks.
        if (!initialized) {
            return;
        }
        log("退出app");
        scheduleDelayedWork();
    }

    // 监听切后台
    public void onAppBackground() {
        // Does nothing until start() has passed its checks.
        if (!initialized) {
            return;
        }
        log("进入后台");
        scheduleDelayedWork();
    }
}
