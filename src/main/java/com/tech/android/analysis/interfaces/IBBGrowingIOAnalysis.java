/*
 * Adds GrowingIO operations to IBBAnalysis: setting and clearing a user id, and visitor data. It
 * also adds evar and people variables in String, Number, boolean and JSON forms, and event
 * tracking with or without JSON variables. The eventPot and lifecycle methods repeat parent
 * signatures.
 */
package com.tech.android.analysis.interfaces;

import android.content.Context;

import com.tech.android.analysis.mode.AnalysisModuleTypeMode;

import java.util.Map;

import org.json.JSONObject;

public interface IBBGrowingIOAnalysis extends IBBAnalysis {
    void clearUserId();

    /**
     * These eventPot and lifecycle declarations match IBBAnalysis exactly, so one implementing
     * method satisfies both declarations.
     */
    void eventPot(String eventId, String label, String classInfo, int count, AnalysisModuleTypeMode... modes);

    void eventPot(String eventId, String label, String classInfo, AnalysisModuleTypeMode... modes);

    void eventPot(String eventId, String label, AnalysisModuleTypeMode... modes);

    void eventPot(String eventId, Map<String, String> map, AnalysisModuleTypeMode... modes);

    void onPageEnd(String pageName);

    void onPageStart(String pageName);

    void onPause(Context context);

    void onResume(Context context);

    void onStart(Context context);

    void onStop(Context context);

    /**
     * setEvar(key, 3) boxes the int to Integer and lands on this Number form, while a bare null
     * value is ambiguous between the Number and String forms.
     */
    void setEvar(String key, Number value);

    void setEvar(String key, String value);

    void setEvar(String key, boolean value);

    void setEvar(JSONObject variables);

    void setPeopleVariable(String key, Number value);

    void setPeopleVariable(String key, String value);

    void setPeopleVariable(String key, boolean value);

    void setPeopleVariable(JSONObject variables);

    void setUserId(String userId);

    void setVisitor(JSONObject visitor);

    void track(String eventId);

    /**
     * A null variables object still matches this form unambiguously, since no other two-argument
     * track is declared.
     */
    void track(String eventId, JSONObject variables);
}
