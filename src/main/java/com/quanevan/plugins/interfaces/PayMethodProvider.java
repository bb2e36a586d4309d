/*
 * Contract for one payment method. It pays, fetches SKU details for a list of ids, and queries
 * owned purchases either asynchronously or directly. It also builds PurchaseParams from an order
 * id.
 */
package com.quanevan.plugins.interfaces;

import com.quanevan.bean.OwnPurchaseBean;
import com.quanevan.bean.SkuDetailBean;
import com.quanevan.managers.paymethod.PurchaseParams;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

import rx.Observer;

public interface PayMethodProvider {

    /**
     * 支付
     */
    void pay(@NotNull PurchaseParams pm, @Nullable Observer<String> iBillingOperation);

    /**
     * 获取sku详情
     */
    void getSkuDetails(@Nullable List<String> skuList, @Nullable Observer<List<SkuDetailBean>> observer);

    void queryPurchasesAsync(@Nullable Observer<List<OwnPurchaseBean>> observer);
    @NotNull
    List<OwnPurchaseBean> queryPurchases();
    @Nullable
    PurchaseParams createPayMethodData(@NotNull String orderId);
}
