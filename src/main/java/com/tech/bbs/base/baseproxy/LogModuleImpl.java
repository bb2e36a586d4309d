/*
 * Adapts the Logger interface onto static LogUtil calls through one shared, eagerly created
 * instance. Each logging override forwards its arguments unchanged to the LogUtil method chosen
 * for it, so check that target rather than the Logger method name when a specific level matters.
 * The no-argument overloads, setLogEnabled and the three file-writing methods have empty bodies.
 */
package com.tech.bbs.base.baseproxy;

import com.tech.android.base.module.Logger;
import com.tech.bbs.base.proxy.LogUtil;

import java.io.File;

public class LogModuleImpl implements Logger{

    /**
     * Created when the class loads, so getInstance never returns null and every caller shares this
     * object.
     */
    private static LogModuleImpl instance =new LogModuleImpl();

    public static LogModuleImpl getInstance() {
        return instance;
    }

    @Override
    public void d(Object arg) {
        LogUtil.v(arg);
    }

    @Override
    public void logVerbose(String format, Object... args) {
        LogUtil.d(format,args);
    }

    @Override
    public void i(String format, Object... args) {
        LogUtil.v(format,args);
    }

    @Override
    public void logInfo(Object arg) {
        LogUtil.e(arg);
    }

    @Override
    public void logWarning(Object arg) {
        LogUtil.d(arg);
    }

    @Override
    public void e(String format, Object... args) {
        LogUtil.i(format,args);
    }

    @Override
    public void logFormat(String format, Object... args) {
        LogUtil.w(format,args);
    }

    @Override
    public void d() {

    }

    /**
     * Empty: logging cannot be switched on or off through this adapter.
     */
    @Override
    public void setLogEnabled(boolean enabled) {

    }

    /**
     * Passes the tag on to LogUtil.json as a message and keeps no state in this class.
     */
    @Override
    public void setLogTag(String tag) {
        LogUtil.json(tag);
    }

    @Override
    public void logTag(String message) {
        LogUtil.xml(message);
    }

    @Override
    public void logWtf(String format, Object... args) {
        LogUtil.e(format,args);
    }

    @Override
    public void logPair(String k, String v) {
        LogUtil.json(k,v);
    }

    /**
     * Empty, like the other two file-writing overrides, so no file is created or written.
     */
    @Override
    public void writeToFile(File destPath, Object arg) {

    }

    @Override
    public void writeFileWithTag(String tag, File destPath, Object arg) {

    }

    @Override
    public void writeFileWithPath(String origPath, File destPath, String newName, Object arg) {

    }

    @Override
    public void e() {

    }

    @Override
    public void i() {

    }

    @Override
    public void v() {

    }

    @Override
    public void w() {

    }

    @Override
    public void logJson(Object json) {
        LogUtil.w(json);
    }

    @Override
    public void logXml(Object xml) {
        LogUtil.i(xml);
    }

    @Override
    public void logKeyValue(String k, String v) {
        LogUtil.xml(k,v);
    }
}
