/*
 * Holds preload callbacks in a process-wide singleton and runs them in registration order when
 * preLoad is called. Null callbacks and ones already present by equals are not added. In release
 * builds a callback that throws is printed and skipped. In debug mode the exception is rethrown,
 * which stops the callbacks after it.
 */
package com.tech.bbs.baseservice.manager;

import com.tech.bbs.base.BBHelper;

import java.util.ArrayList;
import java.util.List;

public class PreLoadManager {
    private static PreLoadManager INSTANCE = new PreLoadManager();
    List<PreLoadCallback> preLoadCallbackList = new ArrayList<>();

    public static PreLoadManager getInstance() {
        return INSTANCE;
    }

    public void addPreLoadCallback(PreLoadCallback preLoadCallback) {
        if (preLoadCallback == null) {
            return;
        }
        if (preLoadCallbackList == null) {
            preLoadCallbackList = new ArrayList<>();
        }
        if (preLoadCallbackList.contains(preLoadCallback)) {
            return;
        }
        preLoadCallbackList.add(preLoadCallback);
    }

    public void preLoad() {
        if (preLoadCallbackList == null || preLoadCallbackList.size() == 0) {
            return;
        }
        // The list is iterated directly, so onPreLoad must not register new callbacks; ArrayList's
        // iterator throws ConcurrentModificationException if the list changes mid-loop.
        for (PreLoadCallback preLoadCallback : preLoadCallbackList) {
            if (preLoadCallback == null) {
                continue;
            }
            try {
                preLoadCallback.onPreLoad();
            } catch (Exception e) {
                if (BBHelper.isDebugMode()) {
                    // The rethrow compiles because onPreLoad declares no checked exceptions, so
                    // only unchecked ones can reach this catch.
                    throw e;
                } else {
                    e.printStackTrace();
                }
            }

        }
    }

    public interface PreLoadCallback {
        void onPreLoad();
    }
}
