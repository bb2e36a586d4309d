/*
 * Plugin contract for payment: it reports which pay SDK is in use and whether the service is
 * enabled, preloads SKU details for the recharge center, and starts purchases from an Activity or
 * from the engine. It also resolves package IDs to SKUs and answers routed native pay requests
 * with a BBRouteResponse. getSkuDetails and getSkuFromPackageID hand their results to a CallBack
 * or a Consumer instead of returning them.
 */
package com.tech.bbs.baseservice.plugins.interfaces;

import android.app.Activity;

import androidx.core.util.Consumer;

import com.tech.bbs.base.route.BBRouteRequest;
import com.tech.bbs.base.route.BBRouteResponse;
import com.tech.bbs.baseservice.purchasetrace.PurchaseTraceData;

import java.util.List;

import org.json.JSONObject;

/**
 * 充值
 */
public interface IPay extends IBasePlugin {

    // 支付sdk是否是Matrix
    boolean isMatrix();

    /**
     * 获取接入的支付sdk
     */
    String getPaySdk();

    /**
     * 游戏跳转增值页面
     *
     * @param fromSource 来源
     */
    void buyVipForEngine(String fromSource, String module_id, JSONObject playInfo, String halfPayStyle);

    /**
     * 支付服务是否可用
     */
    boolean enable();

    /**
     * 预先加载充值中心里面的商品信息
     *
     * @param enable true代表预加载
     */
    void getSkuDetails(boolean enable);

    /**
     * 预先加载充值中心里面的商品信息
     *
     * @param callBack 返回skuid列表回调
     * @param enable   true代表预加载
     */
    void getSkuDetails(CallBack callBack, boolean enable);

    boolean hasProductVip();

    /**
     * 发起支付
     */
    void toPay(Activity activity, String fromId, String goodsId, String gameId, String paySource, String product_uid, int payChannel);

    /**
     * 跳转到购买页
     */
    void toPurchasing(String from, boolean isTelecom, PurchaseTraceData purchaseTraceData);

    /**
     * 根据包ID获取商品sku
     *
     * @param purchases 包ID列表
     * @param callback  回调
     */
    void getSkuFromPackageID(List<String> purchases, Consumer<List<String>> callback);

    /**
     * 打开自动续费管理页
     */
    void showAutoRenewManagerPage(Activity context);

    /**
     * 原生支付
     */
    BBRouteResponse nativePay(BBRouteRequest request);

    /**
     * 原生内购支付
     */
    BBRouteResponse nativeInnerPay(BBRouteRequest request);

    /**
     * Callback for getSkuDetails; success receives the list of SKU ids.
     */
    interface CallBack {

        void success(List<String> listSKU);

    }
}
