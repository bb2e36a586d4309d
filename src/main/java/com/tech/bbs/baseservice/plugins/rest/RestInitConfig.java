/*
 * Process-wide registry of the Activity classes on which the rest page may appear. Registered
 * names are collected in a list, and isAvailableActivity checks an activity's class against that
 * list.
 */
package com.tech.bbs.baseservice.plugins.rest;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 休息页的一些配置
 */
public class RestInitConfig {
    private static RestInitConfig INSTANCE = new RestInitConfig();

    public static RestInitConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Holds class names as registered. Duplicates are kept, and nothing is ever removed.
     */
    List<String> avilableActivityNameList = new ArrayList<>();

    /**
     * 添加休息页可显示的Activity
     *
     * @param activityName Activity的class.name
     */
    public void addAvailableActivityName(String activityName) {
        avilableActivityNameList.add(activityName);
    }

    /**
     * 获取当前的Activity是否需要显示休息页面
     *
     * @param activity 需要跳转休息页的activity
     * @return true/false
     */
    public boolean isAvailableActivity(Activity activity) {
        if (activity == null) {
            // A null activity is never eligible, so callers need no null check of their own.
            return false;
        }
        // Matches exact runtime class names only, so a subclass of a registered Activity does not
        // qualify unless its own name is added.
        return avilableActivityNameList.contains(activity.getClass().getName());
    }

}
