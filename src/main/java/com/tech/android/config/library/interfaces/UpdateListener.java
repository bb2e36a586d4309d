package com.tech.android.config.library.interfaces;

/**
 * Told what a config dialog button asks for: its action code, and for an update the download URL,
 * the second button argument and the channel code (empty when the server gave none).
 */
public interface UpdateListener {

    void onUpdateInfo(String actionCode, String url, String arg2, String channelCode);
}
