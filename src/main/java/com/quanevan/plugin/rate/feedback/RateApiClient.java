/*
 * Lazily creates one FeedbackApi through NetworkManager and hands that same instance to every
 * caller of getApi.
 */
package com.quanevan.plugin.rate.feedback;

import com.tech.bbs.bbnetwork.NetworkManager;

public class RateApiClient {

    private static volatile FeedbackApi api;

    public static FeedbackApi getApi() {
        // Double-checked locking: volatile lets the unlocked read see a fully built instance, and
        // the second check inside the lock stops two threads from both creating one.
        if (api == null) {
            synchronized (FeedbackApi.class) {
                if (api == null) {
                    api = NetworkManager.create(FeedbackApi.class);
                }
            }
        }

        return api;
    }
}
