/*
 * Lists two kinds of subscription, VIP and in-app purchase, each with a fixed display description.
 */
package com.tech.bbs.subscribe.base.bean.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SubscribeVipType {
    VIP("vip"),
    APP_PURCHASE("内购");

    /**
     * Set once per constant by the constructor and returned unchanged by getDes.
     */
    @NotNull
    private final String des;

    SubscribeVipType(String des) {
        this.des = des;
    }

    @NotNull
    public final String getDes() {
        return this.des;
    }

    @NotNull
    public static EnumEntries<SubscribeVipType> getEntries() {
        return $ENTRIES;
    }

    /**
     * Initialized after both constants exist, so values() is complete; getEntries returns this
     * same list on every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
