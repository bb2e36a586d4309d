package com.tech.android.base.module;

import android.os.Bundle;

/**
 * Single-method listener for receiving Bundle data.
 */
public interface BundleListener {
    /**
     * Single abstract method, so a lambda or method reference can implement it.
     */
    void onBundle(Bundle bundle);
}
