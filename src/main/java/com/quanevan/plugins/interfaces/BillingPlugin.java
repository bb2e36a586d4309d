/*
 * Contract for in-app billing: entitlement checks (no ads, unlock all, VIP, Play Pass), launching
 * payments, SKU detail lookup, and receipt and purchase queries. Most queries come in pairs. One
 * form reports through an rx Observer or a BaseObserver2 callback, and the other returns its value
 * directly. The direct forms are annotated, so callers must null-check getSkuDetails(String) and
 * getHistoryReceipts() but not getActivityReceipts() or queryPurchases(). Observer parameters
 * marked @Nullable may be passed as null.
 */
package com.quanevan.plugins.interfaces;

import com.quanevan.bean.OwnPurchaseBean;
import com.quanevan.bean.PurchaseBean;
import com.quanevan.bean.SkuDetailBean;
import com.quanevan.managers.paymethod.PurchaseParams;
import com.quanevan.net.observer.BaseObserver2;
import com.tech.bbs.overseas.account.base.bean.PurchasedBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

import rx.Observer;

public interface BillingPlugin {
    /**
     * 是否NoAD(免广)
     *
     * @return Boolean
     */
    boolean isNoAd();

    /**
     * 是否unlockall (解锁所有)
     *
     * @return Boolean
     */
    boolean isUnlockAll();
    /**
     * 是否订阅VIP
     *
     * @return Boolean
     */
    boolean isSubscribeVip();


    /**
     * 支付
     */
    void pay(@NotNull PurchaseParams purchaseParams, @Nullable Observer<String> iBillingOperation);
    /**
     * Overload of pay that adds the isAvailableLoad flag; the two-argument pay above omits it.
     */
    void pay(@NotNull PurchaseParams purchaseParams, @Nullable Observer<String> iBillingOperation, boolean isAvailableLoad);

    /**
     * 获取sku详情
     */
    void getSkuDetails(@NotNull List<PurchaseBean> list, @Nullable Observer<List<SkuDetailBean>> observer);

    /**
     * 获取单个sku详情
     */
    @Nullable
    SkuDetailBean getSkuDetails(@NotNull String skuId);

    /**
     * 获取已购记录
     */
    void getHistoryReceipts(@NotNull BaseObserver2<List<PurchasedBean>> callback);

    /**
     * 获取已购记录
     */
    @Nullable
    List<PurchasedBean> getHistoryReceipts();

    /**
     * 获取活动内的已购记录
     */
    void getActivityReceipts(@NotNull BaseObserver2<List<PurchasedBean>> callback);

    /**
     * @description : 获取活动内的已购记录
     */
    @NotNull
    List<PurchasedBean> getActivityReceipts();

    /**
     * Async counterpart of queryPurchases, which delivers the list to an Observer that may be
     * null.
     */
    void queryPurchasesAsync(@Nullable Observer<List<OwnPurchaseBean>> observer);

    /**
     * 获取pc的购买数据
     * @return pc 购买信息
     */
    @NotNull
    List<OwnPurchaseBean> queryPurchases();

    /**
     * Takes no callback, so no result comes back through this call; all three identifiers are
     * declared non-null.
     */
    void queryHistoryPurchasesAsync(@NotNull String orderId, @NotNull String outTradeNo, @NotNull String sku);

    /**
     * Returns a non-null string; the implementation defines which connection-state values it uses.
     */
    @NotNull
    String getGpConnectionState();

    void releasePurchasesService();

    /**
     * @description : 是否是play pass会员（true是，false否）
     */
    boolean isPlayPassMember();
}
