/*
 * Routes each image call through one shared instance to a swappable IImageLoader strategy, and
 * keeps SVG and WebP Glide service objects alongside it. init(context) installs a GlideImageLoader
 * and stores the application context. setImageLoader can then replace the strategy, and a later
 * init replaces it again. Every load, cache, task and memory method forwards to the current
 * strategy and does nothing while it is null, so calls made before init are dropped and
 * getDiskCacheSize reports 0. The stored context is used only when a WebP service is registered,
 * so init(context) should run before setWebpGlideService.
 */
package com.tech.bbs.core.image;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.tech.bbs.core.image.base.BaseSvgGlideService;
import com.tech.bbs.core.image.base.BaseWebpGlideService;
import com.tech.bbs.core.image.base.IGlideService;
import com.tech.bbs.core.image.listener.BitmapLoaderListener;
import com.tech.bbs.core.image.listener.ImageLoaderListener;
import com.tech.bbs.core.image.listener.ImageLoopStatusCallBack;
import com.tech.bbs.core.image.strategy.GlideImageLoader;
import com.tech.bbs.core.image.strategy.IImageLoader;
import com.tech.bbs.core.image.strategy.ImageLoadConfig;

/**
 * ImgLoader 图片加载框架实现类
 */

public class ImageLoaderManager implements IImageLoader, IGlideService {


    /**
     * The holder defers creating the instance until getInstance first touches it, and the JVM
     * initializes a class once, so concurrent first calls still share a single instance.
     */
    private static class SingletonHolder {

        private static ImageLoaderManager instance = new ImageLoaderManager();
    }

    /**
     * 获取单例实例
     */
    public static ImageLoaderManager getInstance() {

        // The same object comes back on every call, so fields set through init or the setters are
        // shared by all callers.
        return SingletonHolder.instance;
    }

    /**
     * Set only by init, and it stays null after init() or before any init. setWebpGlideService
     * hands this value to the WebP service.
     */
    private Context mContext; // 上下文
    private IImageLoader mImageLoader;// 插拔式的图片加载策略的成员变量 （可通过setImageLoader插入相应的策略）
    /**
     * Kept only so callers can fetch it back through getSvgGlideService. Setting it runs no
     * initialization, unlike the WebP service.
     */
    private BaseSvgGlideService mSvgGlideService;
    private BaseWebpGlideService mWebpGlideService;

    /**
     * 私有的构造方法 让该类初始化后只有唯一的一个实例
     */
    private ImageLoaderManager() {

    }

    /**
     * 初始化 ImageLoaderManager （默认指定图片加载策略为GlideLoader）
     *
     * @return ImageLoaderManager实例
     */
    public ImageLoaderManager init() {

        // Passes a null context, so the GlideImageLoader is built with null and mContext is
        // cleared to null.
        return init(null);
    }

    /**
     * 初始化 ImageLoaderManager （图片加载策略为GlideImageLoader）
     *
     * @param context 上下文
     * @return ImageLoaderManager实例
     */
    public ImageLoaderManager init(Context context) {

        // A new strategy is created on each call, which discards any strategy set earlier through
        // setImageLoader or a previous init.
        mImageLoader = new GlideImageLoader(context);
        // Stores the application-level context instead of the component passed in. A null argument
        // leaves the field null.
        mContext = context != null ? context.getApplicationContext() : null;
        return this;
    }

    /**
     * 用于配置配置插拔式加载策略
     *
     * @param imageLoader 指定图片加载策略
     */
    public void setImageLoader(IImageLoader imageLoader) {

        // Null is accepted here, and it turns every forwarding method below into a no-op until
        // init or another call here sets a strategy.
        mImageLoader = imageLoader;
    }

    @Override
    public void loadGif(ImageView iv, String uri) {

        if (mImageLoader != null) {
            // Passes null as the config to the strategy's three-argument overload, rather than to
            // the four-argument one.
            mImageLoader.loadGif(iv, uri, null);
        }
    }

    @Override
    public void loadGif(ImageView iv, String uri, ImageLoadConfig config) {

        if (mImageLoader != null) {
            // Adds a null listener, so a caller that has a config but no listener reaches the
            // strategy's four-argument overload.
            mImageLoader.loadGif(iv, uri, config, null);
        }
    }

    @Override
    public void loadGif(ImageView iv, String uri, ImageLoadConfig config, ImageLoaderListener listener) {

        if (mImageLoader != null) {
            mImageLoader.loadGif(iv, uri, config, listener);
        }
    }

    @Override
    public void loadImage(ImageView iv, String uri) {

        if (mImageLoader != null) {
            // Same pattern as loadGif: a null config goes to the strategy's three-argument
            // overload.
            mImageLoader.loadImage(iv, uri, null);
        }
    }

    @Override
    public void loadImage(ImageView iv, int resId, ImageLoadConfig config) {

        if (mImageLoader != null) {
            // The resource-id form with a config supplies a null listener and calls the strategy's
            // four-argument overload.
            mImageLoader.loadImage(iv, resId, config, null);
        }
    }

    @Override
    public void loadImage(ImageView iv, String uri, ImageLoadConfig config) {

        if (mImageLoader != null) {
            mImageLoader.loadImage(iv, uri, config, null);
        }
    }

    @Override
    public void loadImage(ImageView iv, int resId, ImageLoadConfig config, ImageLoaderListener listener) {

        if (mImageLoader != null) {
            mImageLoader.loadImage(iv, resId, config, listener);
        }
    }

    @Override
    public void loadImage(ImageView iv, String uri, ImageLoadConfig config, ImageLoaderListener listener) {

        if (mImageLoader != null) {
            mImageLoader.loadImage(iv, uri, config, listener);
        }
    }

    @Override
    public void loadSVG(ImageView iv, String uri) {

        if (mImageLoader != null) {
            // Unlike loadImage and loadGif, the SVG and WebP overloads pass their arguments
            // through unchanged, leaving any defaults to the strategy.
            mImageLoader.loadSVG(iv, uri);
        }
    }

    @Override
    public void loadSVG(ImageView iv, int resId) {

        if (mImageLoader != null) {
            mImageLoader.loadSVG(iv, resId);
        }
    }

    @Override
    public void loadSVG(ImageView iv, String uri, ImageLoadConfig config) {

        if (mImageLoader != null) {
            mImageLoader.loadSVG(iv, uri, config);
        }
    }

    @Override
    public void loadSVG(ImageView iv, int resId, ImageLoadConfig config) {

        if (mImageLoader != null) {
            mImageLoader.loadSVG(iv, resId, config);
        }
    }

    @Override
    public void loadSVG(ImageView iv, String uri, ImageLoadConfig config, ImageLoaderListener listener) {

        if (mImageLoader != null) {
            mImageLoader.loadSVG(iv, uri, config, listener);
        }
    }

    @Override
    public void loadSVG(ImageView iv, int resId, ImageLoadConfig config, ImageLoaderListener listener) {

        if (mImageLoader != null) {
            mImageLoader.loadSVG(iv, resId, config, listener);
        }
    }

    @Override
    public void loadWebp(ImageView iv, String uri) {

        if (mImageLoader != null) {
            mImageLoader.loadWebp(iv, uri);
        }

    }


    @Override
    public void loadWebp(ImageView iv, int resId) {

        if (mImageLoader != null) {
            mImageLoader.loadWebp(iv, resId);
        }
    }

    @Override
    public void loadWebp(ImageView iv, String uri, ImageLoadConfig config) {

        if (mImageLoader != null) {
            mImageLoader.loadWebp(iv, uri, config);
        }
    }

    @Override
    public void loadWebp(ImageView iv, int resId, ImageLoadConfig config) {

        if (mImageLoader != null) {
            mImageLoader.loadWebp(iv, resId, config);
        }
    }

    @Override
    public void loadWebp(ImageView iv, String uri, ImageLoadConfig config, ImageLoaderListener listener) {

        if (mImageLoader != null) {
            mImageLoader.loadWebp(iv, uri, config, listener);
        }
    }

    @Override
    public void loadWebp(ImageView iv, int resId, ImageLoadConfig config, ImageLoaderListener listener) {

        if (mImageLoader != null) {
            mImageLoader.loadWebp(iv, resId, config, listener);
        }
    }

    @Override
    public void loadWebp(ImageView iv, String uri, int loopCount, ImageLoopStatusCallBack imageLoopStatusCallBack) {

        if (mImageLoader != null) {
            // loopCount and the callback are forwarded as given, with no range check here, so the
            // strategy decides what counts such as zero or negative values mean.
            mImageLoader.loadWebp(iv, uri, loopCount, imageLoopStatusCallBack);
        }
    }

    @Override
    public void loadWebp(ImageView iv, int resId, int loopCount, ImageLoopStatusCallBack imageLoopStatusCallBack) {

        if (mImageLoader != null) {
            mImageLoader.loadWebp(iv, resId, loopCount, imageLoopStatusCallBack);
        }
    }

    @Override
    public void loadWebp(ImageView iv, String uri, ImageLoadConfig config, int loopCount, ImageLoopStatusCallBack imageLoopStatusCallBack) {

        if (mImageLoader != null) {
            mImageLoader.loadWebp(iv, uri, config, loopCount, imageLoopStatusCallBack);
        }
    }

    @Override
    public void loadWebp(ImageView iv, int resId, ImageLoadConfig config, int loopCount, ImageLoopStatusCallBack imageLoopStatusCallBack) {

        if (mImageLoader != null) {
            mImageLoader.loadWebp(iv, resId, config, loopCount, imageLoopStatusCallBack);
        }
    }

    @Override
    public void loadWebp(ImageView iv, String uri, ImageLoadConfig config, ImageLoaderListener listener, int loopCount, ImageLoopStatusCallBack imageLoopStatusCallBack) {

        if (mImageLoader != null) {
            mImageLoader.loadWebp(iv, uri, config, listener, loopCount, imageLoopStatusCallBack);
        }
    }

    @Override
    public void loadWebp(ImageView iv, int resId, ImageLoadConfig config, ImageLoaderListener listener, int loopCount, ImageLoopStatusCallBack imageLoopStatusCallBack) {

        if (mImageLoader != null) {
            mImageLoader.loadWebp(iv, resId, config, listener, loopCount, imageLoopStatusCallBack);
        }
    }

    @Override
    public void cancelAllTasks(Context context) {

        if (mImageLoader != null) {
            // The task and cache calls use the context passed in, not mContext, so they do not
            // depend on which init overload ran.
            mImageLoader.cancelAllTasks(context);
        }
    }

    @Override
    public void resumeAllTasks(Context context) {

        if (mImageLoader != null) {
            mImageLoader.resumeAllTasks(context);
        }
    }

    @Override
    public void clearTarget(View target) {

        if (mImageLoader != null) {
            mImageLoader.clearTarget(target);
        }
    }

    @Override
    public void clearDiskCache(Context context) {

        if (mImageLoader != null) {
            mImageLoader.clearDiskCache(context);
        }
    }

    @Override
    public long getDiskCacheSize(Context context) {

        if (mImageLoader != null) {
            return mImageLoader.getDiskCacheSize(context);
        }
        // Zero is returned when no strategy is set, so a caller cannot tell a missing loader from
        // an empty disk cache.
        return 0;
    }

    @Override
    public void clearAllCache(Context context) {

        if (mImageLoader != null) {
            mImageLoader.clearAllCache(context);
        }
    }

    @Override
    public void onLowMemory(Context context) {
        if (mImageLoader != null) {
            mImageLoader.onLowMemory(context);
        }
    }

    @Override
    public void onTrimMemory(Context context, int level) {
        if (mImageLoader != null) {
            // The trim level is passed through as received, and nothing else happens here.
            mImageLoader.onTrimMemory(context, level);
        }
    }

    @Override
    public void loadBitmap(Context context, String url, BitmapLoaderListener listener) {
        if (mImageLoader != null) {
            // The result arrives only through the listener, and the listener is never called when
            // no strategy is set.
            mImageLoader.loadBitmap(context, url, listener);
        }
    }

    @Override
    public void setShowDefaultPic(boolean showDefaultPic) {
        if (mImageLoader != null) {
            // Only the current strategy receives this flag. The call is not replayed onto a
            // strategy installed later by setImageLoader or init.
            mImageLoader.setShowDefaultPic(showDefaultPic);
        }
    }

    @Override
    public ImageLoaderManager setSvgGlideService(BaseSvgGlideService service) {
        // Stored without initialization and returned as it is by getSvgGlideService. Returning
        // this lets calls be chained.
        mSvgGlideService = service;
        return this;
    }

    @Override
    public BaseSvgGlideService getSvgGlideService() {
        return mSvgGlideService;
    }

    @Override
    public ImageLoaderManager setWebpGlideService(BaseWebpGlideService service) {
        mWebpGlideService = service;
        if (service != null) {
            // initService gets mContext as it stands now: the application context after
            // init(context), or null after init() or before any init. A null service clears the
            // field and makes no call.
            mWebpGlideService.initService(mContext);
        }
        return this;
    }

    @Override
    public BaseWebpGlideService getWebpGlideService() {
        // Returns the last service set, or null if none was set or null was passed.
        return mWebpGlideService;
    }
}
