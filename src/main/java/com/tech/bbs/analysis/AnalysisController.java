/*
 * Public static entry point that passes module registration and the logging, analysis and tracking
 * switches unchanged to AnalysisManager2.
 */
package com.tech.bbs.analysis;

public class AnalysisController {

    public static void registerModule() {
        AnalysisManager2.registerModule();
    }

    public static void setLogging(boolean logging) {
        AnalysisManager2.setLogging(logging);
    }

    public static void setAnalysisAllowed(boolean flag) {
        AnalysisManager2.setAnalysisAllowed(flag);
    }

    public static void setTrackingAllowed(boolean flag) {
        AnalysisManager2.setTrackingAllowed(flag);
    }

}
