/*
 * An immutable settings object built with the nested Builder. Each Builder setter stores one value
 * and returns the builder for chaining, and build() copies all five values into final fields.
 * Values never set keep Java defaults: null for domainSuffix and refundTxt, false for the three
 * flags. Each build() call returns a new config from the builder's current values, so one builder
 * can produce several configs.
 */
package com.tech.bbs.eshop.feature.domain.model;

/**
 * The host project's shop settings: server domain suffix, bottom hint, refund entry, enter sound.
 */
public class EshopProjectConfig {
    private final String domainSuffix;
    private final boolean showBottomHint;
    private final boolean showRefund;
    private final String refundTxt;
    private final boolean playEnterSound;

    /**
     * The values are copied when the object is constructed, so later changes to the builder do not
     * alter a config that was already built.
     */
    private EshopProjectConfig(Builder builder) {
        domainSuffix = builder.domainSuffix;
        showBottomHint = builder.showBottomHint;
        showRefund = builder.showRefund;
        refundTxt = builder.refundTxt;
        playEnterSound = builder.playEnterSound;
    }

    public String getDomainSuffix() {
        return domainSuffix;
    }

    public boolean isPlayEnterSound() {
        return playEnterSound;
    }

    public static class Builder {
        private String domainSuffix;
        private boolean showBottomHint;
        private boolean showRefund;
        private String refundTxt;
        private boolean playEnterSound;

        public Builder domainSuffix(String domainSuffix) {
            this.domainSuffix = domainSuffix;
            return this;
        }

        public Builder showBottomHint(boolean showBottomHint) {
            this.showBottomHint = showBottomHint;
            return this;
        }

        public Builder showRefund(boolean showRefund) {
            this.showRefund = showRefund;
            return this;
        }

        public Builder refundTxt(String refundTxt) {
            this.refundTxt = refundTxt;
            return this;
        }

        public Builder playEnterSound(boolean playEnterSound) {
            this.playEnterSound = playEnterSound;
            return this;
        }

        /**
         * Builds without checks, so a null domainSuffix passes through to getDomainSuffix.
         */
        public EshopProjectConfig build() {
            return new EshopProjectConfig(this);
        }
    }
}
