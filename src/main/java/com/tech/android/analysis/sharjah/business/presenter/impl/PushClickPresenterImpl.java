/*
 * Sends one push-click report at a time and keeps its plan ID until the server confirms it.
 * reportPushClick ignores empty IDs and any call made while the BooleanCache flag under CLASS_TAG
 * is set. It stores the ID and posts it at once only if device init info is already available. The
 * response handler clears the flag after both success and error, but clears the stored ID only on
 * success, so retryPendingSubmit can post it again.
 */
package com.tech.android.analysis.sharjah.business.presenter.impl;

import android.text.TextUtils;

import com.tech.android.analysis.helper.SharjahAssistHelper;
import com.tech.android.analysis.sharjah.bean.PushClickEntry;
import com.tech.android.analysis.sharjah.business.model.PushClickModel;
import com.tech.android.analysis.sharjah.business.presenter.PushClickPresenter;
import com.tech.android.analysis.sharjah.util.BooleanCache;
import com.tech.android.base.util.LogUtils;
import com.tech.bbs.network.ApiResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * description:推送点击Presenter接口实现
 */
public class PushClickPresenterImpl implements PushClickPresenter {
    /**
     * pushclickmodel
     */
    private PushClickModel pushClickModel;
    /**
     * 推送定时ID
     */
    private String pushPlanId;
    /**
     * Key for this presenter's in-flight flag in BooleanCache; it is separate from the keys
     * UserBehaviorPresenterImpl uses.
     */
    private static final String CLASS_TAG = "com.tech.android.analysis.sharjah.business.presenter.impl.a";

    public PushClickPresenterImpl() {
        pushClickModel = new PushClickModel();
    }

    private void clearPushPlanId() {
        pushPlanId = "";
    }

    /**
     * 提交当前打开推送记录
     * pushPlanId 推送点击对应ID
     */
    private void submitPushClick(String pushPlanId) {
        pushClickModel.submitPushClick(pushPlanId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<ApiResponse<PushClickEntry>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(ApiResponse<PushClickEntry> response) {
                        // The flag is cleared before the success check, so a response with
                        // isSuccess false also frees it while pushPlanId stays set for a retry.
                        BooleanCache.getInstance().setFlag(CLASS_TAG, false);
                        if (response.isSuccess()) {
                            LogUtils.logWarn("bb_sharjah", "PushCLickPresenterImpl数据提交完成");
                            clearPushPlanId();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        BooleanCache.getInstance().setFlag(CLASS_TAG, false);
                        LogUtils.logWarn("bb_sharjah", "PushCLickPresenterImpl数据onError" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 推送点击信息上报
     */
    @Override
    public void reportPushClick(String pushPlanId) {
        if (!TextUtils.isEmpty(pushPlanId)) {
            //获取当前上报状态
            if (!BooleanCache.getInstance().isFlagged(CLASS_TAG)) {
                //设置当前上报状态为上报中
                BooleanCache.getInstance().setFlag(CLASS_TAG, true);
                // Stored so that retryPendingSubmit can send it later, when device info was not
                // ready or the last post did not succeed.
                this.pushPlanId = pushPlanId;
                //如果设备信息获取完成，那么上报
                if (!TextUtils.isEmpty(SharjahAssistHelper.getDeviceInitInfo())) {
                    submitPushClick(pushPlanId);
                }
            }
        }
    }

    /**
     * 如果pushPlanId仍有数据，在此重新触发一次数据提交
     */
    public void retryPendingSubmit() {
        // After a successful post the ID is reset to empty, so this check keeps a confirmed report
        // from being sent twice.
        if (TextUtils.isEmpty(pushPlanId)) {
            return;
        }
        submitPushClick(pushPlanId);
    }
}
