package com.tech.android.base.module;

import android.os.Bundle;

/**
 * Single-responsibility consumer for Bundle payloads.
 */
public interface BundleConsumer {
    /**
     * One abstract method, so it can be the target of a lambda.
     */
    void handleBundle(Bundle bundle);
}
