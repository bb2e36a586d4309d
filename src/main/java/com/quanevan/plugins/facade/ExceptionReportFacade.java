/*
 * Routes exception reports to the AnalyticsPlugin registered under a module name from ModuleNames;
 * reportException drops the report without error when that module is not loaded.
 */
package com.quanevan.plugins.facade;

import com.quanevan.base.constants.ModuleNames;
import com.quanevan.plugins.interfaces.AnalyticsPlugin;

public class ExceptionReportFacade extends PluginLocator {

    /**
     * Public so callers can reach the reporter directly; returns null when the module is absent.
     */
    public static AnalyticsPlugin getExceptionReporter() {
        return  (AnalyticsPlugin) getPlugin(ModuleNames.firebaseAnalyticsModule);
    }

    public static void reportException(int bugSeverity, String applicationId, String eventName, String parameters) {
        AnalyticsPlugin plugin = getExceptionReporter();
        if (plugin == null) return;
        plugin.reportException(bugSeverity, applicationId, eventName,parameters);
    }

}
