/*
 * Lists the outcomes a subscription payment can report, each with a fixed display description.
 */
package com.tech.bbs.subscribe.base.bean.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SubscribePayStatus {
    SUCCESS("成功"),
    FAIL("失败"),
    VERIFY_FAIL("验证失败"),
    CANCEL("取消"),
    NO_CONNECTED("未连接"),
    /**
     * This text equals the FAIL text, so a description alone cannot identify its constant.
     */
    HAVE_SUBSCRIBED("失败"),
    UN_DEFINE("未定义");


    @NotNull
    private final String des;

    SubscribePayStatus(String des) {
        this.des = des;
    }

    @NotNull
    public final String getDes() {
        return this.des;
    }

    @NotNull
    public static EnumEntries<SubscribePayStatus> getEntries() {
        return $ENTRIES;
    }

    /**
     * Initialized after all seven constants exist, so values() is complete; getEntries returns
     * this same list each time.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
