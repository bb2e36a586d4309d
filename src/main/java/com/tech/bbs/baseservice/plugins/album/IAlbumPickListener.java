/*
 * Outcome callback for an album pick: onFail carries no data, onSucceed carries one String.
 */
package com.tech.bbs.baseservice.plugins.album;

public interface IAlbumPickListener {

    void onFail();

    void onSucceed(String pickList);
}
