/*
 * Declares a logging facade: tag and on/off setters, message and format-plus-varargs methods, XML
 * and JSON dumps, and writes of an object to a File.
 */
package com.tech.android.base.module;

import java.io.File;

/**
 * Log 接口，统一接口
 */
public interface Logger {

    void setLogTag(String tag);

    void setLogEnabled(boolean enabled);

    void d(Object object);

    void logVerbose(String format, Object... args);

    void logInfo(Object object);

    void i(String format, Object... args);

    void logWarning(Object object);

    void e(String format, Object... args);

    void logWtf(String format, Object... args);

    void logXml(Object xml);

    void logJson(Object json);

    void logFormat(String format, Object... args);

    void logTag(String message);

    void d();

    void logKeyValue(String key, String value);

    void logPair(String a, String b);

    void e();

    void i();

    void v();

    /**
     * The three file writers share a File plus an object; the other two add a tag, or a path and a
     * file name.
     */
    void writeToFile(File file, Object s);

    void writeFileWithTag(String tag, File file, Object s);

    void writeFileWithPath(String path, File file, String fileName, Object s);

    void w();

}
