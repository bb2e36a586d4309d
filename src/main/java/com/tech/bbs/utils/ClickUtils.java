package com.tech.bbs.utils;

import android.view.View;

import androidx.annotation.Nullable;

public final class ClickUtils {

    /** 连续点击检测间隔（毫秒） */
    private static final long CLICK_INTERVAL_MS = 1000L;

    /**
     * This state is shared by all callers and views. Only the most recent accepted click is
     * remembered.
     */
    private static long lastClickTime = 0L;
    private static int lastViewId = 0;

    private ClickUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 检测连续点击
     *
     * @return true: 是连续点击，忽略事件 false: 允许事件通过
     */
    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(null);
    }

    /**
     * 检测指定视图的连续点击
     *
     * @param view 视图对象
     * @return true: 是连续点击 false: 不是
     */
    public static boolean isFastDoubleClick(@Nullable View view) {
        return isFastDoubleClick(view, CLICK_INTERVAL_MS);
    }

    /**
     * 检测指定视图的连续点击并设置间隔时间
     *
     * @param view       视图对象
     * @param intervalMs 判定为连续点击的时间间隔（毫秒）
     * @return true: 是连续点击 false: 不是
     */
    public static boolean isFastDoubleClick(@Nullable View view, long intervalMs) {
        long currentTime = System.currentTimeMillis();
        // A null view counts as id 0, so isFastDoubleClick() shares state with any view whose id is 0.
        int viewId = (view != null) ? view.getId() : 0;
        
        long delta = currentTime - lastClickTime;
        
        // A rejected click does not update the timestamp, so the window runs from the last
        // accepted click. A zero or negative delta is never a double click.
        if (0L < delta && delta < intervalMs && viewId == lastViewId) {
            return true;
        }
        
        lastClickTime = currentTime;
        lastViewId = viewId;
        return false;
    }

    /**
     * Time of the last tap a caller let through with clickLock; the caller sets it.
     */
    public static long lastTime = 0L;

    /**
     * True while currentTime is within the interval of lastTime, so the tap is to be ignored.
     */
    public static boolean clickLock(long currentTime) {
        long delta = currentTime - lastTime;
        return 0L < delta && delta < CLICK_INTERVAL_MS;
    }

    /**
     * 重置点击计时器
     */
    public static void resetClickTimer() {
        // lastViewId is kept, so the next click on that view within the interval is treated as a
        // double click.
        lastClickTime = System.currentTimeMillis();
    }
}
