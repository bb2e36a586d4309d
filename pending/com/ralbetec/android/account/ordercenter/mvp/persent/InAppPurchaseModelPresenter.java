/*
 * Exposes in-app goods listing and in-app order creation to a lifecycle-bound caller, with each
 * call turning a request from its own InAppPurchaseModel into callbacks. The goods query first
 * registers its callback, then subscribes through the inherited subscribe helper and splits the
 * outcome across onData, onError and onComplete. Order creation skips that setup and hands the
 * model's request straight to the inherited loadOrder.
 */
package com.ralbetec.android.account.ordercenter.mvp.persent;

import androidx.lifecycle.LifecycleOwner;

import com.ralbetec.android.account.base.bean.InAppGoodsListBean;
import com.ralbetec.android.account.base.interfaces.callback.InAppGoodsListCallback;
import com.ralbetec.android.account.base.mvp.BaseObserver;
import com.ralbetec.android.account.ordercenter.mvp.BaseOrderCenterPresenter;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.OrderCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.InAppPurchasePresenterContract;
import com.ralbetec.android.account.ordercenter.mvp.model.InAppPurchaseModel;
import com.ralbetec.jalnoren.network.BaseResponse;
import com.ralbetec.jalnoren.network.bean.ErrorEntity;

/**
 * InApp 购买 Presenter 实现
 */
public class InAppPurchaseModelPresenter extends BaseOrderCenterPresenter implements InAppPurchasePresenterContract {

    /**
     * Supplies the request for each call; it is created with the presenter and never reassigned.
     */
    private InAppPurchaseModel model = new InAppPurchaseModel();

    public InAppPurchaseModelPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * 查询 InApp 商品列表
     */
    @Override
    public void queryGoodsList(InAppGoodsListCallback callback) {
        attachCallback(callback);
        subscribe(model.queryGoodsList(), new BaseObserver<InAppGoodsListBean>() {
            @Override
            public void onData(BaseResponse<InAppGoodsListBean> response) {
                // A failed response or one without a body reaches neither onInAppGoodsList nor an
                // error method from here; the caller then hears only through onComplete.
                if (response.isSuccess() && response.getData() != null) {
                    callback.onInAppGoodsList(response.getData().getInAppGoodsInfoList());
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
     * 创建 InApp 订单
     */
    @Override
    public void createOrder(int goodsID, int skuID, String clubPayLoad, OrderCallback callback) {
        // Goods ID, SKU ID and the payload string go to the model unchanged, and handling of the
        // response is left to the inherited loadOrder.
        loadOrder(model.createOrder(goodsID, skuID, clubPayLoad), callback);
    }
}
