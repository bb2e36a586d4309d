/*
 * Implements ICustomBusiness by forwarding each method to the matching static helper in
 * CustomBusinessDefaults, passing itself as the receiver.
 * ShopCallbackDefaults.createCustomBusiness builds one adapter for each call, wrapping the given
 * callback.
 */
package com.tech.bbs.eshop;

import com.tech.bbs.eshop.feature.domain.model.EshopProjectConfig;
import com.tech.bbs.eshop.interfaces.CustomBusinessDefaults;
import com.tech.bbs.eshop.interfaces.ICustomBusiness;

public class CustomBusinessAdapter implements ICustomBusiness {

    /**
     * Fixed at construction with no null check, so it holds whatever the creator passed. None of
     * the adapter's own methods read it.
     */
    public final ShopCallback callback;

    public CustomBusinessAdapter(ShopCallback callback) {
        this.callback = callback;
    }

    @Override
    public EshopProjectConfig getProjectConfig() {
        return CustomBusinessDefaults.buildProjectConfig(this);
    }

    @Override
    public boolean showBottomHint() {
        return CustomBusinessDefaults.shouldShowBottomHint(this);
    }

    @Override
    public boolean showRefund() {
        return CustomBusinessDefaults.shouldShowRefund(this);
    }

    @Override
    public void openRefund() {
        CustomBusinessDefaults.openRefundFlow(this);
    }

    @Override
    public boolean playEnterSound() {
        return CustomBusinessDefaults.shouldPlayEnterSound(this);
    }

    @Override
    public String getDomainSuffix() {
        return CustomBusinessDefaults.getDefaultDomainSuffix(this);
    }
}
