/*
 * Finds the activity that is currently not paused by reading the framework's private
 * ActivityThread state through reflection. It also rounds a view's corners by clipping the view to
 * an outline.
 */
package com.tech.bbs.wmrecommend.base.utils;

import android.app.Activity;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import java.lang.reflect.Field;
import java.util.Map;

public class WMRUIUtil {

    public static Activity getCurrentActivity() {
        try {
            // Gets the process-wide ActivityThread through its static currentActivityThread
            // method, then reads its private mActivities map of activity records.
            Class activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map activities = (Map) activitiesField.get(activityThread);
            // Returns the first record in map iteration order whose private paused flag is false.
            // If several activities are unpaused, which one is returned depends on that order.
            for (Object activityRecord : activities.values()) {
                Class activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    return (Activity) activityField.get(activityRecord);
                }
            }
        } catch (Exception e) {
            // Any reflection failure, such as a missing field, ends the search and the method
            // returns null. Null is also returned when every record is paused.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Clips the view to a rounded rectangle of the given radius in px.
     */
    public static void setCornerRadius(View view, final float radius) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                // The outline is recomputed from the view's current width and height, so the
                // rounding follows later size changes.
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        // Setting the provider alone only describes the shape. Clipping to the outline is what
        // actually cuts the corners.
        view.setClipToOutline(true);
    }
}
