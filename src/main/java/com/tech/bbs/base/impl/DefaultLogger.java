/*
 * Package-private LogPrinter that turns each call into LogManager.printWithFlag with a first
 * argument of true, an Android Log level, no tags and the arguments. Single messages are wrapped
 * in a new one-element array. The format variants pass their string argument through as the tag
 * and their varargs unchanged.
 */
package com.tech.bbs.base.impl;

import android.text.TextUtils;
import android.util.Log;

import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.interfaces.LogPrinter;

final class DefaultLogger implements LogPrinter {
    private static final  boolean ENABLED = true;
    private static DefaultLogger instance = new DefaultLogger();
    public static DefaultLogger getInstance(){
        return instance;
    }
    /**
     * An empty or null tag is replaced by BBHelper.getCallerClassName(2); if that throws, the
     * exception is swallowed and the tag is returned as given.
     */
    private String ensureTag(String tag){
        if(TextUtils.isEmpty(tag)){
            try {
                tag = BBHelper.getCallerClassName(2);
            }catch (Exception e){

            }
        }
        return tag;
    }

    @Override
    public void logVerbose(Object message) {
        // The fresh array lets printWithFlag replace a Loggable message in place without touching
        // caller data.
        LogManager.getInstance().printWithFlag(ENABLED,Log.VERBOSE,ensureTag(null),null,new Object[]{message});

    }

    @Override
    public void logInfo(Object message) {
        LogManager.getInstance().printWithFlag(ENABLED,Log.INFO,ensureTag(null),null,new Object[]{message});
    }

    @Override
    public void logWarn(Object message) {
        LogManager.getInstance().printWithFlag(ENABLED,Log.WARN,ensureTag(null),null,new Object[]{message});
    }

    @Override
    public void logErrorFormat(String format, Object... args) {
        // args is the caller's varargs array, so printWithFlag's Loggable replacement writes into
        // it.
        LogManager.getInstance().printWithFlag(ENABLED,Log.ERROR,ensureTag(format),null,args);
    }

    @Override
    public void logError(Object message) {
        LogManager.getInstance().printWithFlag(ENABLED,Log.ERROR,ensureTag(null),null,new Object[]{message});
    }

    @Override
    public void logWtf(Object message) {
        LogManager.getInstance().printWithFlag(ENABLED,Log.ASSERT,ensureTag(null),null,new Object[]{message});
    }

    @Override
    public void logDebugFormat(String format, Object... args) {
        LogManager.getInstance().printWithFlag(ENABLED,Log.DEBUG,ensureTag(format),null,args);
    }

    @Override
    public void logInfoFormat(String format, Object... args) {
        LogManager.getInstance().printWithFlag(ENABLED,Log.INFO,ensureTag(format),null,args);
    }

    @Override
    public void logWarnFormat(String format, Object... args) {
        LogManager.getInstance().printWithFlag(ENABLED,Log.WARN,ensureTag(format),null,args);
    }

    @Override
    public void logWtfFormat(String tag, Object... args) {
        LogManager.getInstance().printWithFlag(ENABLED,Log.ASSERT,ensureTag(tag),null,args);
    }
}
