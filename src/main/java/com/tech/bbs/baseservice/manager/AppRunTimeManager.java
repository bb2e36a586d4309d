/*
 * Measures how long the app runs while a tracked event, identified by a sign string, is active. It
 * keeps a session total and a day total in an ActAppRunTimeBean. Time is added in slices:
 * intervalStartTime marks the start of the current slice, and cumulativeRunTime adds the elapsed
 * slice to the bean, saves the bean as JSON through BBSpUtil and starts a new slice. onBackground
 * and onExit close a slice and onForeground opens one. onCreate restores the saved bean, and both
 * getters close the current slice before reading, so their values include time up to the call.
 */
package com.tech.bbs.baseservice.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.baseservice.bean.ActAppRunTimeBean;
import com.tech.bbs.utils.BBSpUtil;
import com.tech.bbs.utils.DateUtil;
import com.tech.bbs.utils.TimeUtil;

public class AppRunTimeManager {

    private static String TAG = "AppRunTimeManager:";
    public static String KEY_ACTIVITY_SINGLE_RUN_TIME_DATA = "ACTIVITY_SINGLE_RUN_TIME_DATA";

    private ActAppRunTimeBean mActAppRunTimeBean;
    /**
     * Holds the TimeUtil.getTimes() reading at the start of the current slice. Example: a start of
     * 1000 and a reading of 4000 add 3000, and the start then moves to a fresh reading.
     */
    private long intervalStartTime; // 单次记录的时长

    /**
     * False until the first onForeground call, which only sets it; only later calls restart the
     * slice.
     */
    private boolean isFirstFromBackground; // 是否为首次从后台退到前台

    private static AppRunTimeManager instance;

    private AppRunTimeManager() {
    }

    public static AppRunTimeManager get() {
        if (instance == null)
            instance = new AppRunTimeManager();
        return instance;
    }

    /**
     * 活动是否已运行
     */
    private boolean isActRunning() {
        boolean res = mActAppRunTimeBean != null && !TextUtils.isEmpty(mActAppRunTimeBean.getActSign());
        if (res) LogUtil.e(TAG, "有活动在进行");
        else LogUtil.e(TAG, "无活动在进行");
        return res;
    }

    /**
     * 开始记录活动时长
     */
    public void startToRecordAppRunTime(String sign) {
        // An empty sign is ignored. With no bean, a new one dated today is created. With a
        // different sign, the existing totals are cleared but the bean and its save date are
        // reused; with the same sign, the totals are kept. Every accepted call restarts the slice,
        // so any time since the previous start that was not yet added is dropped.
        if (TextUtils.isEmpty(sign))
            return;
        if (mActAppRunTimeBean == null) {
            mActAppRunTimeBean = new ActAppRunTimeBean();
            mActAppRunTimeBean.setSaveDate(DateUtil.getDateByTimeStamp(System.currentTimeMillis()));
            LogUtil.e(TAG, "新活动，开始");
        } else if (!TextUtils.equals(sign, mActAppRunTimeBean.getActSign())) {
            clearAppRunTime();
            LogUtil.e(TAG, "更换活动，开始");
        }
        mActAppRunTimeBean.setActSign(sign);
        intervalStartTime = TimeUtil.getTimes();
    }

    public void stopToRecordAppRunTime() {
        LogUtil.e(TAG, "清空数据");
        clearAppRunTime();
        mActAppRunTimeBean = null;
        // Saving an empty string makes onCreate return early on the next start, so nothing is
        // restored.
        BBSpUtil.INSTANCE.putString(KEY_ACTIVITY_SINGLE_RUN_TIME_DATA, "");
    }

    public long getSingleRunTime() {
        // Zero when no bean exists. Otherwise the pending slice is added and saved first, so
        // reading the value also saves the bean.
        long duration = 0;
        if (mActAppRunTimeBean != null) {
            cumulativeRunTime();
            duration = mActAppRunTimeBean.getSingleRunTime();
        }
        LogUtil.e(TAG, "获取单次时长 =" + duration);
        return duration;
    }

    /**
     * 获取当日总共时长
     */
    public long getSingleDayRunTime() {
        long duration = 0;
        if (mActAppRunTimeBean != null) {
            cumulativeRunTime();
            duration = mActAppRunTimeBean.getSingleDayRunTime();
        }
        LogUtil.e(TAG, "获取单日时长 =" + duration);
        return duration;
    }

    public void onCreate() {
        // 获取数据
        String json = BBSpUtil.INSTANCE.getString(KEY_ACTIVITY_SINGLE_RUN_TIME_DATA, "");
        if (TextUtils.isEmpty(json))
            return;
        Gson gson = new Gson();
        mActAppRunTimeBean = gson.fromJson(json, ActAppRunTimeBean.class);
        LogUtil.e(TAG, "mActAppRunTimeBean = " + json);
        String curDate = DateUtil.getDateByTimeStamp(System.currentTimeMillis());
        // If the saved date differs from today, both totals are cleared and the bean gets today's
        // date. On the same day only the session total restarts at 0, so the day total carries
        // over.
        if (!TextUtils.equals(curDate, mActAppRunTimeBean.getSaveDate())) {
            // 日期改变，重置时长数据和日期数据
            mActAppRunTimeBean.clearSingleRunTime();
            mActAppRunTimeBean.setSaveDate(curDate);
            LogUtil.e(TAG, "重置时长数据和日期数据");
        } else {
            mActAppRunTimeBean.setSingleRunTime(0);
            LogUtil.e(TAG, "重置单次时长数据");
        }
        intervalStartTime = TimeUtil.getTimes();
    }

    public void onForeground() {
        if (!isFirstFromBackground) {
            isFirstFromBackground = true;
            return;
        }
        // When an event is running, returning to the foreground starts a new slice, so the time
        // between onBackground and onForeground is not counted.
        if (!isActRunning())
            return;
        intervalStartTime = TimeUtil.getTimes();
        LogUtil.e(TAG, "返回前台");
    }

    public void onBackground() {
        LogUtil.e(TAG, "退到后台");
        if (!isActRunning())
            return;
        cumulativeRunTime();
    }

    public void onExit() {
        LogUtil.e(TAG, "关闭App");
        if (!isActRunning())
            return;
        cumulativeRunTime();
    }

    /**
     * 累计时长
     */
    private void cumulativeRunTime() {
        // Expects a non-null bean; every caller checks this first.
        long cur = TimeUtil.getTimes();
        long duration = cur - intervalStartTime;
        LogUtil.e(TAG, "累计时长 = " + duration);
        mActAppRunTimeBean.cumulativeRunTime(duration);
        Gson gson = new Gson();
        BBSpUtil.INSTANCE.putString(KEY_ACTIVITY_SINGLE_RUN_TIME_DATA, gson.toJson(mActAppRunTimeBean));
        intervalStartTime = TimeUtil.getTimes();
    }

    /**
     * 清空时长数据
     */
    private void clearAppRunTime() {
        if (mActAppRunTimeBean != null) {
            mActAppRunTimeBean.clearSingleRunTime();
        }
    }
}
