/*
 * Lazily created singleton holding named INetwork instances in a ConcurrentHashMap.
 * NetworkManager.getInstance reads and registers through it, and NetworkManager.getBaseUrl
 * iterates getAll, which returns the live map, not a copy.
 */
package com.tech.bbs.bbnetwork;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Map;

class NetWorkTaskPool {
    private Map<String, INetwork> instances = new ConcurrentHashMap();

    private static class SingletonHolder {
        private static final NetWorkTaskPool INSTANCE = new NetWorkTaskPool();
    }

    public static NetWorkTaskPool getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public INetwork get(String name) {
        Map<String, INetwork> map = this.instances;
        // With an empty map this returns null even for a null name; otherwise
        // ConcurrentHashMap.get throws NullPointerException on null.
        if (map == null || map.isEmpty()) {
            return null;
        }
        return this.instances.get(name);
    }

    public Map<String, INetwork> getAll() {
        return this.instances;
    }

    public void register(String name, INetwork iNetwork) {
        if (this.instances == null) {
            this.instances = new ConcurrentHashMap();
        }
        // put replaces any network already registered under the name; a null name or network
        // throws NullPointerException.
        this.instances.put(name, iNetwork);
    }

    private NetWorkTaskPool() {
    }
}
