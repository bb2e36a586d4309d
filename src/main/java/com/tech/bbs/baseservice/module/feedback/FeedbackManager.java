package com.tech.bbs.baseservice.module.feedback;

/**
 * The business layer's feedback data, loaded off the main thread once the SDKs have started
 * (BusinessPlugin). Feedback in this program is posted directly by the rate and shop plug-ins,
 * and nothing reads data kept here, so there is nothing to load yet.
 */
public class FeedbackManager {
    private static final FeedbackManager INSTANCE = new FeedbackManager();

    public static FeedbackManager get() {
        return INSTANCE;
    }

    public void initData() {
    }
}
