package com.tech.android.base;

/**
 * A checked exception, thrown when a name is added twice.
 */
public class ModuleException extends Exception {
    /**
     * Constructs new instance
     *
     * @param detailMessage message
     */
    public ModuleException(String detailMessage) {
        super(detailMessage);
    }
}
