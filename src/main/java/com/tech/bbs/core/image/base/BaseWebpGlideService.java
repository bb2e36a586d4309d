/*
 * An abstract Glide library module for WebP. ImageLoaderManager calls initService with its stored
 * context, which may be null, and setParams takes a loop count and a loop-status callback.
 */
package com.tech.bbs.core.image.base;

import android.content.Context;

import com.bumptech.glide.module.LibraryGlideModule;
import com.tech.bbs.core.image.listener.ImageLoopStatusCallBack;

public abstract class BaseWebpGlideService extends LibraryGlideModule {

    public abstract void setParams(Object instance, int loopByDesign, ImageLoopStatusCallBack mImageLoopStatusCallBack);

    public abstract void initService(Context context);
}
