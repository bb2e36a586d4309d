/*
 * Holds a mutable key and value string pair tagged as Labeled. Both fields are set in the
 * constructor and can be replaced later through the setters, with no checks.
 */
package com.tech.bbs.ds.base.base;

public abstract class AbstractKeyValue implements Labeled {
    private String key;
    private String value;

    /**
     * Either argument may be null; it is stored as given.
     */
    public AbstractKeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
