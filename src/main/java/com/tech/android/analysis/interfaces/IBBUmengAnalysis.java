/*
 * Extends IBBAnalysis with developer-mode, kill-process, object-valued event and throwable logging
 * calls, and redeclares onStart and onStop.
 */
package com.tech.android.analysis.interfaces;

import android.content.Context;

import java.util.Map;

public interface IBBUmengAnalysis extends IBBAnalysis {
    @Override
    void onStart                    (Context context);
    @Override
    void onStop                     (Context context);

    void setDeveloper               (boolean flag);
    void onKillProcess              (Context context);

    /**
     * The map values are Object, unlike the String-valued maps elsewhere.
     */
    void eventObjPot                (String eventId, Map<String, Object> obj);

    void generateCustomLog          (Throwable e, String submit);
}
