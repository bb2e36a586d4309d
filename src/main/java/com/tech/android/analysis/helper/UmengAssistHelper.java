/*
 * Forwards Umeng calls to the analysis module that BBAnalysis holds under "analysis_umeng". Each
 * static method fetches the module, confirms that it implements IBBUmengAnalysis, casts it, and
 * delegates with the same arguments. Nothing is cached between calls, so whichever module is
 * registered under that key at call time receives the call. A missing or mismatched module turns
 * the call into a silent no-op. Page and lifecycle calls take either a page name or a Context, and
 * the helper does not check that start and end, or resume and pause, come in pairs.
 */
package com.tech.android.analysis.helper;

import android.content.Context;

import com.tech.android.analysis.BBAnalysis;
import com.tech.android.analysis.interfaces.IBBAnalysis;
import com.tech.android.analysis.interfaces.IBBUmengAnalysis;
import com.tech.android.analysis.mode.AnalysisModuleTypeMode;

import java.util.Map;

public class UmengAssistHelper {
    /**
     * The page name is forwarded as given; it is not matched against an earlier onPageStart.
     */
    public static void onPageEnd(String pageName) {
        IBBAnalysis analysis = BBAnalysis.getInstance().getModuleInfo("analysis_umeng");
        // instanceof also yields false for null, so a missing module and a module of the wrong
        // type both end the call here with no effect.
        if (analysis != null && (analysis instanceof IBBUmengAnalysis)) {
            ((IBBUmengAnalysis) analysis).onPageEnd(pageName);
        }
    }
    /**
     * Unlike eventPot(String, Map<String, String>), this form accepts map values of any type.
     */
    public static void eventObjPot(String eventId, Map<String, Object> object) {
        IBBAnalysis analysis = BBAnalysis.getInstance().getModuleInfo("analysis_umeng");
        if (analysis != null && (analysis instanceof IBBUmengAnalysis)) {
            ((IBBUmengAnalysis) analysis).eventObjPot(eventId, object);
        }
    }
    public static void eventPot(String eventId) {
        IBBAnalysis analysis = BBAnalysis.getInstance().getModuleInfo("analysis_umeng");
        if (analysis != null && (analysis instanceof IBBUmengAnalysis)) {
            ((IBBUmengAnalysis) analysis).eventPot(eventId);
        }
    }
    /**
     * The throwable and message go to the module together; a null in either is forwarded
     * unchanged.
     */
    public static void generateCustomLog(Throwable throwable, String message) {
        IBBAnalysis analysis = BBAnalysis.getInstance().getModuleInfo("analysis_umeng");
        if (analysis != null && (analysis instanceof IBBUmengAnalysis)) {
            ((IBBUmengAnalysis) analysis).generateCustomLog(throwable, message);
        }
    }
    /**
     * The Context is forwarded without a null check.
     */
    public static void onKillProcess(Context context) {
        IBBAnalysis analysis = BBAnalysis.getInstance().getModuleInfo("analysis_umeng");
        if (analysis != null && (analysis instanceof IBBUmengAnalysis)) {
            ((IBBUmengAnalysis) analysis).onKillProcess(context);
        }
    }
    public static void onPageStart(String pageName) {
        IBBAnalysis analysis = BBAnalysis.getInstance().getModuleInfo("analysis_umeng");
        if (analysis != null && (analysis instanceof IBBUmengAnalysis)) {
            ((IBBUmengAnalysis) analysis).onPageStart(pageName);
        }
    }
    /**
     * onPause and onResume only forward the Context; the helper does not track whether a resume
     * preceded the pause.
     */
    public static void onPause(Context context) {
        IBBAnalysis analysis = BBAnalysis.getInstance().getModuleInfo("analysis_umeng");
        if (analysis != null && (analysis instanceof IBBUmengAnalysis)) {
            ((IBBUmengAnalysis) analysis).onPause(context);
        }
    }
    public static void onResume(Context context) {
        IBBAnalysis analysis = BBAnalysis.getInstance().getModuleInfo("analysis_umeng");
        if (analysis != null && (analysis instanceof IBBUmengAnalysis)) {
            ((IBBUmengAnalysis) analysis).onResume(context);
        }
    }
    /**
     * The flag is passed straight to the module; its effect is defined there.
     */
    public static void setDeveloper(boolean flag) {
        IBBAnalysis analysis = BBAnalysis.getInstance().getModuleInfo("analysis_umeng");
        if (analysis != null && (analysis instanceof IBBUmengAnalysis)) {
            ((IBBUmengAnalysis) analysis).setDeveloper(flag);
        }
    }
    /**
     * eventPot("id", null) does not compile, because both this label form and the Map form fit a
     * null second argument; cast the null to choose one.
     */
    public static void eventPot(String eventId, String label) {
        IBBAnalysis analysis = BBAnalysis.getInstance().getModuleInfo("analysis_umeng");
        if (analysis != null && (analysis instanceof IBBUmengAnalysis)) {
            ((IBBUmengAnalysis) analysis).eventPot(eventId, label);
        }
    }
    public static void eventPot(String eventId, String label, String classInfo) {
        IBBAnalysis analysis = BBAnalysis.getInstance().getModuleInfo("analysis_umeng");
        if (analysis != null && (analysis instanceof IBBUmengAnalysis)) {
            ((IBBUmengAnalysis) analysis).eventPot(eventId, label, classInfo);
        }
    }
    /**
     * Only String values fit this map; use eventObjPot for other value types.
     */
    public static void eventPot(String eventId, Map<String, String> maps) {
        IBBAnalysis analysis = BBAnalysis.getInstance().getModuleInfo("analysis_umeng");
        if (analysis != null && (analysis instanceof IBBUmengAnalysis)) {
            ((IBBUmengAnalysis) analysis).eventPot(eventId, maps);
        }
    }
    /**
     * This is the only eventPot form here that spells out the varargs: it passes an empty
     * AnalysisModuleTypeMode array, so the module receives zero modes rather than null.
     */
    public static void eventPot(String eventId, String label, String classInfo, int count) {
        IBBAnalysis analysis = BBAnalysis.getInstance().getModuleInfo("analysis_umeng");
        if (analysis != null && (analysis instanceof IBBUmengAnalysis)) {
            ((IBBUmengAnalysis) analysis).eventPot(eventId, label, classInfo, count, new AnalysisModuleTypeMode[0]);
        }
    }

    /**
     * Calls the module's post-init hook; module setup itself is not triggered from this helper.
     */
    public static void aftInit() {
        IBBAnalysis analysis = BBAnalysis.getInstance().getModuleInfo("analysis_umeng");
        if (analysis != null && (analysis instanceof IBBUmengAnalysis)) {
            ((IBBUmengAnalysis) analysis).aftInit();
        }
    }
}
