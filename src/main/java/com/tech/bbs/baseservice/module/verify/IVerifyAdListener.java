package com.tech.bbs.baseservice.module.verify;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.core.util.Consumer;
import androidx.lifecycle.Lifecycle;

/**
 * 校验页内展示广告的监听，由发起校验的一方提供
 */
public interface IVerifyAdListener {

    boolean showAd(Activity activity, ViewGroup adContainer);

    boolean showAd(Activity activity, ViewGroup adContainer, Consumer<Integer> showResult);

    boolean isShowAd();

    void onDestroy();

    void onLifeEvent(Activity activity, Lifecycle.Event event);

    void finishActivity();
}
