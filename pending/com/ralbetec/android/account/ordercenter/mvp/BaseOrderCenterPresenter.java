/*
 * Shared order-center presenter logic. It turns order-creation responses into typed pay data,
 * loads pay channels, routes order errors to specific callbacks, and polls order status with
 * randomized delays. Subclasses supply each request from their own models, and the methods here
 * subscribe to it between onRequestStart and onRequestComplete. Polling is a loop:
 * queryOrderStatus wraps the trade and merchant numbers, and pollOrderStatus waits and sends the
 * request. A failed or unpaid answer increments the shared retryCount and calls queryOrderStatus
 * again. Callers reset retryCount before a new poll, and cancel() stops the loop at its next step.
 */
package com.ralbetec.android.account.ordercenter.mvp;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.lifecycle.LifecycleOwner;

import com.ralbetec.android.account.base.bean.pay.AliGeniePayDataBean;
import com.ralbetec.android.account.base.bean.pay.AliPayDataBean;
import com.ralbetec.android.account.base.bean.pay.BankUnionPayDataBean;
import com.ralbetec.android.account.base.bean.pay.HuaWeiPay5DataBean;
import com.ralbetec.android.account.base.bean.pay.HuaWeiPayDataBean;
import com.ralbetec.android.account.base.bean.pay.LenovoPayDataBean;
import com.ralbetec.android.account.base.bean.pay.LenovoSDKPayDataBean;
import com.ralbetec.android.account.base.bean.pay.MergeQrCodePayDataBean;
import com.ralbetec.android.account.base.bean.pay.MiPayDataBean;
import com.ralbetec.android.account.base.bean.pay.OppoPayDataBean;
import com.ralbetec.android.account.base.bean.pay.OrderBean;
import com.ralbetec.android.account.base.bean.pay.QrCodePayDataBean;
import com.ralbetec.android.account.base.bean.pay.VivoPayDataBean;
import com.ralbetec.android.account.base.bean.pay.WXPayDataBean;
import com.ralbetec.android.account.base.interfaces.OrderPayData;
import com.ralbetec.android.account.base.mvp.BaseObserver;
import com.ralbetec.android.account.base.mvp.BasePresenter;
import com.ralbetec.android.account.ordercenter.R;
import com.ralbetec.android.account.ordercenter.bean.OrderStatusBean;
import com.ralbetec.android.account.ordercenter.bean.PayChannelBean;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.CreateOrderCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.OrderStatusCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.PayChannelCallback;
import com.ralbetec.android.base.AppContextHolder;
import com.ralbetec.android.util.GsonUtils;
import com.ralbetec.jalnoren.network.BaseResponse;
import com.ralbetec.jalnoren.network.bean.ErrorInfo;

import io.reactivex.b0;

import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * description：支付主Presenter层
 */
public class BaseOrderCenterPresenter extends BasePresenter {

    /**
     * Substring looked for in an error message; a match sends the error to onAlreadyPurchased
     * instead of the generic handler.
     */
    private static final String purchasedMarker = "已购买过";
    //最多重试此数
    protected static final int maxRetryCount = 30;
    /**
     * Set by cancel() and checked at the start of each poll; volatile so a write from another
     * thread is seen. A request already in flight still delivers its result, and nothing here sets
     * the flag back to false.
     */
    protected volatile boolean cancelled = false;
    /**
     * Retries used so far in the current poll, shared by all polls on this presenter. It is
     * compared with maxRetryCount (30), so one poll makes at most 31 requests.
     */
    protected int retryCount;

    public BaseOrderCenterPresenter(LifecycleOwner owner) {
        super(owner);
    }

    /**
     * 取消查询
     */
    public void cancel() {
        cancelled = true;
    }

    /**
     * On a successful response, converts the untyped payData into the bean class for the provider
     * code and attaches it before onOrderCreated. Errors go to handleOrderError, and a response
     * that is not successful produces no callback.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    protected void loadOrder(b0<BaseResponse<OrderBean>> observable, final CreateOrderCallback listener) {
        onRequestStart(listener);
        subscribe(observable, new BaseObserver<OrderBean>() {

            @Override
            public void onComplete() {
                onRequestComplete(listener);
            }

            @Override
            public void onData(final BaseResponse<OrderBean> response) {
                if (response.isSuccess()) {
                    OrderBean orderBean = response.getData();
                    if (orderBean != null) {
                        // payData is serialized back to JSON and parsed into the provider's bean.
                        // For example, "Nativepay" yields a QrCodePayDataBean built from the same
                        // fields. An unknown code hits default and leaves paybean null.
                        Object payData = orderBean.getPayData();
                        if (payData != null) {
                            String provider = orderBean.getProviderCode();
                            if (!TextUtils.isEmpty(provider)) {
                                String payDataJson = GsonUtils.toJson(payData);
                                OrderPayData paybean = null;
                                switch (provider) {
                                    case "Hmspay":
                                        paybean = GsonUtils.fromJson(payDataJson, HuaWeiPayDataBean.class);
                                        break;
                                    case "Weixinpay":
                                        paybean = GsonUtils.fromJson(payDataJson, WXPayDataBean.class);
                                        break;
                                    case "OPPOpay":
                                        paybean = GsonUtils.fromJson(payDataJson, OppoPayDataBean.class);
                                        break;
                                    case "MIpay":
                                        paybean = GsonUtils.fromJson(payDataJson, MiPayDataBean.class);
                                        break;
                                    case "UnionPay":
                                        paybean = GsonUtils.fromJson(payDataJson, BankUnionPayDataBean.class);
                                        break;
                                    case "Alipay":
                                        // A failed parse for this provider leaves paybean null, so
                                        // the order is still delivered, only without pay data.
                                        try {
                                            paybean = GsonUtils.fromJson(payDataJson, AliPayDataBean.class);
                                        } catch (Exception e) {
                                            // 解析失败时不设置支付数据
                                        }
                                        break;
                                    case "LenovoPay":
                                        paybean = GsonUtils.fromJson(payDataJson, LenovoPayDataBean.class);
                                        break;
                                    case "Vivopay":
                                        paybean = GsonUtils.fromJson(payDataJson, VivoPayDataBean.class);
                                        break;
                                    case "AliGeniepay":
                                        paybean = GsonUtils.fromJson(payDataJson, AliGeniePayDataBean.class);
                                        break;
                                    case "HmsIAPpay":
                                        paybean = GsonUtils.fromJson(payDataJson, HuaWeiPay5DataBean.class);
                                        break;
                                    case "AggregatePay":
                                        paybean = GsonUtils.fromJson(payDataJson, MergeQrCodePayDataBean.class);
                                        break;
                                    case "LenovoSDKPay":
                                        paybean =GsonUtils.fromJson(payDataJson,LenovoSDKPayDataBean.class);
                                        break;
                                    case "Nativepay":
                                        paybean = GsonUtils.fromJson(payDataJson, QrCodePayDataBean.class);
                                        break;
                                    default:
                                        break;
                                }
                                if (paybean != null) {
                                    orderBean.setOrderPayData(paybean);
                                }
                            }
                        }
                    }
                    // Reached for every successful response, even with a null orderBean or no pay
                    // data attached.
                    if (listener != null) {
                        listener.onOrderCreated(orderBean);
                    }
                }
            }

            @Override
            public void onError(ErrorInfo error) {
                handleOrderError(error, listener);
            }
        });
    }

    /**
     * Builds a fresh bean holding only the trade and merchant numbers. retryCount is left
     * untouched, so the retry branches continue the same count.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    protected void queryOrderStatus(final String tradeNo, final String merchantNo,
                                    final b0<BaseResponse<OrderStatusBean>> observable,
                                    final OrderStatusCallback listener) {
        OrderStatusBean statusBean = new OrderStatusBean();
        statusBean.setTradeNo(tradeNo);
        statusBean.setMerchantNo(merchantNo);
        pollOrderStatus(statusBean, observable, listener);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    protected void pollOrderStatus(@NonNull final OrderStatusBean statusBean,
                                   final b0<BaseResponse<OrderStatusBean>> observable,
                                   final OrderStatusCallback listener) {
        if (cancelled) {
            return;
        }

        // The first attempt waits 1000 ms. Later attempts take the Fibonacci number of a random
        // index below max(10, retryCount) and map it to 2000 ms (below 10), 2500 ms (10 to 20) or
        // 3000 ms (above 20).
        int randomRetryCount;
        if (retryCount == 0) {
            randomRetryCount = 1000;
        } else {
            // maxRange is at least 10, so nextInt never gets zero. Example: retryCount 4 gives
            // indices 0..9. Indices 0..6 yield 0..8 and 2000 ms, index 7 yields 13 and 2500 ms,
            // and indices 8..9 yield 21 and 34 and 3000 ms.
            int maxRange = retryCount < maxRetryCount / 3 ? maxRetryCount / 3 : retryCount;
            Random random = new Random();
            int next = random.nextInt(maxRange);
            randomRetryCount = fibonacci(next);
            if (randomRetryCount < 10) {
                randomRetryCount = 2000;
            } else if (randomRetryCount > 20) {
                randomRetryCount = 3000;
            } else {
                randomRetryCount = 2500;
            }
        }

        subscribe(observable.delay(randomRetryCount, TimeUnit.MILLISECONDS), new BaseObserver<OrderStatusBean>() {
            @Override
            public void onComplete() {
                onRequestComplete(listener);
            }

            @Override
            public void onData(final BaseResponse<OrderStatusBean> response) {
                if (response.isSuccess() && response.getData() != null) {
                    //成功
                    OrderStatusBean result = response.getData();
                    if (result != null) {

                        // Copies channel and provider codes from the request bean when the
                        // response lacks them. Beans from queryOrderStatus carry neither, so this
                        // only matters when a fuller bean is passed in directly.
                        if (TextUtils.isEmpty(result.getChannelCode()) &&
                                !TextUtils.isEmpty(statusBean.getChannelCode())) {
                            result.setChannelCode(statusBean.getChannelCode());
                        }

                        if (TextUtils.isEmpty(result.getProviderCode()) &&
                                !TextUtils.isEmpty(statusBean.getProviderCode())) {
                            result.setProviderCode(statusBean.getProviderCode());
                        }
                        // handleStatusResult decides between success, retry and failure;
                        // subclasses may override it to read another status field.
                        handleStatusResult(result, result.getTradeStatus(), statusBean.getTradeNo(), statusBean.getMerchantNo(),
                                observable,
                                listener);
                    }
                } else if (retryCount < maxRetryCount) {
                    //重试
                    retryCount++;
                    // An unsuccessful or empty response uses one retry; network errors below draw
                    // on the same budget of 30.
                    queryOrderStatus(statusBean.getTradeNo(), statusBean.getMerchantNo(), observable, listener);
                } else if (listener != null) {
                    listener.onOrderStatusFail(statusBean.getTradeNo(), AppContextHolder.getContext().getString(R.string.order_center_search_order_tip), retryCount);
                }
            }

            @Override
            public void onError(ErrorInfo error) {
                if (retryCount < maxRetryCount) {
                    //重试
                    retryCount++;
                    queryOrderStatus(statusBean.getTradeNo(), statusBean.getMerchantNo(), observable, listener);
                } else {
                    if (listener != null) {
                        // For the final failure, error.message is preferred, then error.detail,
                        // then the generic tip string.
                        String errorMsg = AppContextHolder.getContext().getString(R.string.order_center_search_order_tip);
                        if (!TextUtils.isEmpty(error.message)) {
                            errorMsg = error.message;
                        } else if (!TextUtils.isEmpty(error.detail)) {
                            errorMsg = error.detail;
                        }
                        listener.onOrderStatusFail(statusBean.getTradeNo(), errorMsg, retryCount);
                    }
                }
            }
        });
    }

    /**
     * Iterative, with fib(1)=fib(2)=1 and -1 for negative n. pollOrderStatus passes at most 29,
     * well below 47, the first index whose value overflows an int.
     */
    public int fibonacci(int n) {
        if (n < 0) {
            return -1;
        } else if (n == 0) {
            return 0;
        } else if (n == 1 || n == 2) {
            return 1;
        } else {
            // n+1 slots make index n valid; n=7 fills 2, 3, 5, 8, 13 into slots 3..7 and returns
            // 13.
            int[] array = new int[n + 1];
            array[1] = 1;
            array[2] = 1;
            for (int i = 3; i <= n; i++) {
                array[i] = array[i - 1] + array[i - 2];
            }
            return array[n];
        }
    }

    /**
     * Passes the channel list, or null when the response has no data, to onPayChannelList. An
     * unsuccessful response gives no callback.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    protected void loadPayChannels(b0<BaseResponse<PayChannelBean>> observable, final PayChannelCallback listener) {
        onRequestStart(listener);
        subscribe(observable, new BaseObserver<PayChannelBean>() {
            @Override
            public void onComplete() {
                onRequestComplete(listener);
            }

            @Override
            public void onData(BaseResponse<PayChannelBean> response) {
                if (response.isSuccess()) {
                    if (listener != null) {
                        listener.onPayChannelList(response.getData() != null ? response.getData().getPayChannelList() : null);
                    }
                }
            }

            @Override
            public void onError(ErrorInfo error) {
                handleError(error, listener);
            }
        });
    }

    /**
     * Six business codes go to onCreateOrderFail with the message, falling back to detail and then
     * "". Other errors whose message contains purchasedMarker go to onAlreadyPurchased, and the
     * rest go to the base handleError. A null listener or error reports nothing.
     */
    protected void handleOrderError(ErrorInfo error, CreateOrderCallback listener) {
        if (listener == null || error == null) {
            return;
        }
        String code = error.code;
        if ("Join_Activity".equals(code) ||
                "Activity_Use".equals(code) ||
                "Help_Low".equals(code) ||
                "CreateFail".equals(code) ||
                "PlatFormError".equals(code) ||
                "OverlayError".equals(code)) {

            listener.onCreateOrderFail(!TextUtils.isEmpty(error.message) ? error.message : (!TextUtils.isEmpty(error.detail) ? error.detail : ""), code);
        } else {
            String msg = error.message;
            if (msg != null && msg.contains(purchasedMarker)) {
                listener.onAlreadyPurchased(msg);
                return;
            }
            super.handleError(error, listener);
        }
    }

    /**
     * 处理下单结果
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    protected void handleStatusResult(OrderStatusBean orderStatusBean, int payResult, String tradeNo, String merchantNo,
                                      b0<BaseResponse<OrderStatusBean>> observable,
                                      OrderStatusCallback listener) {
        if (orderStatusBean == null) {
            return;
        }

        // Only payResult 1 counts as paid. Any other value polls again while retryCount is below
        // 30; for example, status 0 on the fifth check sets retryCount to 5. Only at 30 does
        // onOrderStatusFail fire.
        if (payResult != 1 && retryCount < maxRetryCount) {
            //重试
            retryCount++;
            queryOrderStatus(tradeNo, merchantNo, observable, listener);
        } else if (payResult == 1) {
            if (listener != null) {
                // The merchant number is overwritten only when one was supplied, so callers
                // passing "" keep the server's value.
                orderStatusBean.setTradeNo(tradeNo);
                if (!TextUtils.isEmpty(merchantNo)) {
                    orderStatusBean.setMerchantNo(merchantNo);
                }
                listener.onOrderStatusSuccess(orderStatusBean, retryCount);
            }
        } else if (listener != null) {
            listener.onOrderStatusFail(tradeNo, AppContextHolder.getContext().getString(R.string.order_center_search_order_tip), retryCount);
        }
    }
}
