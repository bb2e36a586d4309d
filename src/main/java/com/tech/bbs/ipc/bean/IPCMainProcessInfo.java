package com.tech.bbs.ipc.bean;

/**
 * Describes the main process: its tag, its process name (the package name) and the authority IPC
 * calls reach it by.
 */
public class IPCMainProcessInfo {
    public String processTag;
    public String processName;
    public String authority;

    public IPCMainProcessInfo(String processTag, String processName, String authority) {
        this.processTag = processTag;
        this.processName = processName;
        this.authority = authority;
    }
}
