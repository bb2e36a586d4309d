/*
 * Callback that receives a loaded Bitmap on success or a bare error notice.
 */
package com.tech.bbs.baseservice.imageloader;

import android.graphics.Bitmap;

public interface BBBitmapLoaderListener {

    void onSuccess(Bitmap bitmap);

    void onError();

}
