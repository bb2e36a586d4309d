/*
 * Declares Google Play billing: VIP and no-ad status, product detail lookup, buying with an
 * optional rx Observer of the boolean outcome, buying no-ad, restoring, and checking one product.
 */
package com.tech.bbs.baseservice.plugins.interfaces;

import java.util.List;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import rx.Observer;

/**
 * Google Play 购买组件
 */
public interface IGooglePlayPurchases extends IBasePlugin {

    boolean isVip();

    boolean isNoAd();

    void getSkuDetails(@NotNull List<String> productIds);

    void pay(@NotNull String productId, @Nullable Observer<Boolean> observer);

    void payNoAd();

    void restorePurchase();

    boolean checkIsPaid(@NotNull String productId);
}
