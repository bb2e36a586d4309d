/*
 * Forwards GrowingIO calls to the analysis module that BBAnalysis holds under the key
 * "analysis_growingio". Every static method repeats one pattern: look the module up afresh, check
 * that it implements IBBGrowingIOAnalysis, cast it, and pass the arguments on unchanged. The
 * helper keeps no state, so a module registered or replaced between two calls is seen by the next
 * one. When the lookup gives null or a module of another type, the call does nothing and reports
 * nothing, so callers cannot tell a dropped call from a delivered one. No call order is enforced
 * here.
 */
package com.tech.android.analysis.helper;

import com.tech.android.analysis.BBAnalysis;
import com.tech.android.analysis.interfaces.IBBAnalysis;
import com.tech.android.analysis.interfaces.IBBGrowingIOAnalysis;

import org.json.JSONObject;

public class GrowingIOAssistHelper {
    /**
     * Runs only the module's aftInit hook; this helper never calls initModule, so setting up the
     * module must happen elsewhere.
     */
    public static void aftInit() {
        IBBAnalysis analysis = BBAnalysis.getInstance().getModuleInfo("analysis_growingio");
        // instanceof is already false for null, so this test rejects both a missing module and one
        // stored under this key with another type; in either case the call is dropped.
        if (analysis != null && (analysis instanceof IBBGrowingIOAnalysis)) {
            ((IBBGrowingIOAnalysis) analysis).aftInit();
        }
    }
    /**
     * Forwards with no arguments; whether a user id was set earlier is not checked here.
     */
    public static void clearUserId() {
        IBBAnalysis analysis = BBAnalysis.getInstance().getModuleInfo("analysis_growingio");
        if (analysis != null && (analysis instanceof IBBGrowingIOAnalysis)) {
            ((IBBGrowingIOAnalysis) analysis).clearUserId();
        }
    }
    /**
     * The String, Number, boolean and JSONObject forms of setEvar each map to the interface
     * overload with the same parameter type; setEvar("k", null) does not compile, because the
     * String and Number forms both fit and neither is more specific.
     */
    public static void setEvar(String key, String value) {
        IBBAnalysis analysis = BBAnalysis.getInstance().getModuleInfo("analysis_growingio");
        if (analysis != null && (analysis instanceof IBBGrowingIOAnalysis)) {
            ((IBBGrowingIOAnalysis) analysis).setEvar(key, value);
        }
    }

    /**
     * setPeopleVariable follows the same overload rules as setEvar, so a bare null value is
     * ambiguous between the String and Number forms here too.
     */
    public static void setPeopleVariable(String key, String value) {
        IBBAnalysis analysis = BBAnalysis.getInstance().getModuleInfo("analysis_growingio");
        if (analysis != null && (analysis instanceof IBBGrowingIOAnalysis)) {
            ((IBBGrowingIOAnalysis) analysis).setPeopleVariable(key, value);
        }
    }
    public static void setUserId(String userId) {
        IBBAnalysis analysis = BBAnalysis.getInstance().getModuleInfo("analysis_growingio");
        if (analysis != null && (analysis instanceof IBBGrowingIOAnalysis)) {
            ((IBBGrowingIOAnalysis) analysis).setUserId(userId);
        }
    }
    /**
     * The visitor JSON is passed through without being read or checked here.
     */
    public static void setVisitor(JSONObject json) {
        IBBAnalysis analysis = BBAnalysis.getInstance().getModuleInfo("analysis_growingio");
        if (analysis != null && (analysis instanceof IBBGrowingIOAnalysis)) {
            ((IBBGrowingIOAnalysis) analysis).setVisitor(json);
        }
    }
    /**
     * The event id goes to the module with no null or empty check.
     */
    public static void track(String eventId) {
        IBBAnalysis analysis = BBAnalysis.getInstance().getModuleInfo("analysis_growingio");
        if (analysis != null && (analysis instanceof IBBGrowingIOAnalysis)) {
            ((IBBGrowingIOAnalysis) analysis).track(eventId);
        }
    }

    /**
     * An int or long has no exact match among the setEvar forms, so Java boxes it and picks this
     * one; setEvar("age", 30) arrives here as an Integer.
     */
    public static void setEvar(String key, Number number) {
        IBBAnalysis analysis = BBAnalysis.getInstance().getModuleInfo("analysis_growingio");
        if (analysis != null && (analysis instanceof IBBGrowingIOAnalysis)) {
            ((IBBGrowingIOAnalysis) analysis).setEvar(key, number);
        }
    }

    /**
     * As with setEvar, setPeopleVariable("level", 3) boxes the int and resolves to this Number
     * form.
     */
    public static void setPeopleVariable(String key, Number number) {
        IBBAnalysis analysis = BBAnalysis.getInstance().getModuleInfo("analysis_growingio");
        if (analysis != null && (analysis instanceof IBBGrowingIOAnalysis)) {
            ((IBBGrowingIOAnalysis) analysis).setPeopleVariable(key, number);
        }
    }
    /**
     * The variables object travels with the event untouched, and a null object is forwarded as
     * null.
     */
    public static void track(String eventId, JSONObject json) {
        IBBAnalysis analysis = BBAnalysis.getInstance().getModuleInfo("analysis_growingio");
        if (analysis != null && (analysis instanceof IBBGrowingIOAnalysis)) {
            ((IBBGrowingIOAnalysis) analysis).track(eventId, json);
        }
    }

    /**
     * A Boolean object argument is unboxed at the call site to reach this form, so a null Boolean
     * throws NullPointerException before the module is even looked up.
     */
    public static void setEvar(String key, boolean flag) {
        IBBAnalysis analysis = BBAnalysis.getInstance().getModuleInfo("analysis_growingio");
        if (analysis != null && (analysis instanceof IBBGrowingIOAnalysis)) {
            ((IBBGrowingIOAnalysis) analysis).setEvar(key, flag);
        }
    }

    public static void setPeopleVariable(String key, boolean flag) {
        IBBAnalysis analysis = BBAnalysis.getInstance().getModuleInfo("analysis_growingio");
        if (analysis != null && (analysis instanceof IBBGrowingIOAnalysis)) {
            ((IBBGrowingIOAnalysis) analysis).setPeopleVariable(key, flag);
        }
    }
    /**
     * Sets several evars from one JSONObject; its keys and values are not inspected here.
     */
    public static void setEvar(JSONObject json) {
        IBBAnalysis analysis = BBAnalysis.getInstance().getModuleInfo("analysis_growingio");
        if (analysis != null && (analysis instanceof IBBGrowingIOAnalysis)) {
            ((IBBGrowingIOAnalysis) analysis).setEvar(json);
        }
    }
    /**
     * Same bulk form as setEvar(JSONObject), applied to people variables.
     */
    public static void setPeopleVariable(JSONObject json) {
        IBBAnalysis analysis = BBAnalysis.getInstance().getModuleInfo("analysis_growingio");
        if (analysis != null && (analysis instanceof IBBGrowingIOAnalysis)) {
            ((IBBGrowingIOAnalysis) analysis).setPeopleVariable(json);
        }
    }
}
