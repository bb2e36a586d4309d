/*
 * Order-center presenter for album purchases. Pay-channel loading, order creation and status
 * polling go to the base class with requests from AlbumModel, while the media pay server list is
 * loaded here. Status checks reset the shared retry counter first and judge payment by the pay
 * status field instead of the trade status.
 */
package com.ralbetec.android.account.ordercenter.mvp.persent;

import androidx.lifecycle.LifecycleOwner;

import com.ralbetec.android.account.base.mvp.BaseObserver;
import com.ralbetec.android.account.ordercenter.bean.OrderStatusBean;
import com.ralbetec.android.account.ordercenter.bean.UserMediaPayServerListBean;
import com.ralbetec.android.account.ordercenter.mvp.BaseOrderCenterPresenter;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.IAlbumPresenter;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.CreateOrderCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.OrderStatusCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.PayChannelCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.UserMediaPayServerCallback;
import com.ralbetec.android.account.ordercenter.mvp.model.AlbumModel;
import com.ralbetec.jalnoren.network.BaseResponse;
import com.ralbetec.jalnoren.network.bean.ErrorInfo;

import io.reactivex.b0;

public class AlbumModelPresenter extends BaseOrderCenterPresenter implements IAlbumPresenter {

    private AlbumModel albumModel;

    public AlbumModelPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
        albumModel = new AlbumModel();
    }

    @Override
    public void getPayChannels(PayChannelCallback listener) {
        loadPayChannels(albumModel.getPayChannels(), listener);
    }

    @Override
    public void createOrder(int duration, int discount, int year, int amount, int ticketId, int operates,
                        CreateOrderCallback listener) {
        // All six values go straight to the model. The response goes through the shared order
        // handling, so typed pay data is attached according to the provider code.
        loadOrder(albumModel.createOrder(duration, discount, year, amount, ticketId, operates), listener);
    }

    @Override
    public void checkOrderStatus(String tradeNo, OrderStatusCallback listener) {
        // The reset gives each check a full budget of 30 retries and the shortest delay range.
        // Passing "" as the merchant number means a successful result keeps the server's merchant
        // number.
        retryCount = 0;
        onRequestStart(listener);
        queryOrderStatus(tradeNo, "", albumModel.queryOrderStatus(tradeNo), listener);
    }

    @Override
    public void getUserMediaPayServerList(UserMediaPayServerCallback listener) {
        onRequestStart(listener);
        subscribe(albumModel.getUserMediaPayServerList(), new BaseObserver<UserMediaPayServerListBean>() {

            @Override
            public void onComplete() {
                onRequestComplete(listener);
            }

            @Override
            public void onData(BaseResponse<UserMediaPayServerListBean> response) {
                if (response.isSuccess()) {
                    // A missing data object, a null list and an empty list are all reported as
                    // null, so the callback sees either a non-empty list or null.
                    if (response.getData() == null || response.getData().getList() == null || response.getData().getList().isEmpty()) {
                        if (listener != null) {
                            listener.onUserMediaPayServerList(null);
                        }
                    } else {
                        if (listener != null) {
                            listener.onUserMediaPayServerList(response.getData().getList());
                        }
                    }
                }
            }

            @Override
            public void onError(ErrorInfo error) {
                // Errors also report null instead of going through handleError, matching the
                // no-servers case; an unsuccessful response produces no callback at all.
                if (listener != null) {
                    listener.onUserMediaPayServerList(null);
                }
            }
        });
    }

    @Override
    protected void handleStatusResult(OrderStatusBean orderStatusBean, int payResult, String tradeNo, String merchantNo,
                                      b0<BaseResponse<OrderStatusBean>> observable,
                                      OrderStatusCallback listener) {
        // Swaps the given trade status for the bean's getPayStatus(), so here success means pay
        // status 1; the bean is read before the base null check.
        super.handleStatusResult(orderStatusBean, orderStatusBean.getPayStatus(), tradeNo, merchantNo, observable, listener);
    }
}
