/*
 * Drives VIP membership requests: package queries, payment channels, order creation and lookup,
 * the order list and order status checks. Every package query goes through loadPackages, which
 * registers the callback, subscribes to the model's request and delivers the response data on
 * success. Order creation and lookup go through the inherited loadOrder, and status checks through
 * pollOrderStatus or pollOrderStatusByNo. Status checks reset the shared retryCount and register
 * the callback first, so two checks running on one presenter share one counter.
 */
package com.ralbetec.android.account.ordercenter.mvp.persent;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.ralbetec.android.account.base.mvp.BaseObserver;
import com.ralbetec.android.account.ordercenter.bean.OrderInfoList;
import com.ralbetec.android.account.ordercenter.bean.OrderStatusBean;
import com.ralbetec.android.account.ordercenter.bean.VipPackageAndPayChannelListBean;
import com.ralbetec.android.account.ordercenter.mvp.BaseOrderCenterPresenter;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.OrderCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.OrderListCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.VipPackageCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.OrderStatusCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.PayChannelCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.VipPresenterContract;
import com.ralbetec.android.account.ordercenter.mvp.model.VipModel;
import com.ralbetec.jalnoren.network.BaseResponse;
import com.ralbetec.jalnoren.network.bean.ErrorEntity;

import io.reactivex.b0;

/**
 * VIP Presenter 实现
 */
public class VipModelPresenter extends BaseOrderCenterPresenter implements VipPresenterContract {
    /**
     * Supplies the request for every call; created with the presenter and never reassigned.
     */
    private VipModel model = new VipModel();

    public VipModelPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    // ------------------------------------------------------------------
    // 公共辅助
    // ------------------------------------------------------------------

    /**
     * 加载套餐列表
     */
    private void loadPackages(b0 observable, VipPackageCallback callback) {
        // Used by all seven package queries, so a change here alters each of them.
        attachCallback(callback);
        subscribe(observable, new BaseObserver<VipPackageAndPayChannelListBean>() {
            @Override
            public void onData(BaseResponse<VipPackageAndPayChannelListBean> response) {
                // Unlike the order list, the data is passed on even when null, so onVipPackages
                // must accept a null body on a success response.
                if (response.isSuccess()) {
                    if (callback != null) {
                        callback.onVipPackages(response.getData());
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

    // ------------------------------------------------------------------
    // VipPresenterContract 实现
    // ------------------------------------------------------------------

    /**
     * 查询月度会员套餐
     */
    @Override
    public void queryMonthlyPackages(VipPackageCallback callback) {
        loadPackages(model.queryMonthlyPackages(), callback);
    }

    /**
     * 查询年度会员套餐
     */
    @Override
    public void queryYearlyPackages(VipPackageCallback callback) {
        loadPackages(model.queryYearlyPackages(), callback);
    }

    /**
     * 查询永久会员套餐
     */
    @Override
    public void queryLifetimePackages(VipPackageCallback callback) {
        loadPackages(model.queryLifetimePackages(), callback);
    }

    /**
     * 查询所有支付渠道
     */
    @Override
    public void queryPayChannels(PayChannelCallback callback) {
        // Unlike the pay module's channel queries, this one takes no filter and hands the model's
        // request to the shared loadPayChannels.
        loadPayChannels(model.queryPayChannels(), callback);
    }

    /**
     * 查询推荐会员套餐
     */
    @Override
    public void queryRecommendPackages(VipPackageCallback callback) {
        loadPackages(model.queryRecommendPackages(), callback);
    }

    /**
     * 创建 VIP 订单（使用 payChannel）
     */
    @Override
    public void createOrder(int packageId, int payChannelId, String payChannel, boolean isAutoRenewal, OrderCallback callback) {
        // The auto-renewal flag travels to the model with the other order fields; loadOrder
        // handles the response.
        loadOrder(model.createOrder(packageId, payChannelId, payChannel, isAutoRenewal), callback);
    }

    /**
     * 创建 VIP 订单（兑换券支付）
     */
    @Override
    public void createOrderWithCoupon(int packageId, int payChannelId, String payChannel, String couponCode, OrderCallback callback) {
        // The coupon code takes the place of the auto-renewal flag; the response path is the same
        // loadOrder.
        loadOrder(model.createOrderWithCoupon(packageId, payChannelId, payChannel, couponCode), callback);
    }

    /**
     * 创建默认 VIP 订单（不自动续费）
     */
    @Override
    public void createOrderDefault(int packageId, int payChannelId, String payChannel, OrderCallback callback) {
        // Delegates with isAutoRenewal false, so its request and response handling are exactly
        // those of createOrder.
        createOrder(packageId, payChannelId, payChannel, false, callback);
    }

    /**
     * 查询最新订单信息
     */
    @Override
    public void queryOrderInfo(int packageId, int payChannelId, OrderCallback callback) {
        // Looks up an existing order through the same loadOrder path used to create one, so the
        // callback receives the same OrderCallback methods either way.
        loadOrder(model.queryOrderInfo(packageId, payChannelId), callback);
    }

    /**
     * 查询套餐详情
     */
    @Override
    public void queryPackageDetail(VipPackageCallback callback) {
        loadPackages(model.queryPackageDetail(), callback);
    }

    /**
     * 查询会员套餐列表
     */
    @Override
    public void queryPackageList(VipPackageCallback callback) {
        loadPackages(model.queryPackageList(), callback);
    }

    /**
     * 查询订单列表
     */
    @Override
    public void queryOrderList(OrderListCallback callback) {
        attachCallback(callback);
        subscribe(model.queryOrderList(), new BaseObserver<OrderInfoList>() {
            @Override
            public void onData(BaseResponse<OrderInfoList> response) {
                if (response.isSuccess() && response.getData() != null) {
                    if (callback != null) {
                        // The order list is taken from the body and delivered only for a success
                        // response that has a body.
                        callback.onOrderList(response.getData().getOrderList());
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
     * 轮询订单状态
     */
    @Override
    public void pollOrder(@NonNull OrderStatusBean iapBuyBeen, OrderStatusCallback callback) {
        // Reset so this poll does not continue a count left by an earlier check on the same
        // presenter.
        retryCount = 0;
        attachCallback(callback);
        // The bean must be non-null: its trade and merchant numbers build the request, and the
        // bean itself is also handed to pollOrderStatus.
        pollOrderStatus(iapBuyBeen, model.pollOrder(iapBuyBeen.getTradeNo(), iapBuyBeen.getMerchantNo()), callback);
    }

    /**
     * 查询订单支付状态
     */
    @Override
    public void queryOrderStatus(String orderID, String gatewayNo, OrderStatusCallback callback) {
        retryCount = 0;
        attachCallback(callback);
        // Uses the same model.pollOrder request as pollOrder, built from the order ID and gateway
        // number instead of a bean, and hands it to pollOrderStatusByNo.
        pollOrderStatusByNo(orderID, gatewayNo, model.pollOrder(orderID, gatewayNo), callback);
    }

    /**
     * 查询兑换券会员套餐
     */
    @Override
    public void queryCouponPackages(VipPackageCallback callback) {
        // Coupon packages share the loadPackages path, so a success response delivers its data,
        // null included.
        loadPackages(model.queryCouponPackages(), callback);
    }
}
