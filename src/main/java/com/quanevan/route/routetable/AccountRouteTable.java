/*
 * Exposes account, membership and purchase queries and actions as route handlers in the "account"
 * group. Each handler takes a BBRouteRequest and returns a BBRouteResponse. registerActions must
 * run before any action can be dispatched, and some action names differ from the handler names,
 * such as getSkuDetails, which maps to updateModuleList. Handlers read named parameters with
 * defaults and call the purchase, Google Play, shop, agreement and subscription facades. Most
 * return success as soon as the work has been handed off. The only shared state is a static flag
 * that limits the empty-purchase analytics event to a single send.
 */
package com.quanevan.route.routetable;

import android.text.TextUtils;
import android.util.Log;

import com.quanevan.analytics.Analytics2;
import com.quanevan.app.App;
import com.quanevan.app.AppGlobal;
import com.quanevan.bean.OwnPurchaseBean;
import com.quanevan.helper.BBPayHelper;
import com.quanevan.managers.AgreementHelper2;
import com.quanevan.managers.PurchaseManager;
import com.quanevan.managers.SubscribeSourceRouter;
import com.quanevan.managers.paymethod.PurchaseParams;
import com.quanevan.plugins.facade.GooglePlayFacade;
import com.quanevan.plugins.facade.ShopModuleManager;
import com.quanevan.plugins.facade.SubscribeFacade;
import com.quanevan.plugins.helper.AccountPlugin;
import com.quanevan.plugins.interfaces.ShopController;
import com.quanevan.route.BBRouteUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tech.bbs.base.route.BBRoute;
import com.tech.bbs.base.route.BBRouteFunction;
import com.tech.bbs.base.route.BBRouteRequest;
import com.tech.bbs.base.route.BBRouteResponse;
import com.tech.bbs.baseservice.net.BBNetWorkHelper;
import com.tech.bbs.subscribe.base.bean.SubscribeSourceRouteBean;
import com.tech.bbs.utils.HandlerUtil;

import java.util.List;

import jonathanfinerty.once.Once;

public class AccountRouteTable {
    /**
     * Set to true after the first empty-list event is sent and never reset in this class. Later
     * alreadyPayList calls therefore skip the report for as long as the class stays loaded.
     */
    private static boolean emptyPurchaseReported = false;

    /**
     * Every action of this table is registered through this helper, so callers address it as the
     * "account" group plus the action name.
     */
    private static void registerIpcAction(String action, BBRouteFunction function) {
        BBRoute.addIPCAction("account", action, function);
    }

    /**
     * Uses the shop module's cached purchases once the shop is loaded, and PurchaseManager's owned
     * purchases before that. A null list yields an empty-string result, while an empty list
     * serializes to "[]". On the first call with isCache true and an empty list, the event is sent
     * and the flag set, so a second such call sends nothing.
     */
    public static BBRouteResponse alreadyPayList(BBRouteRequest request) {
        boolean isCache = request.getBooleanParam("isCache", false);
        ShopModuleManager.Shop shop = ShopModuleManager.instance;
        List<OwnPurchaseBean> purchaseList;
        if (shop.isLoaded()) {
            purchaseList = shop.getCachedPurchases();
        } else {
            purchaseList = PurchaseManager.INSTANCE.getOwnPurchases();
        }

        // 上报空购买列表（只发一次）
        if (isCache && !emptyPurchaseReported
                && (purchaseList == null || purchaseList.isEmpty())) {
            // The reason is worked out at send time by querying Google Play again, so it can
            // differ from the source that produced the empty list above.
            Analytics2.getInstance().sendEvent("qmcysj301", getEmptyPurchaseReason());
            emptyPurchaseReported = true;
        }

        // Gson turns the list of OwnPurchaseBean into a JSON array string, which is then passed
        // through as the JSON result.
        return BBRoute.getJsonResult(purchaseList == null ? "" : new Gson().toJson(purchaseList));
    }

    /**
     * Returns success whatever the outcome of closing the account plugin module; nothing from
     * close() is checked.
     */
    public static BBRouteResponse logout(BBRouteRequest request) {
        AccountPlugin.getModule().close();
        return BBRoute.getRequestSuccess();
    }

    /**
     * Registered as "getSkuDetails". It hands the list straight to querySkuDetailsChecked and
     * returns success with no payload, so any SKU details must reach the caller by another path.
     */
    public static BBRouteResponse updateModuleList(BBRouteRequest request) {
        List<String> moduleIDList = request.getListParam("moduleIDList", new TypeToken<List<String>>() {
        }.getType());
        PurchaseManager.INSTANCE.querySkuDetailsChecked(moduleIDList);
        return BBRoute.getRequestSuccess();
    }

    public static BBRouteResponse getUserCenterDomain(BBRouteRequest request) {
        // Wrapping the URL in double-quote characters makes the result a JSON string literal: a
        // domain value u is returned as the text "u" including the quotes.
        return BBRoute.getRequestSuccess("\"" + BBNetWorkHelper.getDomain(BBNetWorkHelper.DomainType.ZtAccount).getUrl() + "\"");
    }

    /**
     * Needs a non-empty "moduleId"; otherwise it returns a format error. It then checks payment
     * readiness, builds PurchaseParams and schedules the payment. Success means only that the
     * payment was queued, not that it completed.
     */
    public static BBRouteResponse inAppPurchase(BBRouteRequest request) {
        String sku = request.getStringParam("moduleId", "");
        if (TextUtils.isEmpty(sku)) {
            return BBRoute.getRequestFormatError();
        }
        // 依赖可用性校验：需前置保证具备支付能力
        PurchaseManager purchaseManager = PurchaseManager.INSTANCE;
        // Both the game pay handler and the Google Play purchase plugin must exist. If either is
        // null, the call fails with an empty message before any PurchaseParams are built.
        if (purchaseManager.getGamePayHandler() == null
                || GooglePlayFacade.INSTANCE.getPurchasePlugin() == null) {
            return BBRoute.getRequestFailed("");
        }
        // 预构造支付参数，取不到时按 sku 构造
        PurchaseParams payMethod = purchaseManager.createPayMethod(sku);
        // When createPayMethod has nothing for this sku, plain sku-based params are used, so the
        // payment still starts.
        if (payMethod == null) {
            payMethod = PurchaseParams.ofSku(sku);
        }
        // payMethod is reassigned above, so the lambda needs this single-assignment copy to
        // capture it.
        final PurchaseParams finalPayMethod = payMethod;

        // 在主线程发起支付
        HandlerUtil.runOnUiThread(() -> PurchaseManager.INSTANCE.pay2(finalPayMethod));


        // Returned before pay2 runs on the UI thread, so any payment failure is not reflected in
        // this response.
        return BBRoute.getRequestSuccess();
    }

    /**
     * Binds 16 action names in the "account" group. Until this is called, none of these handlers
     * can be reached through BBRoute.
     */
    public static void registerActions() {
        registerIpcAction("isMembers", AccountRouteTable::isMembers);
        registerIpcAction("getSkuDetails", AccountRouteTable::updateModuleList);
        registerIpcAction("isRegularMembers", AccountRouteTable::isRegularMembers);
        registerIpcAction("isSuperRegularMembers", AccountRouteTable::isSuperRegularMembers);
        registerIpcAction("inAppPurchase", AccountRouteTable::inAppPurchase);
        registerIpcAction("alreadyPayList", AccountRouteTable::alreadyPayList);
        registerIpcAction("showOverseaAgreement", AccountRouteTable::showOverseaAgreement);
        registerIpcAction("toMemberCenter", AccountRouteTable::toMemberCenter);

        registerIpcAction("isSupportInApp", AccountRouteTable::isSupportInApp);
        registerIpcAction("openGoodsPage", AccountRouteTable::openGoodsPage);
        registerIpcAction("openGoodsDetail", AccountRouteTable::openGoodsDetail);
        registerIpcAction("queryHistoryPurchasesAsync", AccountRouteTable::queryHistoryPurchasesAsync);
        registerIpcAction("getUserCenterDomain", AccountRouteTable::getUserCenterDomain);
        registerIpcAction("logout", AccountRouteTable::logout);
        // isPlayPassMember is private and is reachable only through this registration.
        registerIpcAction("isPlayPassMember", request -> isPlayPassMember(request));
        registerIpcAction("showPrivacyAgreement", AccountRouteTable::showPrivacyAgreement);
    }

    /**
     * Channel code "A024" always gets true. Other channels get true when either the global
     * membersUnlocked flag or BBPayHelper reports membership, which makes this looser than
     * isRegularMembers.
     */
    public static BBRouteResponse isMembers(BBRouteRequest request) {
        //[H5协议]会员控制
        if ("A024".equals(App.getInstance().channelCode)) {//特殊渠道，全部放开
            return BBRoute.getRequestSuccess(true);
        }
        return BBRoute.getRequestSuccess(AppGlobal.membersUnlocked || BBPayHelper.isMembers());
    }

    private static BBRouteResponse isPlayPassMember(BBRouteRequest request) {
        return BBRoute.getRequestSuccess(GooglePlayFacade.INSTANCE.isPlayPassMember());
    }

    /**
     * Ignores the channel code and AppGlobal.membersUnlocked and reports only BBPayHelper's
     * membership.
     */
    public static BBRouteResponse isRegularMembers(BBRouteRequest request) {
        return BBRoute.getRequestSuccess(BBPayHelper.isMembers());
    }

    /**
     * Returns exactly the same value as isRegularMembers.
     */
    public static BBRouteResponse isSuperRegularMembers(BBRouteRequest request) {
        return BBRoute.getRequestSuccess(BBPayHelper.isMembers());
    }

    /**
     * Runs the same two null checks that inAppPurchase runs before paying. A true result means
     * inAppPurchase would pass that check at this moment.
     */
    public static BBRouteResponse isSupportInApp(BBRouteRequest request) {
        // 可用性判定：检查 GP 插件与游戏支付处理器是否就绪
        GooglePlayFacade gp = GooglePlayFacade.INSTANCE;
        boolean inAppSupport = gp.getPurchasePlugin() != null
                && PurchaseManager.INSTANCE.getGamePayHandler() != null;
        return BBRoute.getRequestSuccess(inAppSupport);
    }

    public static BBRouteResponse openGoodsDetail(BBRouteRequest request) {
        // Once.beenDone with 500 ms refuses a repeat call inside half a second of the last
        // accepted one. For example, calls at 0 ms and 600 ms are accepted, while a call at 300 ms
        // fails.
        if (Once.beenDone(500L, "openGoodsDetail")) {
            return BBRoute.getRequestFailed("");
        }
        // Marked before the parameters are validated, so a call that later fails with a format
        // error still starts the 500 ms window.
        Once.markDone("openGoodsDetail");

        String moduleId = request.getStringParam("moduleId", "");
        int propsTotalNum = request.getIntParam("propsTotalNum", 0);
        String goodsId = request.getStringParam("goodsId", "");
        String docPrice = request.getStringParam("freeConfig", "");
        String isH5Coupon = request.getStringParam("showReward", "0");
        String platForm = request.getStringParam("source", "其它");
        boolean isShwoPreview = request.getBooleanParam("showPreview", false);
        // Either moduleId or goodsId is enough; the call is rejected only when both are empty.
        if (TextUtils.isEmpty(moduleId) && TextUtils.isEmpty(goodsId)) {
            return BBRoute.getRequestFormatError();
        }
        String source = "";
        // With showPreview true, source becomes a one-element JSON array; moduleId "m1" and no
        // goodsId give [{"moduleID":"m1","goodsID":"","showPreview":true}]. Otherwise source stays
        // empty.
        if (isShwoPreview) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("moduleID", moduleId);
            jsonObject.addProperty("goodsID", goodsId);
            jsonObject.addProperty("showPreview", isShwoPreview);
            JsonArray jsonArray = new JsonArray();
            jsonArray.add(jsonObject);
            source = jsonArray.toString();
        }
        ShopController.ShopConfig config = new ShopController.ShopConfig();
        config.setSkuName(goodsId);
        config.setSkuId(moduleId);
        config.setPosition(propsTotalNum);
        config.setPrice(docPrice);
        config.setPlatform(platForm);
        config.setSource(source);
        // Only a showReward of exactly "1" selects the reward; the default "0" and any other value
        // leave selected as false.
        config.setSelected(TextUtils.equals(isH5Coupon, "1"));
        ShopModuleManager.instance.showShop(App.getInstance().getTopActivity(), config);
        return BBRoute.getRequestSuccess();
    }

    /**
     * H5 打开商品页
     * 参数：
     *   - propsTotalNum: Integer  -> shopConfig.position
     *   - freeConfig:   String    -> shopConfig.price
     *   - source:       String    -> shopConfig.platform（默认 "4"）
     *   - giftConfig:   String    -> shopConfig.orderNo
     *   - productExtendConfig:String-> shopConfig.source（产品延展配置）
     */
    public static BBRouteResponse openGoodsPage(BBRouteRequest request) {
        int propsTotalNum = request.getIntParam("propsTotalNum", 0);
        String freeConfig = request.getStringParam("freeConfig", "");
        String platForm = request.getStringParam("source", "4");
        String orderNo = request.getStringParam("giftConfig", "");
        // Logs giftConfig at error level under the "GameCallback" tag on every call.
        Log.e("GameCallback", "giftConfig" + orderNo);
        String extend = request.getStringParam("productExtendConfig", "");

        ShopController.ShopConfig config = new ShopController.ShopConfig();
        config.setPosition(propsTotalNum);
        config.setPrice(freeConfig);
        config.setPlatform(platForm);
        config.setOrderNo(orderNo);
        config.setSource(extend);
        // Every parameter has a default, so this never returns an error and, unlike
        // openGoodsDetail, has no repeat-call guard.
        ShopModuleManager.instance.showShopPage(App.getInstance().getTopActivity(), config);
        return BBRoute.getRequestSuccess();
    }

    /**
     * The success callback name comes from getCallBackType and the failure callback name from
     * getCallBackName. Query results go to those callbacks, and the route response returns success
     * at once.
     */
    public static BBRouteResponse queryHistoryPurchasesAsync(BBRouteRequest request) {
        String type = request.getStringParam("type", "inapp");
        String successCallBack = BBRouteUtil.getCallBackType(request);
        String failCallBack = BBRouteUtil.getCallBackName(request);

        GooglePlayFacade.INSTANCE.queryHistoryAsync(type, successCallBack, failCallBack);
        return BBRoute.getRequestSuccess();
    }

    /**
     * 判断空购买列表的原因
     * - GP 本地有购买记录 → no_purchase
     * - GP 连接中 → gp_empty_connecting，已连接 → gp_empty_no_data，其它 → gp_empty_conn_fail
     */
    private static String getEmptyPurchaseReason() {
        GooglePlayFacade gp = GooglePlayFacade.INSTANCE;
        List<OwnPurchaseBean> localPurchases = gp.queryOwnPurchases();
        if (localPurchases != null && !localPurchases.isEmpty()) {
            // A non-empty local query means Google Play holds records even though the list
            // reported to the caller was empty.
            return "no_purchase";
        }
        String connState = gp.getConnectionState();
        // The literal-first equals also handles a null state, which falls through to
        // "gp_empty_conn_fail" along with every other unknown state.
        if ("connecting".equals(connState)) {
            return "gp_empty_connecting";
        } else if ("connected".equals(connState)) {
            return "gp_empty_no_data";
        } else {
            return "gp_empty_conn_fail";
        }
    }

    public static BBRouteResponse showOverseaAgreement(BBRouteRequest request) {
        // Returns plain success without a value, unlike showPrivacyAgreement, which returns the
        // helper's return value.
        AgreementHelper2.showDefaultAgreement(App.getInstance().getTopActivity());
        return BBRoute.getRequestSuccess();
    }

    public static BBRouteResponse showPrivacyAgreement(BBRouteRequest request) {
        return BBRoute.getRequestSuccess(AgreementHelper2.showPrivacyAgreement(App.getInstance().getTopActivity()));
    }

    public static BBRouteResponse toMemberCenter(BBRouteRequest request) {
        String platform = request.getStringParam("source", "");
        String productId = request.getStringParam("name", "");
        String extra = request.getStringParam("extra", "");
        // Any non-zero showReward, including negative values, turns the coupon callback on.
        boolean showCouponCallback = request.getIntParam("showReward", 0) != 0;

        // 把 H5 参数转成 SubscribeSourceRouteBean
        SubscribeSourceRouteBean source = SubscribeSourceRouter.INSTANCE.createRoute(
                request.getPlatform() + "", platform, productId, extra);
        // Opens the member center on the current top activity with the route bean built from the
        // request's platform, source, name and extra.
        SubscribeFacade.Companion.openMemberCenter(App.getInstance().getTopActivity(),
                source, showCouponCallback);

        return BBRoute.getRequestSuccess();
    }
}
