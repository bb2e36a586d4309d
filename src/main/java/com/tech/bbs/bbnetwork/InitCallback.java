/*
 * Callback handed through NetworkManager.init to DynamicHeaderUtil.init; by default it supplies no
 * certificates and ignores errors, and only onInitSuccess must be written.
 */
package com.tech.bbs.bbnetwork;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.util.Map;

public abstract class InitCallback {
    public InputStream[] getCertificates() {
        return null;
    }

    public void onInitError(@NonNull String error, @NonNull Throwable throwable) {
    }

    public abstract void onInitSuccess(Map<String, String> map);
}
