/*
 * A single process-wide registry maps a token to its INetwork task, created lazily through the
 * holder class; getTaskMap returns the same map that addTask writes to.
 */
package com.ralbetec.jalnoren.bbnetwork;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class NetWorkTaskPool {
    //token key -> network
    private Map<String, INetwork> taskMap = new ConcurrentHashMap<>();


    public void addTask(String token, INetwork network) {
        if (taskMap == null)
            taskMap = new ConcurrentHashMap<>();
        // ConcurrentHashMap rejects nulls, so a null token or network throws here; an existing
        // token has its task replaced.
        taskMap.put(token, network);
    }

    public INetwork getTask(String token) {
        if (taskMap == null || taskMap.isEmpty())
            return null;
        return taskMap.get(token);
    }

    private NetWorkTaskPool() {
    }

    public static NetWorkTaskPool getInstance() {
        return NetWorkTaskPool.SingletonHolder.INSTANCE;
    }


    private static class SingletonHolder {
        private static final NetWorkTaskPool INSTANCE = new NetWorkTaskPool();
    }

    public Map<String, INetwork> getTaskMap() {
        return taskMap;
    }


}
