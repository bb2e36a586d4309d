/*
 * Wraps a StoragePlugin looked up by the fixed name in getPerformance: values are read, cleared or
 * written by key, and every call does nothing when the module is absent.
 */
package com.quanevan.plugins.facade;

import com.quanevan.plugins.interfaces.StoragePlugin;

public class PerformanceFacade extends PluginLocator {

    public static StoragePlugin getPerformance() {
        return  (StoragePlugin) getPlugin("FirebasePerformance");
    }

    /**
     * Returns null, not an empty string, when the module is missing, so callers must null-check
     * the result.
     */
    public static String getPerformanceValue(String topicName) {
        StoragePlugin plugin = getPerformance();
        return plugin != null ? plugin.readValue(topicName) : null;
    }


    /**
     * Clears the value stored under topicName through clearValue.
     */
    public static void startTrace(String topicName) {
        StoragePlugin plugin = getPerformance();
        if (plugin == null) return;
            plugin.clearValue(topicName);
    }

    /**
     * Path, attribute name and value go to writeValue unchanged and in that order.
     */
    public static void addTraceAttribute(String databasePath, String attributeName, String attributeValue) {
        StoragePlugin plugin = getPerformance();
        if (plugin == null) return;
            plugin.writeValue(databasePath,attributeName,attributeValue);
    }

}
