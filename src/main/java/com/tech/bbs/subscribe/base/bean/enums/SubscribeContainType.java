/*
 * Lists the kinds of content a subscription can contain, each with a fixed display description.
 */
package com.tech.bbs.subscribe.base.bean.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SubscribeContainType {
    PACKAGE("子包"),
    VIDEO("视频");

    /**
     * Set once per constant by the constructor and returned unchanged by getDes.
     */
    @NotNull
    private final String des;

    SubscribeContainType(String des) {
        this.des = des;
    }

    @NotNull
    public final String getDes() {
        return this.des;
    }

    @NotNull
    public static EnumEntries<SubscribeContainType> getEntries() {
        return $ENTRIES;
    }

    /**
     * Initialized after the constants exist, so values() already holds both; getEntries returns
     * this same list on every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
