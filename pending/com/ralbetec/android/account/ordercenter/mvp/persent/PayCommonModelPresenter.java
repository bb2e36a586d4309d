/*
 * Covers general payment operations: creating a pay order, checking its payment state, listing
 * payment channels three ways, reading the user's contract list and cancelling an order. Each call
 * either subscribes directly or hands the model's request to an inherited helper, loadPayChannels
 * or pollOrderStatusByNo. A direct subscription sends success to one callback method, errors to
 * the inherited handleRequestError and completion to dispatchComplete. Calls that subscribe
 * directly register their callback with attachCallback first, and the status query also resets the
 * shared retryCount.
 */
package com.ralbetec.android.account.ordercenter.mvp.persent;

import androidx.lifecycle.LifecycleOwner;

import com.ralbetec.android.account.base.mvp.BaseObserver;
import com.ralbetec.android.account.ordercenter.bean.AccountProductContractList;
import com.ralbetec.android.account.ordercenter.mvp.BaseOrderCenterPresenter;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.PayOrderCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ContractListCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.PayChannelCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.OrderStatusCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ActionCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.PayCommonPresenterContract;
import com.ralbetec.android.account.ordercenter.mvp.model.PayCommonModel;
import com.ralbetec.jalnoren.network.BaseResponse;
import com.ralbetec.jalnoren.network.bean.ErrorEntity;

/**
 * Pay 公共功能 Presenter 实现
 */
public class PayCommonModelPresenter extends BaseOrderCenterPresenter implements PayCommonPresenterContract {

    private PayCommonModel model = new PayCommonModel();

    public PayCommonModelPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * 创建 Pay 订单
     */
    @Override
    public void createPayOrder(String areaID, String channelType, String productID, String sourceID, String payCommentID,
                               int recommendSignStatus, String extra, int payChannelPackage, PayOrderCallback callback) {
        attachCallback(callback);
        // The eight order fields go to the model in the order received; the observer ignores the
        // body and only signals that the order was created.
        subscribe(model.createPayOrder(areaID, channelType, productID, sourceID, payCommentID,
                recommendSignStatus, extra, payChannelPackage), new BaseObserver<Object>() {
            @Override
            public void onData(BaseResponse response) {
                // A non-success response produces no callback method from onData; the caller then
                // learns of it only through completion.
                if (response.isSuccess()) {
                    if (callback != null) {
                        callback.onPayOrderCreated();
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

    /**
     * 查询订单支付状态
     */
    @Override
    public void queryPayStatus(String orderID, OrderStatusCallback callback) {
        // Reset so this status check does not continue a count left by an earlier query on the
        // same presenter.
        retryCount = 0;
        attachCallback(callback);
        // This query has no gateway number, so an empty string fills that argument of
        // pollOrderStatusByNo, which also receives the model's status request.
        pollOrderStatusByNo(orderID, "", model.queryPayStatus(orderID), callback);
    }

    /**
     * 查询支付渠道
     */
    @Override
    public void queryPayChannels(int productID, PayChannelCallback callback) {
        // No callback registration happens here; loadPayChannels receives the callback together
        // with the request.
        loadPayChannels(model.queryPayChannels(productID), callback);
    }

    /**
     * 查询用户签约列表
     */
    @Override
    public void queryContractList(int state, int productID, int limit, ContractListCallback callback) {
        attachCallback(callback);
        // State, product ID and limit are passed through unchanged.
        subscribe(model.queryContractList(state, productID, limit), new BaseObserver<AccountProductContractList>() {
            @Override
            public void onData(BaseResponse<AccountProductContractList> response) {
                if (response.isSuccess()) {
                    if (callback != null) {
                        // Only the subscribe list from the body is delivered, and only for a
                        // success response that has a body.
                        AccountProductContractList data = response.getData();
                        if (data != null) {
                            callback.onContractList(data.getSubscribeList());
                        }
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

    /**
     * 查询签约列表（第三个参数传 0）
     */
    @Override
    public void queryContracts(int state, int productID, ContractListCallback callback) {
        attachCallback(callback);
        // Same request as queryContractList with the limit fixed at 0; the callback and body
        // checks are merged into one condition, with the same outcome.
        subscribe(model.queryContractList(state, productID, 0), new BaseObserver<AccountProductContractList>() {
            @Override
            public void onData(BaseResponse<AccountProductContractList> response) {
                if (response.isSuccess()) {
                    AccountProductContractList data = response.getData();
                    if (callback != null && data != null) {
                        callback.onContractList(data.getSubscribeList());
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

    /**
     * 查询支付渠道
     */
    @Override
    public void queryChannelsByPackage(int productID, PayChannelCallback callback) {
        // Channels filtered by package: the product ID is handed to the model's package query, and
        // the result takes the shared loadPayChannels path.
        loadPayChannels(model.queryChannelsByPackage(productID), callback);
    }

    /**
     * 查询支付渠道
     */
    @Override
    public void queryChannelsByType(int channelType, PayChannelCallback callback) {
        // Channels filtered by channel type, through the same loadPayChannels path as the other
        // two channel queries.
        loadPayChannels(model.queryChannelsByType(channelType), callback);
    }

    /**
     * 取消订单
     */
    @Override
    public void cancelOrder(String orderID, ActionCallback callback) {
        attachCallback(callback);
        // Raw observer: the body is never read, and only isSuccess decides whether onActionSuccess
        // is called.
        subscribe(model.cancelOrder(orderID), new BaseObserver() {
            @Override
            public void onData(BaseResponse response) {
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
