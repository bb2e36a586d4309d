package com.tech.bbs.ds.utils;

import android.content.Intent;

import com.tech.android.ipc.annotation.IpcMethod;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.ds.ui.activity.DsHomeActivity;

public class DSIPC {
    // Runs through the IPCIntercept around advice woven in at build time
    @IpcMethod
    public static void toDsHomeActivity() {
        Intent intent = new Intent(BBHelper.getApplicationContext(), DsHomeActivity.class);
        // NEW_TASK is required because an application context, not an activity, starts the
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BBHelper.getApplicationContext().startActivity(intent);

    }
}
