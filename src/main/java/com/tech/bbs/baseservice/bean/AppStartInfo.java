/*
 * Keeps the app's launch statistics as one Gson JSON record in DefaultSp. getAppStartInfo loads
 * that record once, or starts an empty one, and caches it in a static field. update() then runs
 * once per process to fill the static current and previous start times. In the main process,
 * update compares the last entry of versionCodeList with the installed version code and resets the
 * per-version data if they differ. It then records the launch (counts, first-start times, distinct
 * start days) and saves the record. Other processes only copy the stored times.
 */
package com.tech.bbs.baseservice.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.base.sp.DefaultSp;
import com.tech.bbs.baseservice.BBAppHelper;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 应用启动信息
 */
public class AppStartInfo {
    private static AppStartInfo INSTANCE;
    /**
     * The one preferences key that holds the whole record. The static start times are not part of
     * it, because Gson skips static fields.
     */
    private static final String APP_INFO_KEY = "BB_AppStartInfo";
    /**
     * 当前应用本次启动时间
     */
    private static long APP_START_TIME;
    /**
     * 当前应用的上一次启动时间
     */
    private static long APP_LAST_START_TIME;
    /**
     * 当前应用第一次启动时间
     */
    private long firstStartTime;
    /**
     * 首次安装的版本
     */
    private long firstStartVersionCode;
    /**
     * 应用启动数
     */
    private long appStartCount;
    /**
     * 包含版本代码链表
     */
    private List<Long> versionCodeList;
    /**
     * 当前版本第一次启动时间
     */
    private long curVersionFirstStartTime;
    /**
     * 当前版本启动数
     */
    private int curVersionAppStartCount;
    /**
     * 应用的上一次启动时间
     */
    private long lastStartTime;
    /**
     * 应用本次启动时间
     */
    private long appStartTime;
    /**
     * 由第一次启动初始的日期列表，有多少个不同的日期表示启动了多少天
     */
    private List<Long> appStartDateList;

    public static AppStartInfo getAppStartInfo() {
        if (INSTANCE == null) {
            // An empty string means no record has been saved yet.
            String value = DefaultSp.getInstance().getString(APP_INFO_KEY, "");
            if (!TextUtils.isEmpty(value)) {
                INSTANCE = new Gson().fromJson(value, AppStartInfo.class);
            }
            // Covers both a missing record and a Gson result of null, for example a stored value
            // of "null".
            if (INSTANCE == null) {
                INSTANCE = new AppStartInfo();
            }
        }
        return INSTANCE;
    }

    /**
     * Truncates a millisecond time to local midnight in the default time zone, so all launches on
     * the same calendar day map to one key. For example, 14:30 becomes 00:00 of that day.
     */
    private long getDayTimestamp(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
    /**
     * Runs before the first launch of a newly seen version. Zeroing appStartTime means
     * updateCurVersionData then sets lastStartTime to 0 for that launch.
     */
    private void resetCurVersionData(long versionCode) {
        curVersionAppStartCount = 0;
        curVersionFirstStartTime = 0;
        appStartTime = 0;
        // A null list means the very first recorded launch, so the first-install version is
        // captured only here.
        if (versionCodeList == null) {
            versionCodeList = new ArrayList<>();
            firstStartVersionCode = versionCode;
        }
        versionCodeList.add(versionCode);
    }

    /**
     * Writes only the instance fields, so APP_START_TIME and APP_LAST_START_TIME are rebuilt from
     * appStartTime and lastStartTime in each process.
     */
    private void save() {
        String value = new Gson().toJson(this);
        DefaultSp.getInstance().putString(APP_INFO_KEY, value);
    }

    private void updateCurVersionData() {
        // The previous launch's appStartTime must be copied to lastStartTime before it is
        // overwritten with the new time.
        lastStartTime = APP_LAST_START_TIME = appStartTime;
        APP_START_TIME = System.currentTimeMillis();
        appStartTime = APP_START_TIME;
        curVersionAppStartCount++;
        if (curVersionFirstStartTime == 0) {
            curVersionFirstStartTime = APP_START_TIME;
        }
        if (firstStartTime == 0) {
            firstStartTime = APP_START_TIME;
        }
        appStartCount++;
        if (appStartDateList == null) {
            appStartDateList = new ArrayList<>();
        }
        long curDay = getDayTimestamp(APP_START_TIME);
        // The long value is autoboxed to Long, so equal day values match. The list keeps one entry
        // per distinct day, and its size is the active-day count.
        if (!appStartDateList.contains(curDay)) {
            appStartDateList.add(curDay);
        }
    }

    /**
     * Returns 0 until a main-process launch has been recorded.
     */
    public int getActiveDays() {
        return appStartDateList == null ? 0 : appStartDateList.size();
    }

    public long getAppStartCount() {
        return appStartCount;
    }

    /**
     * 当前应用启动时间
     */
    public long getAppStartTime() {
        // Reads the static time, not the stored field, so it is 0 until update() has run in this
        // process.
        return APP_START_TIME;
    }

    /**
     * 当前版本启动数
     */
    public long getCurVersionAppStartCount() {
        return curVersionAppStartCount;
    }

    public long getCurVersionFirstStartTime() {
        return curVersionFirstStartTime;
    }

    /**
     * 首次启动时间
     */
    public long getFirstStartTime() {
        return firstStartTime;
    }

    /**
     * 首次启动版本号
     */
    public long getFirstStartVersionCode() {
        return firstStartVersionCode;
    }

    /**
     * 当前应用上一次启动时间
     */
    public long getLastStartTime() {
        // Like getAppStartTime, this reads the static value that update() sets, not the
        // lastStartTime field.
        return APP_LAST_START_TIME;
    }

    /**
     * Returns the second-to-last entry of versionCodeList, so [3, 4] gives 3. Fewer than two
     * entries give 0.
     */
    public long getLastVersionCode() {
        try {
            if (versionCodeList != null && versionCodeList.size() > 1) {
                return versionCodeList.get(versionCodeList.size() - 2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public List<Long> getVersionCodeList() {
        return versionCodeList;
    }

    /**
     * Compares the first recorded version with the installed one, so it stays true for every
     * launch of that version, not just the first.
     */
    public boolean isFirstInstall() {
        return getFirstStartVersionCode() == BBHelper.getVersionCode();
    }

    /**
     * 判断是不是当前版本首次运行
     */
    public boolean isFirstStartCurVersion() {
        // True only in the launch that set curVersionFirstStartTime, because later launches keep
        // that earlier time while APP_START_TIME moves forward. In a secondary process it is true
        // when the last stored main-process launch was that version's first.
        return curVersionFirstStartTime == APP_START_TIME;
    }

    @Override
    public String toString() {
        try {
            Format dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            StringBuilder sb = new StringBuilder();
            sb.append("AppStartInfo\n");
            sb.append("\u250c\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\n");
            sb.append("│         应用启动信息        \n");
            sb.append("\u251c\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\n");
            sb.append("│ 应用启动时间:").append(dateFormat.format(getAppStartTime())).append("\n");
            sb.append("│ 上一次启动时间：").append(dateFormat.format(getLastStartTime())).append("\n");
            sb.append("│ 首次启动时间:").append(dateFormat.format(getFirstStartTime())).append("\n");
            sb.append("│ 首次安装版本:").append(getFirstStartVersionCode()).append("\n");
            sb.append("│ 上一个版本:").append(getLastVersionCode()).append("\n");
            sb.append("│ 当前版本:").append(BBAppHelper.getVersionCode()).append("\n");
            sb.append("│ 当前版本启动次数:").append(getCurVersionAppStartCount()).append("\n");
            sb.append("│ 应用启动次数:").append(getAppStartCount()).append("\n");
            sb.append("\u2514\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500");
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fallback when building the formatted text throws; it prints the raw field values on one
        // line.
        return "AppStartInfo{" +
                "firstStartTime=" + firstStartTime +
                ", firstStartVersionCode=" + firstStartVersionCode +
                ", appStartCount=" + appStartCount +
                ", versionCodeList=" + versionCodeList +
                ", curVersionFirstStartTime=" + curVersionFirstStartTime +
                ", curVersionLastStartTime=" + lastStartTime +
                ", appStartTime=" + appStartTime +
                ", curVersionAppStartCount=" + curVersionAppStartCount +
                '}';
    }

    /**
     * 更新版本信息
     */
    public void update() {
        // APP_START_TIME is static and nonzero after the first successful call, so later calls in
        // the same process return here.
        if (APP_START_TIME != 0) {
            // 已经初始化过了，不需要再初始化了
            return;
        }

        // Secondary processes read the shared record but neither count a launch nor save.
        if (!BBHelper.isMainProcess()) {
            // 副进程
            APP_START_TIME = appStartTime;
            APP_LAST_START_TIME = lastStartTime;
        } else {
            // 主进程
            long curVersionCode = 0;
            // With no saved list this stays 0, which is compared with the installed code below.
            if (versionCodeList != null && versionCodeList.size() != 0) {
                curVersionCode = versionCodeList.get(versionCodeList.size() - 1);
            }
            // Example: stored list [4] and installed 5. The per-version counters reset, the list
            // becomes [4, 5], and the launch below sets curVersionAppStartCount to 1.
            if (curVersionCode != BBHelper.getVersionCode()) {
                resetCurVersionData(BBHelper.getVersionCode());
            }
            updateCurVersionData();
            save();
            LogUtil.d(BBAppHelper.TAG, BBAppHelper.getAppStartInfo());
        }
    }
}
