/*
 * Queries the state of a subscription order for a package and cancels a subscription, reporting
 * each outcome through a callback. querySubscribeOrder resets the inherited retryCount and
 * registers the callback before searchOrder subscribes to the model's search request. Each search
 * outcome, success or failure, passes the current retryCount to the callback. Cancellation
 * registers its callback, reports only success itself and leaves errors to the inherited
 * handleRequestError. Both flows end in dispatchComplete when their request completes.
 */
package com.ralbetec.android.account.ordercenter.mvp.persent;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.ralbetec.android.account.base.mvp.BaseObserver;
import com.ralbetec.android.account.ordercenter.R;
import com.ralbetec.android.account.ordercenter.bean.OrderStatusBean;
import com.ralbetec.android.account.ordercenter.mvp.BaseOrderCenterPresenter;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.SubscribeOrderCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ActionCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.MiSubscribePresenterContract;
import com.ralbetec.android.account.ordercenter.mvp.model.MiSubscribeModel;
import com.ralbetec.android.base.ContextHolder;
import com.ralbetec.jalnoren.network.BaseResponse;
import com.ralbetec.jalnoren.network.bean.ErrorEntity;

/**
 * Mi 订阅 Presenter 实现
 */
public class MiSubscribeModelPresenter extends BaseOrderCenterPresenter implements MiSubscribePresenterContract {

    private MiSubscribeModel model = new MiSubscribeModel();

    public MiSubscribeModelPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * 查询订阅订单
     */
    @Override
    public void querySubscribeOrder(int packageId, SubscribeOrderCallback callback) {
        // Zeroed here so that a new query does not continue the count left by an earlier one;
        // searchOrder reads this shared field at the moment it reports.
        retryCount = 0;
        attachCallback(callback);
        searchOrder(packageId, callback);
    }

    /**
     * 请求查询订阅订单状态
     */
    private void searchOrder(int packageId, SubscribeOrderCallback callback) {
        subscribe(model.createSearch(packageId), new BaseObserver<OrderStatusBean>() {
            @Override
            public void onData(BaseResponse<OrderStatusBean> response) {
                // Three outcomes are told apart: success with a body goes to onSearchSuccess,
                // while success without a body and any non-success response both go to
                // onSearchFailed.
                if (response.isSuccess()) {
                    OrderStatusBean orderInfo = response.getData();
                    if (orderInfo != null) {
                        if (callback != null) {
                            // The requested package ID is set on the bean before delivery, so the
                            // callback sees which package this search was for.
                            orderInfo.setSubscribePackageID(packageId);
                            callback.onSearchSuccess(orderInfo, retryCount);
                        }
                    } else {
                        if (callback != null) {
                            // A null or empty server message becomes "", so onSearchFailed gets no
                            // null message from this branch.
                            String errorMsg = TextUtils.isEmpty(response.getMessage()) ? "" : response.getMessage();
                            callback.onSearchFailed(packageId, errorMsg, retryCount);
                        }
                    }
                } else {
                    if (callback != null) {
                        String errorMsg = TextUtils.isEmpty(response.getMessage()) ? "" : response.getMessage();
                        // Same fallback as the empty-body case, so the callback cannot tell these
                        // two failures apart by their arguments.
                        callback.onSearchFailed(packageId, errorMsg, retryCount);
                    }
                }
            }

            @Override
            public void onError(ErrorEntity error) {
                if (callback != null) {
                    // Message choice on a request error: errorMessage wins, then message, then the
                    // localized default; for example an empty errorMessage with message "timeout"
                    // yields "timeout".
                    String errorMsg = ContextHolder.getContext().getString(R.string.order_center_search_order_tip);
                    if (!TextUtils.isEmpty(error.errorMessage)) {
                        errorMsg = error.errorMessage;
                    } else if (!TextUtils.isEmpty(error.message)) {
                        errorMsg = error.message;
                    }
                    callback.onSearchFailed(packageId, errorMsg, retryCount);
                }
            }

            @Override
            public void onComplete() {
                dispatchComplete(callback);
            }
        });
    }

    /**
     * 取消订阅
     */
    @Override
    public void cancelSubscribe(int packageId, ActionCallback callback) {
        attachCallback(callback);
        subscribe(model.cancel(packageId), new BaseObserver() {
            @Override
            public void onData(BaseResponse response) {
                // A non-success response triggers no callback method here; only onComplete
                // follows, through dispatchComplete.
                if (response.isSuccess()) {
                    if (callback != null) {
                        callback.onActionSuccess();
                    }
                }
            }

            @Override
            public void onError(ErrorEntity error) {
                handleRequestError(error, callback);
            }

            @Override
            public void onComplete() {
                dispatchComplete(callback);
            }
        });
    }
}
