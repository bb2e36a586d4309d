/*
 * Holds a mutable count and index with plain accessors; each setter stores any int as given, with
 * no range check.
 */
package com.quanevan.plugin.adbase.bean;

public final class Counter {
    private int count;
    private int index;

    public final int getCount() {
        return count;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final int getIndex() {
        return index;
    }

    public final void setIndex(int index) {
        this.index = index;
    }
}
