/*
 * Plugin contract for screen recording; setServiceClass names the Android Service to use, and
 * startRecord can also save the result to the album.
 */
package com.tech.bbs.baseservice.plugins.interfaces;

import android.app.Service;

import org.jetbrains.annotations.NotNull;

public interface IScreenRecord extends IBasePlugin {

    void startRecord(boolean saveToAlbum);

    void stopRecord();

    /**
     * 设置录屏使用的Service
     */
    void setServiceClass(@NotNull Class<? extends Service> serviceClass);
}
