/*
 * Singleton HandlerThreadManager2 whose background thread, named "BBAnalysisManager", starts when
 * INSTANCE is built at class load.
 */
package com.tech.bbs.analysis.core;

public class BBAnalysisThread extends HandlerThreadManager2{
    private static BBAnalysisThread INSTANCE = new BBAnalysisThread();

    public static BBAnalysisThread getInstance() {
        return INSTANCE;
    }

    @Override
    protected String getThreadName() {
        return "BBAnalysisManager";
    }
}
