package com.tech.bbs.analysis;

import com.tech.android.base.ModuleException;
import com.tech.bbs.analysis.interfaces.AnalysisBase;
import com.tech.bbs.analysis.interfaces.AnalysisService;
import com.tech.bbs.analysis.interfaces.AnalyticsAdapter;
import com.tech.bbs.analysis.interfaces.EventRecorder;
import com.tech.bbs.analysis.interfaces.UserTracker;
import com.tech.bbs.base.BBModules;
import com.tech.bbs.base.interfaces.EventRecorder;

public class AnalysisManager2{

    /**
     * Plain static flags with no synchronization. All three read false until their setter runs.
     */
    private static boolean logging;
    static boolean analysisAllowed;
    static boolean trackingAllowed;

    /**
     * Created once at class load, so every registerModule call adds this same instance.
     */
    static AnalysisModule module = new AnalysisModule();

    /**
     * Lookup names must equal the names the modules register under. AiolosModule registers as
     * "aiolosAnalysis".
     */
    public static AnalysisService getAiolos() {
        return BBModules.getModuleTyped("aiolosAnalysis", AnalysisService.class);
    }

    public static EventRecorder getFirebase() {
        return BBModules.getModuleTyped("firebaseAnalysis", EventRecorder.class);
    }

    public static UserTracker getGrowingIo() {
        return BBModules.getModuleTyped("growingioAnalysis", UserTracker.class);
    }

    public static AnalysisBase getHw() {
        return BBModules.getModuleTyped("hwAnalysis", AnalysisBase.class);
    }

    public static EventRecorder getSharjah() {
        return BBModules.getModuleTyped("sharjahAnalysis", EventRecorder.class);
    }

    public static AnalyticsAdapter getUmeng() {
        return BBModules.getModuleTyped("umengAnalysis", AnalyticsAdapter.class);
    }

    public static void registerModule() {
        try {
            BBModules.addModule("SDK_AnalysisManager", module);
        } catch (ModuleException e) {
            e.printStackTrace();
        }
    }

    public static boolean isLogging() {
        return logging;
    }

    public static boolean isAnalysisAllowed() {
        return analysisAllowed;
    }

    public static boolean isTrackingAllowed() {
        return trackingAllowed;
    }

    public static void setLogging(boolean logging) {
        AnalysisManager2.logging = logging;
    }

    public static void setAnalysisAllowed(boolean analysisAllowed) {
        AnalysisManager2.analysisAllowed = analysisAllowed;
    }

    public static void setTrackingAllowed(boolean trackingAllowed) {
        AnalysisManager2.trackingAllowed = trackingAllowed;
    }

}
