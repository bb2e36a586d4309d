/*
 * Order-center presenter for gold purchases. It reads the gold value, loads VIP packages together
 * with pay channels, creates orders, and creates a gold order for an existing trade number. Unlike
 * the album and course presenters, the status check takes a merchant number. It passes that number
 * both to the model request and to the base poll, so a successful result carries it.
 */
package com.ralbetec.android.account.ordercenter.mvp.persent;

import androidx.lifecycle.LifecycleOwner;

import com.ralbetec.android.account.base.bean.pay.OrderBean;
import com.ralbetec.android.account.base.mvp.BaseObserver;
import com.ralbetec.android.account.ordercenter.bean.GoldInfo;
import com.ralbetec.android.account.ordercenter.bean.VipPackageAndPayChannelListBean;
import com.ralbetec.android.account.ordercenter.mvp.BaseOrderCenterPresenter;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.IGoldPresenter;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.CreateOrderCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.GoldInfoCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.GoldOrderCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.OrderStatusCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.VipPackageCallback;
import com.ralbetec.android.account.ordercenter.mvp.model.GoldModel;
import com.ralbetec.jalnoren.network.BaseResponse;
import com.ralbetec.jalnoren.network.bean.ErrorInfo;

public class GoldModelPresenter extends BaseOrderCenterPresenter implements IGoldPresenter {

    private GoldModel goldModel;

    public GoldModelPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
        goldModel = new GoldModel();
    }

    @Override
    public void getGoldInfo(GoldInfoCallback listener) {
        onRequestStart(listener);
        subscribe(goldModel.getGoldInfo(), new BaseObserver<GoldInfo>() {
            @Override
            public void onComplete() {
                onRequestComplete(listener);
            }

            @Override
            public void onData(BaseResponse<GoldInfo> response) {
                // A successful response without data produces no callback, the same as an
                // unsuccessful one.
                if (response.isSuccess() && response.getData() != null) {
                    if (listener != null) {
                        listener.onGoldInfo(response.getData().getGold());
                    }
                }
            }

            @Override
            public void onError(ErrorInfo error) {
                handleError(error, listener);
            }
        });
    }

    @Override
    public void getVipPackageAndPayChannelList(VipPackageCallback listener) {
        onRequestStart(listener);
        subscribe(goldModel.getVipPackageAndPayChannelList(), new BaseObserver<VipPackageAndPayChannelListBean>() {

            @Override
            public void onComplete() {
                onRequestComplete(listener);
            }

            @Override
            public void onData(BaseResponse<VipPackageAndPayChannelListBean> response) {
                if (response.isSuccess()) {
                    if (listener != null) {
                        // Data is passed on even if null; only an unsuccessful response is silent.
                        listener.onVipPackageAndPayChannelList(response.getData());
                    }
                }
            }

            @Override
            public void onError(ErrorInfo error) {
                handleError(error, listener);
            }
        });
    }

    @Override
    public void createOrder(long duration, int price, CreateOrderCallback listener) {
        // duration is a long here, unlike the int durations of the other presenters. Pay data
        // parsing happens in the shared loadOrder.
        loadOrder(goldModel.createOrder(duration, price), listener);
    }

    @Override
    public void createGoldOrder(String tradeNo, GoldOrderCallback listener) {
        onRequestStart(listener);
        subscribe(goldModel.createGoldOrder(tradeNo), new BaseObserver<OrderBean>() {
            @Override
            public void onComplete() {
                onRequestComplete(listener);
            }

            @Override
            public void onData(BaseResponse<OrderBean> response) {
                if (response.isSuccess() && response.getData() != null) {
                    if (listener != null) {
                        OrderBean orderBean = response.getData();
                        // Only the trade and merchant numbers are passed on; no provider parsing
                        // or pay data handling happens on this path, unlike loadOrder.
                        listener.onGoldOrderCreated(orderBean.getTradeNo(), orderBean.getMerchantNo());
                    }
                }
            }

            @Override
            public void onError(ErrorInfo error) {
                handleGoldError(error, listener);
            }
        });
    }

    /**
     * Three activity codes go to onActivityError with error.message as is. Every other error goes
     * to the base handleError. The create-fail, platform and overlay codes and the
     * already-purchased check from handleOrderError are not treated specially here.
     */
    private void handleGoldError(ErrorInfo error, GoldOrderCallback listener) {
        if (listener == null || error == null) {
            return;
        }
        String code = error.code;
        if ("Join_Activity".equals(code) ||
                "Activity_Use".equals(code) ||
                "Help_Low".equals(code)) {
            listener.onActivityError(error.message, error.code);
        } else {
            super.handleError(error, listener);
        }
    }

    @Override
    public void checkOrderStatus(String tradeNo, String mchNo, OrderStatusCallback listener) {
        // Resets the shared counter before polling. mchNo is sent with the request and, if
        // non-empty, is set on the successful result.
        retryCount = 0;
        onRequestStart(listener);
        queryOrderStatus(tradeNo, mchNo, goldModel.queryOrderStatus(tradeNo, mchNo), listener);
    }
}
