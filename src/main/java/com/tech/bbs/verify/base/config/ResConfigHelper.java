/*
 * Static lookups that take an IVerifyResConfig; each returns a fixed result whatever config is
 * passed.
 */
package com.tech.bbs.verify.base.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tech.bbs.verify.base.config.password.IPwdUiConfig;
import com.tech.bbs.verify.base.data.VerifyImageDrawableBean;

final public class ResConfigHelper {

    final public static String getResPrefix(IVerifyResConfig resConfig) {
        return "";
    }

    @NonNull
    public static VerifyImageDrawableBean getImageDrawableConfig(IVerifyResConfig resConfig) {
        // Builds a new bean on every call.
        return new VerifyImageDrawableBean();
    }

    @Nullable
    public static IPwdUiConfig getPwdUiConfig(IVerifyResConfig resConfig) {
        // Always null here, so callers must handle a missing password UI config.
        return null;
    }
}
