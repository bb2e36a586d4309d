/*
 * Interface the host project implements to configure the shop; each method has a default that
 * delegates to CustomBusinessDefaults. The deprecated single-value methods are kept, but
 * getProjectConfig's default is built from the static fallbacks and not from these methods, so
 * overriding only them leaves the returned config unchanged.
 */
package com.tech.bbs.eshop.interfaces;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.tech.bbs.eshop.feature.domain.model.EshopProjectConfig;

@Keep
public interface ICustomBusiness {

    @NonNull
    default EshopProjectConfig getProjectConfig() {
        return CustomBusinessDefaults.buildProjectConfig(this);
    }

    /**
     * 打开退款页面
     */
    default void openRefund() {
        CustomBusinessDefaults.openRefundFlow(this);
    }

    /**
     * 单项功能配置已迁移至 {@link #getProjectConfig()}。
     * 旧 API 不再强制项目方实现，老项目只需要维护 getProjectConfig 即可。
     */
    @Deprecated
    default boolean showBottomHint() {
        return CustomBusinessDefaults.shouldShowBottomHint(this);
    }

    @Deprecated
    default boolean showRefund() {
        return CustomBusinessDefaults.shouldShowRefund(this);
    }

    @Deprecated
    default String getDomainSuffix() {
        return CustomBusinessDefaults.getDefaultDomainSuffix(this);
    }

    @Deprecated
    default boolean playEnterSound() {
        return CustomBusinessDefaults.shouldPlayEnterSound(this);
    }
}
