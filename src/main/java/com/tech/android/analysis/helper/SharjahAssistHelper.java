package com.tech.android.analysis.helper;

import com.tech.android.analysis.BBAnalysis;
import com.tech.android.analysis.interfaces.IBBAnalysis;
import com.tech.android.analysis.interfaces.IBBSharjahAnalysis;

import java.util.Map;

/**
 * Sharjah helper for the app's own modules; like BaseSharjahAssistHelper, every call goes to the
 * registered "analysis_sharjah" module and does nothing while none is registered.
 */
public class SharjahAssistHelper extends BaseSharjahAssistHelper {

    private static IBBSharjahAnalysis module() {
        IBBAnalysis analysis = BBAnalysis.getInstance().getModuleInfo("analysis_sharjah");
        return analysis instanceof IBBSharjahAnalysis ? (IBBSharjahAnalysis) analysis : null;
    }

    /** The device report Sharjah's uploads need; null or empty until the device has been reported. */
    public static String getDeviceInitInfo() {
        IBBSharjahAnalysis analysis = module();
        return analysis == null ? null : analysis.getDeviceInitInfo();
    }

    public static void customReport(String eventId, Map<String, String> content) {
        IBBSharjahAnalysis analysis = module();
        if (analysis != null) {
            analysis.customReport(eventId, content);
        }
    }
}
