/*
 * Contract for launching a payment from purchase parameters and fetched SKU details, reporting
 * through an rx Observer of String.
 */
package com.quanevan.plugins.interfaces;

import com.quanevan.bean.SkuDetailBean;
import com.quanevan.managers.paymethod.PurchaseParams;

import rx.Observer;

public interface PayLauncher {
    void launchPay(PurchaseParams purchaseParams, SkuDetailBean skuDetailBean, Observer<String> iBillingOperation);
}
