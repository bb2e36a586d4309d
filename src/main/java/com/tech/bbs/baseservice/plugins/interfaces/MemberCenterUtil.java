package com.tech.bbs.baseservice.plugins.interfaces;

import android.app.Activity;

import com.tech.bbs.baseservice.module.membercenter.MemberCenterBuilder;
import com.tech.bbs.baseservice.purchasetrace.PurchaseTraceData;

/**
 * IMemberCenter 的默认实现
 */
public final class MemberCenterUtil {

    public static MemberCenterBuilder newBuilder(IMemberCenter memberCenter) {
        return new MemberCenterBuilder();
    }

    /**
     * Does not use memberCenter: fromSource becomes the callback method and the flag goes to
     * setFromPush before the builder starts the Activity.
     */
    public static void toMemberCenterWithCallback(IMemberCenter memberCenter, Activity activity, String fromSource, PurchaseTraceData traceData, boolean needRecommendSocialCircleGame) {
        new MemberCenterBuilder().setCallbackMethod(fromSource).setPurchaseTraceData(traceData).setFromPush(needRecommendSocialCircleGame).startActivity(activity);
    }

    /**
     * Passes null trace data to the four-argument overload, where needRecommendSocialCircleGame
     * fills the goToPaySuccess slot.
     */
    public static void toMemberCenterWithFlag(IMemberCenter memberCenter, Activity activity, String fromSource, boolean needRecommendSocialCircleGame) {
        memberCenter.toMemberCenter(activity, fromSource, null, needRecommendSocialCircleGame);
    }

    /**
     * Passes a null fromSource and false.
     */
    public static void toMemberCenterWithTrace(IMemberCenter memberCenter, Activity activity, PurchaseTraceData traceData) {
        memberCenter.toMemberCenter(activity, null, traceData, false);
    }

    public static void sendH5PayEvent(IMemberCenter memberCenter, String productId, String fromId, String game_id, String status) {
    }

    /**
     * Returns 0L whatever the plugin holds.
     */
    public static long getCountDownEndTime(IMemberCenter memberCenter) {
        return 0L;
    }
}
