/*
 * Static fallbacks behind the default methods of ICustomBusiness.
 */
package com.tech.bbs.eshop.interfaces;

import androidx.annotation.NonNull;

import com.tech.bbs.eshop.feature.domain.model.EshopProjectConfig;

public final class CustomBusinessDefaults {

    @Deprecated
    public static boolean shouldShowBottomHint(ICustomBusiness business) {
        return false;
    }

    @Deprecated
    public static boolean shouldShowRefund(ICustomBusiness business) {
        return false;
    }

    @Deprecated
    public static boolean shouldPlayEnterSound(ICustomBusiness business) {
        return true;
    }

    @Deprecated
    public static String getDefaultDomainSuffix(ICustomBusiness business) {
        return "vendor.example";
    }

    @NonNull
    public static EshopProjectConfig buildProjectConfig(ICustomBusiness business) {
        return new EshopProjectConfig.Builder()
                .domainSuffix(getDefaultDomainSuffix(business))
                .showBottomHint(shouldShowBottomHint(business))
                .showRefund(shouldShowRefund(business))
                .refundTxt("我要退款")
                .playEnterSound(shouldPlayEnterSound(business))
                .build();
    }

    /**
     * Does nothing, so openRefund has no effect unless an implementer overrides it.
     */
    public static void openRefundFlow(ICustomBusiness business) {
    }
}
