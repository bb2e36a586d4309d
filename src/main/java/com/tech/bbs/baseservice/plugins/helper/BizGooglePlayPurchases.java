/*
 * Singleton IGooglePlayPurchases helper that is its own default module; it reports no VIP, no
 * ad-free status and no paid product, and its query, pay and restore calls do nothing.
 */
package com.tech.bbs.baseservice.plugins.helper;

import com.tech.bbs.baseservice.plugins.interfaces.IGooglePlayPurchases;
import com.tech.bbs.baseservice.plugins.interfaces.PluginModuleUtil;
import com.tech.bbs.baseservice.template.BaseManagerTemplate;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import rx.Observer;

public class BizGooglePlayPurchases extends BaseManagerTemplate<IGooglePlayPurchases> implements IGooglePlayPurchases {

    private static final BizGooglePlayPurchases INSTANCE = new BizGooglePlayPurchases();

    public static IGooglePlayPurchases getInstance() {
        return INSTANCE.getImpl();
    }

    @Override
    protected BizGooglePlayPurchases getDefaultModule() {
        return this;
    }

    @Override
    public String getModuleName() {
        return "BB_BUSINESS_GooglePlayPurchases";
    }

    @Override
    public boolean isModuleEnable() {
        return PluginModuleUtil.isModuleContained(this);
    }

    @Override
    public boolean isModuleExist() {
        return PluginModuleUtil.isModuleInApp(this);
    }

    @Override
    public boolean isVip() {
        // isVip, isNoAd and checkIsPaid return false for every input, so entitlement checks see an
        // unpaid user.
        return false;
    }

    @Override
    public boolean isNoAd() {
        return false;
    }

    /**
     * productIds is not read; no details are fetched.
     */
    @Override
    public void getSkuDetails(@NotNull List<String> productIds) {

    }

    /**
     * The observer, an RxJava 1 rx.Observer unlike the io.reactivex one IBusinessAgreement uses,
     * never gets onNext, onError or onCompleted from here.
     */
    @Override
    public void pay(@NotNull String productId, @Nullable Observer<Boolean> observer) {

    }

    @Override
    public void payNoAd() {

    }

    @Override
    public void restorePurchase() {

    }

    @Override
    public boolean checkIsPaid(@NotNull String productId) {
        return false;
    }
}
