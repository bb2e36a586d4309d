/*
 * Contract for announcements: checks whether to force display or show a red dot, and opens the
 * page with a Boolean result callback.
 */
package com.quanevan.plugins.interfaces;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface AnnouncementPlugin {
    //判断是否需要强制显示
    boolean needForceDisplay();
    //判断是否需要显示红点
    boolean isShowRedPoint();
    //进入公告界面
    boolean openAnnouncementPage(Activity activity, boolean resetReq, boolean cache, Function1<Boolean, Unit> callback);
}
