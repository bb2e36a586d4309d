/*
 * Declares level-named print methods: object forms for verbose, info, warn, error and wtf, and
 * format-plus-arguments forms for debug, info, warn, error and wtf.
 */
package com.tech.bbs.base.interfaces;

public interface LogPrinter {
    void logVerbose(Object message);

    void logInfo(Object message);

    void logWarn(Object message);

    void logErrorFormat(String format, Object... args);

    void logError(Object message);

    void logWtf(Object message);

    void logDebugFormat(String format, Object... args);

    void logInfoFormat(String format, Object... args);

    void logWarnFormat(String format, Object... args);

    void logWtfFormat(String format, Object... args);
}
