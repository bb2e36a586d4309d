package com.tech.android.analysis.sharjah.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tech.android.analysis.sharjah.BusinessLogicManager;
import com.tech.android.base.util.LogUtils;

/**
 * In-app broadcasts Sharjah listens to: when the login cookie changes, the records of the old
 * account are sent before the new account's come in.
 */
public class LocalBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.logWarn("bb_sharjah", "LocalBroadcastReceiver onReceive: " + intent.getAction());
        if ("com.android.cookie.changed".equals(intent.getAction())) {
            BusinessLogicManager.getInstance().userBehaviorAnalyticsLogic().uploadRecodeInfo();
        }
    }
}
