/*
 * Receives the outcome of a silent download request: start, success with a JSON string, or an
 * error message.
 */
package com.tech.bbs.bbmarket.network;

public interface SilentDownloadCallback {


    void onStart();

    void onSuccess(String json);

    void onError(String msg);
}
