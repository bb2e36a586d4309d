/*
 * Shared single instance that reports whether an activity is in landscape right now, read from its
 * current resource configuration on every call.
 */
package com.tech.bbs.verify.base.util;

import android.app.Activity;
import android.content.res.Configuration;

/**
 * 验证页布局的横竖屏判断
 */
public class AutoLayoutBuilder {

    private static final AutoLayoutBuilder INSTANCE = new AutoLayoutBuilder();

    public static AutoLayoutBuilder get() {
        return INSTANCE;
    }

    public boolean isOrientationLandscape(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
