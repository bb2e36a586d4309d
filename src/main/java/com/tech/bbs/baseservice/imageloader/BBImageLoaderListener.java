/*
 * Callback told only whether an image load succeeded or failed, with no image passed.
 */
package com.tech.bbs.baseservice.imageloader;

public interface BBImageLoaderListener {

    /**
     * 图片加载成功
     */
    void onSuccess();

    /**
     * 加载失败
     */
    void onError();

}
