/*
 * Handles the broadcast by opening NotificationHelper.pendingTarget through ApkUtil.openBrowser,
 * then saves "1" under the key WL_PUSH_RESULT through SpUtil.
 */
package com.quanevan.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quanevan.utils.NotificationHelper;
import com.quanevan.utils.SpUtil;
import com.tech.bbs.utils.ApkUtil;

public class NoticeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ApkUtil.openBrowser(NotificationHelper.pendingTarget, 0);
        SpUtil.putString("WL_PUSH_RESULT", "1");
    }
}
