/*
 * Common contract for analysis modules, extended by the GrowingIO and Aiolos interfaces. It covers
 * initialisation, a post-init hook, teardown, event reporting with optional module-type modes, and
 * page and lifecycle callbacks.
 */
package com.tech.android.analysis.interfaces;

import android.content.Context;

import com.tech.android.analysis.mode.AnalysisModuleTypeMode;

import java.util.Map;

public interface IBBAnalysis {
    void aftInit();

    void destroyModule();

    /**
     * Every eventPot form ends in AnalysisModuleTypeMode varargs, so callers may leave modes out
     * and the implementation then receives an empty array.
     */
    void eventPot(String eventId, String label, String classInfo, int count, AnalysisModuleTypeMode... modes);

    void eventPot(String eventId, String label, String classInfo, AnalysisModuleTypeMode... modes);

    void eventPot(String eventId, String label, AnalysisModuleTypeMode... modes);

    void eventPot(String eventId, Map<String, String> map, AnalysisModuleTypeMode... modes);

    void eventPot(String eventId, AnalysisModuleTypeMode... modes);

    /**
     * Declared to throw Exception, so every caller must catch it or rethrow it.
     */
    void initModule(IAnalysisModuleInfo moduleInfo) throws Exception;

    void onPageEnd(String pageName);

    void onPageStart(String pageName);

    void onPause(Context context);

    void onResume(Context context);

    void onStart(Context context);

    void onStop(Context context);
}
