/*
 * Eagerly created singleton that adds the LogPrinter API and a few helpers on top of
 * LogDispatcher. Every LogPrinter method calls logPlain, that is printWithFlag with allowErrorLog
 * false and no tags. logLevelObject, logLevelTagged, debugObject and debugFormat use
 * printFormatted; debugMessage and debugTagged use print. Among these methods, only the LogPrinter
 * ones get Loggable unwrapping.
 */
package com.tech.bbs.base.impl;

import android.util.Log;

import com.tech.bbs.base.interfaces.LogPrinter;

public class LogManager extends LogDispatcher implements LogPrinter {
    private static LogManager instance = new LogManager();
    public static LogManager getInstance(){
        return instance;
    }

    @Override
    public void logVerbose(Object message) {
        // A new one-element array for each call, so Loggable replacement never reaches caller
        // data.
        logPlain(Log.VERBOSE,null,null,new Object[]{message});
    }

    @Override
    public void logInfo(Object message) {
        logPlain(Log.INFO,null,null,new Object[]{message});
    }

    @Override
    public void logWarn(Object message) {
        logPlain(Log.WARN,null,null,new Object[]{message});
    }

    @Override
    public void logErrorFormat(String format, Object... args) {
        logPlain(Log.INFO,format,null,args);
    }

    @Override
    public void logError(Object message) {
        logPlain(Log.ERROR,null,null,new Object[]{message});
    }

    @Override
    public void logWtf(Object message) {
        logPlain(Log.DEBUG,null,null,new Object[]{message});
    }

    @Override
    public void logDebugFormat(String tag,Object...args) {
        // The first argument is the tag; if it is empty, printWithFlag fills it through ensureTag.
        logPlain(Log.DEBUG,tag,null,args);
    }

    @Override
    public void logInfoFormat(String tag,Object...args) {
        logPlain(Log.WARN,tag,null,args);
    }

    @Override
    public void logWarnFormat(String tag,Object... args) {
        logPlain(Log.ERROR,tag,null,args);
    }

    @Override
    public void logWtfFormat(String tag,Object... args) {
        logPlain(Log.VERBOSE,tag,null,args);
    }


    public void logLevelObject(int level, Object object) {
        logLevelTagged(level,null, object);
    }

    public void logLevelTagged(int level, String tag, Object object) {
        // A null tag here is filled by ensureFormatTag inside printFormatted.
        printFormatted(level,tag,null,new Object[]{object});
    }


    public void debugObject(Object object) {
        debugFormat((String)null,object);
    }


    public void debugFormat(String tag,Object... args) {
        printFormatted(Log.DEBUG,tag,null,args);
    }

    /**
     * DefaultLogger sends back into this singleton's printWithFlag, but with allowErrorLog true.
     */
    public LogPrinter getDefaultLogger() {
        return DefaultLogger.getInstance();
    }



    public void debugMessage(String message) {
        print(Log.DEBUG,null,null,message);
    }


    public void debugTagged(String tag, String message) {
        print(Log.DEBUG,tag,null,message);
    }
}
