/*
 * Declares read-only access to an app id, a secret and a channel.
 */
package com.tech.android.base.module;

public interface DeviceInfoProvider {
    String getAppId();

    String getSecret();

    String getChannel();
}
