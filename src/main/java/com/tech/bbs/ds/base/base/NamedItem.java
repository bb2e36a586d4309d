/*
 * Labeled item that holds one mutable name, set in the constructor and replaceable through the
 * setter.
 */
package com.tech.bbs.ds.base.base;

public class NamedItem extends AbstractItem {
    private String name;

    public NamedItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
