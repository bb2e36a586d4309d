/*
 * Callback that receives one share outcome as two integer codes and a result string.
 */
package com.tech.bbs.baseservice.plugins.share;

public interface ShareListener {
    void onShare(int type, int shareMedia, String result);
}
