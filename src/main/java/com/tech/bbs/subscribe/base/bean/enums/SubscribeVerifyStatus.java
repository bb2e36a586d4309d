/*
 * Lists the outcomes of verifying a subscription, each with a fixed display description.
 */
package com.tech.bbs.subscribe.base.bean.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SubscribeVerifyStatus {
    SUCCESS("成功"),
    FAIL("失败"),
    CANCEL("取消");

    /**
     * Set once per constant by the constructor and returned unchanged by getDes.
     */
    @NotNull
    private final String des;

    SubscribeVerifyStatus(String des) {
        this.des = des;
    }

    @NotNull
    public final String getDes() {
        return this.des;
    }

    @NotNull
    public static EnumEntries<SubscribeVerifyStatus> getEntries() {
        return $ENTRIES;
    }

    /**
     * Initialized after the three constants exist, so values() is complete; getEntries returns
     * this same list each time.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
