/*
 * Registers three actions in the "inAppOrder" group. The two getters always return an empty JSON
 * result. validateInAppPurchase returns a format error when any required field is missing, and a
 * failure otherwise.
 */
package com.quanevan.route.routetable;

import android.text.TextUtils;

import com.tech.bbs.base.route.BBRoute;
import com.tech.bbs.base.route.BBRouteFunction;
import com.tech.bbs.base.route.BBRouteRequest;
import com.tech.bbs.base.route.BBRouteResponse;

public class InAppOrderRouteTable {
    public static final String GROUP_NAME = "inAppOrder";

    private static void registerAction(String action, BBRouteFunction function) {
        BBRoute.addAction(GROUP_NAME, action, function);
    }

    public static BBRouteResponse getInAppOrder(BBRouteRequest request) {
        // Returns an empty JSON result whatever the request holds.
        return BBRoute.getJsonResult("");
    }


    public static BBRouteResponse getInAppGoodsInfoListJson(BBRouteRequest request) {
        // Returns an empty JSON result whatever the request holds.
        return BBRoute.getJsonResult("");
    }


    public static BBRouteResponse validateInAppPurchase(BBRouteRequest request) {
        String productId = request.getStringParam("productId", "");              //商品 id
        String money = request.getStringParam("money", "");                    //商品 money
        String desc = request.getStringParam("productName", "");                    //商品描述
        String ident = request.getStringParam("ident", "");

        // 非必须

        boolean limitFree = request.getBooleanParam("isLimitFree", false);
        String discountPrice = request.getStringParam("userType", "");
        boolean isVerify = request.getBooleanParam("isVerify", true);


        // productId, money, productName and ident are all required; if any one is empty, the
        // response is a format error.
        if (TextUtils.isEmpty(productId)
                || TextUtils.isEmpty(money)
                || TextUtils.isEmpty(desc)
                || TextUtils.isEmpty(ident)) {
            return BBRoute.getRequestFormatError();
        }
        String msg = "没找到对应id的商品信息";
        // Reached whenever all four required fields are present. It fails with a message saying no
        // goods info was found for the id.
        return BBRoute.getRequestFailed(msg);
    }

    public static void registerActions() {
        // Uses the same action name as AccountRouteTable's inAppPurchase, but in a different group
        // and registered through addAction.
        registerAction("inAppPurchase", InAppOrderRouteTable::validateInAppPurchase);
        registerAction("getInAppOrder", InAppOrderRouteTable::getInAppOrder);
        registerAction("getInAppGoodsInfoListJson", InAppOrderRouteTable::getInAppGoodsInfoListJson);
    }

}
