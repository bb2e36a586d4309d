/*
 * Base for log interceptors registered with LogDispatcher, which consults only active modules
 * whose tags fit the message.
 */
package com.tech.bbs.base.impl;

import com.tech.bbs.base.modules.LogModule;

import java.util.List;

public abstract class AbstractLogModule implements LogModule {

    public abstract String[] getTags();

    public abstract boolean isActive();

    public boolean filterLog(int level, String tag, List<String> tags, Object message){
        return false;
    }

    /**
     * Returning false lets LogDispatcher go on to later interceptors and then the delegate.
     */
    @Override
    public boolean printFormatted(int level, String tag, List<String> tags, Object... args) {
        return false;
    }
}
