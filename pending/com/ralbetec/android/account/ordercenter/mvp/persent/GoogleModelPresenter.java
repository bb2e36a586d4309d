/*
 * Presenter for a store purchase flow. Through GoogleModel, it verifies purchase tokens for a
 * product, reports consumed purchases, and syncs trade results for order numbers. None of these
 * methods polls, so retryCount and cancel() play no part. Each callback is called without a null
 * check, so listeners must be non-null.
 */
package com.ralbetec.android.account.ordercenter.mvp.persent;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.ralbetec.android.account.base.mvp.BaseObserver;
import com.ralbetec.android.account.ordercenter.bean.SyncTradeResultBean;
import com.ralbetec.android.account.ordercenter.mvp.BaseOrderCenterPresenter;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.IGooglePresenter;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ConsumePurchaseCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.SyncTradeCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.VerifyPurchaseCallback;
import com.ralbetec.android.account.ordercenter.mvp.model.GoogleModel;
import com.ralbetec.jalnoren.network.BaseResponse;
import com.ralbetec.jalnoren.network.bean.ErrorInfo;

import java.util.List;

public class GoogleModelPresenter extends BaseOrderCenterPresenter implements IGooglePresenter {

    private final GoogleModel googleModel = new GoogleModel();

    public GoogleModelPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public void verifyPurchases(List<String> purchaseTokens, String productId, final VerifyPurchaseCallback listener) {
        onRequestStart(listener);
        subscribe(googleModel.verifyPurchases(purchaseTokens, productId), new BaseObserver<Object>() {

            @Override
            public void onComplete() {
                onRequestComplete(listener);
            }

            @Override
            public void onData(BaseResponse response) {
                // The payload is ignored, and success alone gives onResult(true). An unsuccessful
                // response gives no callback.
                if (response.isSuccess()) {
                    listener.onResult(true);
                }
            }

            @Override
            public void onError(ErrorInfo error) {
                // Code "SyncOrder" becomes a negative verification result followed by
                // onRequestFail, instead of the base error handling; error.code is read directly,
                // so error must be non-null.
                if (TextUtils.equals("SyncOrder", error.code)) {
                    listener.onResult(false);
                    onRequestFail(listener);
                } else {
                    handleError(error, listener);
                }
            }
        });
    }

    @Override
    public void consumePurchases(List<String> consumeTradeNos, List<String> productIds, List<String> orderNos, final ConsumePurchaseCallback listener) {
        onRequestStart(listener);
        subscribe(googleModel.consumePurchases(consumeTradeNos, productIds, orderNos), new BaseObserver<Object>() {
            @Override
            public void onComplete() {
                onRequestComplete(listener);
            }

            @Override
            public void onData(BaseResponse response) {
                if (response.isSuccess()) {
                    listener.onConsumeSuccess();
                }
            }

            @Override
            public void onError(ErrorInfo error) {
                // "No_Account" gets its own callback; all other errors use the base handling.
                if (TextUtils.equals(error.code, "No_Account")) {
                    listener.onNoAccount();
                } else {
                    handleError(error, listener);
                }
            }
        });
    }

    @Override
    public void syncTrades(List<String> orderNos, String productId, final SyncTradeCallback listener) {
        onRequestStart(listener);
        subscribe(googleModel.syncTrades(orderNos, productId), new BaseObserver<List<SyncTradeResultBean>>() {
            @Override
            public void onComplete() {
                onRequestComplete(listener);
            }

            @Override
            public void onData(BaseResponse<List<SyncTradeResultBean>> response) {
                if (response.isSuccess()) {
                    // response.data is passed as is, so the callback gets the server's list of
                    // SyncTradeResultBean entries, or null.
                    listener.onSyncTradeResult(response.data);
                }
            }

            @Override
            public void onError(ErrorInfo error) {
                handleError(error, listener);
            }
        });
    }
}
