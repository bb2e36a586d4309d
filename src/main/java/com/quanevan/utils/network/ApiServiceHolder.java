/*
 * Lazily builds one shared ApiService through NetworkManager and returns that instance on every
 * later call.
 */
package com.quanevan.utils.network;

import com.tech.bbs.bbnetwork.NetworkManager;

public class ApiServiceHolder {

    public static ApiService getService() {
        if (service == null) {
            synchronized (ApiService.class) {
                // Checked again under the lock so threads that race past the first check still
                // create only one instance, and the volatile field makes the finished instance
                // visible to other threads.
                if (service == null) {
                    service = NetworkManager.create(ApiService.class);
                }
            }
        }
        return service;
    }

    private static volatile ApiService service;
}
