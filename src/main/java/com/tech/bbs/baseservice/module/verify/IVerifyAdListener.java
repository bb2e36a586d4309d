/*
 * Ad hooks that the verify page drives: showAd into a container, lifecycle events through
 * onLifeEvent, and teardown through onDestroy and finishActivity.
 */
package com.tech.bbs.baseservice.module.verify;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.core.util.Consumer;
import androidx.lifecycle.Lifecycle;

/**
 * 校验页中的广告：展示、生命周期和关闭
 */
public interface IVerifyAdListener {

    /**
     * Overload with no showResult consumer, for callers that need no outcome.
     */
    boolean showAd(Activity activity, ViewGroup adContainer);

    /**
     * @param showResult 展示结果
     */
    boolean showAd(Activity activity, ViewGroup adContainer, Consumer<Integer> showResult);

    boolean isShowAd();

    void onLifeEvent(Activity activity, Lifecycle.Event event);

    void onDestroy();

    void finishActivity();
}
