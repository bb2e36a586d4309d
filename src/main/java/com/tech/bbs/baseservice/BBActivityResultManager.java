/*
 * Singleton that passes an activity result on to the IBBActivityResult listeners through the base
 * class's forEachListener. It logs the activity class, request code and result code before
 * dispatching. Exceptions that escape forEachListener are caught and printed, so they never reach
 * the caller.
 */
package com.tech.bbs.baseservice;

import android.app.Activity;
import android.content.Intent;

import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.baseservice.interfaces.IBBActivityResult;
import com.tech.bbs.baseservice.template.BaseModuleLifecycleManager;

/**
 * activity result 的管理者
 */
public final class BBActivityResultManager extends BaseModuleLifecycleManager<IBBActivityResult> {
    private static final BBActivityResultManager INSTANCE = new BBActivityResultManager();

    public static BBActivityResultManager getInstance() {
        return INSTANCE;
    }

    @Override
    protected boolean callbackOnNewThread() {
        return true;
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Logging needs the activity's class name, so it is skipped for a null activity, but
        // listeners are still called with the null.
        if (activity != null) {
            LogUtil.printBorder().logDebugFormat(BBAppHelper.TAG,
                    "onActivityResult",
                    activity.getClass().getName(),
                    "requestCode = " + requestCode,
                    "resultCode = " + resultCode
            );
        }
        try {
            forEachListener(it -> {
                it.onActivityResult(activity, requestCode, resultCode, data);
                // False is returned to forEachListener for every listener.
                return false;
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
