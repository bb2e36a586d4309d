/*
 * Callbacks for home page visibility, window attachment, lifecycle and back press.
 * HomePageLifecycleDispatcher calls only onHomePageFirstShow.
 */
package com.tech.bbs.baseservice.interfaces;

import android.app.Activity;
import android.os.Bundle;

public interface IBBHomePageLifecycle {

    /**
     * 首页数据可见时回调
     */
    void onHomePageShow(boolean isFirstShow);

    void onHomePageFirstShow();

    void onHomePageAttachedToWindow();

    void onHomePageDetachedFromWindow();

    void onHomePageCreate(Activity activity, Bundle savedInstanceState);

    void onHomePageStart(Activity activity);

    void onHomePageResume(Activity activity);

    void onHomePagePause(Activity activity);

    void onHomePageStop(Activity activity);

    void onHomePageDestroy(Activity activity);

    boolean onHomePageBackPressed();

}
