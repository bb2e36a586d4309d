/*
 * Declares the bridge operations for tag-to-process registration and lookup, online-process
 * queries and message sending, all keyed by process names and tags as strings.
 */
package com.tech.bbs.ipc.aidl;

import java.util.Map;
import java.util.Set;

public interface IAidlBridge {
    Set<String> getOnlineProcessesSnapshot();

    Map<String, String> getTagMapSnapshot();

    boolean isProcessOnline(String serviceProcessName);

    void registerTag(String processTag, String serviceProcessName);


    String resolveProcessName(String processTag);

    String[] sendMessage(BBIPCMessage message);


    void unregisterTag(String processTag, String serviceProcessName);
}
