package com.quanevan.bean;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Lists two subscription event kinds, exposure and click, each with a fixed Chinese label returned
 * by getDes. getEntries returns the Kotlin entries list, built once from values().
 */
public enum SubscribeEventType {
    EXPOSURE("曝光"),

    CLICK("点击");
    private static final EnumEntries $ENTRIES = (EnumEntries) EnumEntriesKt.enumEntries(SubscribeEventType.values());
    @NotNull
    private final String des;

    private SubscribeEventType(String des) {
        this.des = des;
    }

    @NotNull
    public static EnumEntries<SubscribeEventType> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getDes() {
        return this.des;
    }
}
