package com.tech.bbs.ipc.bean;

/**
 * Where a dynamically routed call goes, chosen by the caller at run time: a process tag or a
 * process name, and whether the caller waits for the answer.
 */
public class DynamicIPCParam {
    public String processTag;
    public String targetProcessName;
    public boolean async;
}
