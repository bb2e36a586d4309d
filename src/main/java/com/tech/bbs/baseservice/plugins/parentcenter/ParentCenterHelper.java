/*
 * Static counterparts of IParentCenter methods that take the parent-center instance as _this. As
 * shown, double-child support is reported false and no double-child dialog is created.
 */
package com.tech.bbs.baseservice.plugins.parentcenter;

import android.app.Activity;
import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ParentCenterHelper {

    public static boolean isSupportDoubleChild(IParentCenter _this) {
        return false;
    }

    public static Dialog showDoubleChildDialog(IParentCenter _this, Activity activity, Function1<Integer, Unit> action) {
        return null;
    }

    public static IPcSetting getSetting(IParentCenter _this) {
        // Ignores _this and routes settings lookups through BizPcSetting's shared manager
        // instance.
        return BizPcSetting.getInstance();
    }
}
