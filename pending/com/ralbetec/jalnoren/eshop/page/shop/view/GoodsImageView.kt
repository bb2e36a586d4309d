/*
 * Shows a product image in this view through Glide in up to three stages: a cache-only attempt, an
 * optional bitmap pass that measures the image, and a full load into the view. loadImage tries the
 * cache first. On a miss, its start callback posts either loadBitmap or loadDrawable, and
 * loadBitmap in turn posts loadDrawable once it has read the bitmap's size. One loading flag is
 * shared by all three load methods, so any call made while a load is in flight returns silently;
 * each callback clears the flag before handing on. Measured sizes are kept in a per-url map in the
 * companion object and persisted as JSON through SpUtil.
 */
package com.ralbetec.jalnoren.eshop.page.shop.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralbetec.android.base.util.SpUtil
import com.ralbetec.jalnoren.core.image.module.GlideApp

/**
 * Description:加载ImageView, 使用BumpTech.Glide
 */
class GoodsImageView : AppCompatImageView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Set at the start of each load and cleared in its completion callbacks. While it is true, a
     * new url passed to any load method is dropped, not queued.
     */
    private var loading = false

    @SuppressLint("CheckResult")
    fun loadImage(
        context: Context,
        url: String,
        realLoad: Boolean,
        listener: ImageLoadListener
    ) {
        // A finishing or destroyed Activity, or a load already in flight, makes this call a no-op
        // with no listener callback at all.
        if (!isContextAlive(context) || loading) {
            return
        }
        loading = true
        //先读取尺寸，再读取图片
        if (realLoad) {
            // When a size was stored for this url earlier, the listener gets it before any image
            // arrives. The Boolean it returns is ignored on this path.
            get2(url)?.let {
                listener.shouldCacheSize(it.width, it.height)
            }
        }
        // Run by the cache-miss listener. The flag is cleared first because the posted loadBitmap
        // or loadDrawable would otherwise still see loading as true and return at once. The
        // lambda's value is post's Boolean, which matches the () -> Boolean type the listener
        // classes expect.
        val start = {
            loading = false
            listener.onLoadStart()
            post {
                if (realLoad) {
                    loadBitmap(context, url, listener)
                } else {
                    loadDrawable(context, url, listener)
                }
            }
        }
        // A cache hit ends the flow here with isCache true. A GIF hit reports its first frame, and
        // a drawable that is not a BitmapDrawable reports null.
        val success = { bitmap: Bitmap? ->
            loading = false
            listener.onLoadSuccess(bitmap, true)
        }

        // Only the url suffix picks the GIF path. onlyRetrieveFromCache makes a miss fail instead
        // of fetching, and that failure is what triggers start.
        if (url.endsWith(".gif")) {
            GlideApp.with(context)
                .asGif()
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .onlyRetrieveFromCache(true)
                .fitCenter()
                .listener(GifRequestListener(start, success))
                .into(this)
        } else {
            GlideApp.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .onlyRetrieveFromCache(true)
                .fitCenter()
                .listener(BitmapRequestListener(start, success))
                .into(this)
        }
    }

    @SuppressLint("CheckResult")
    fun loadDrawable(
        context: Context,
        url: String,
        listener: ImageLoadListener
    ) {
        if (!isContextAlive(context) || loading) {
            return
        }
        loading = true
        // Cancels any earlier request bound to this view, so its result cannot land after this
        // one.
        GlideApp.with(context).clear(this)
        if (url.endsWith(".gif")) {
            GlideApp.with(context)
                .asGif()
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .fitCenter()
                .listener(object : RequestListener<GifDrawable> {
                    override fun onResourceReady(
                        resource: GifDrawable,
                        model: Any?,
                        target: Target<GifDrawable>,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        loading = false
                        // The listener gets the first frame as a bitmap. Returning false still
                        // lets Glide put the animated drawable into the view.
                        listener.onLoadSuccess(resource.firstFrame, false)
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<GifDrawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        loading = false
                        // e is nullable, so a failure without an exception reports the text
                        // "null".
                        listener.onLoadError(e.toString(), false)
                        return false
                    }

                })
                .into(this)
        } else {
            GlideApp.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .fitCenter()
                .listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        loading = false
                        // A drawable that is not a BitmapDrawable is reported as a null bitmap,
                        // but it is still shown in the view.
                        listener.onLoadSuccess((resource as? BitmapDrawable)?.bitmap, false)
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        loading = false
                        listener.onLoadError(e.toString(), false)
                        return false
                    }

                })
                .into(this)
        }
    }

    @SuppressLint("CheckResult")
    fun loadBitmap(
        context: Context,
        url: String,
        listener: ImageLoadListener
    ) {
        if (!isContextAlive(context) || loading) {
            return
        }
        loading = true
        //先读取尺寸，再读取图片
        GlideApp.with(context)
            .asBitmap()
            .load(url)
            .skipMemoryCache(true)
            .listener(object : RequestListener<Bitmap> {
                // This request is submitted, not bound to the view; it is only used to measure the
                // image. Returning true here and in onResourceReady stops Glide from notifying its
                // target.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    isFirstResource: Boolean
                ): Boolean {
                    loading = false
                    listener.onLoadError(e.toString(), false)
                    return true
                }

                override fun onResourceReady(
                    bitmap: Bitmap,
                    model: Any,
                    target: Target<Bitmap>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Cleared before the post so that the later loadDrawable call is not blocked
                    // by this measuring pass.
                    loading = false
                    post {
                        // The listener decides for each image whether to persist its size. For
                        // example, a 750x1000 bitmap stored under its url lets a later loadImage
                        // with realLoad pass 750 and 1000 to shouldCacheSize before anything is
                        // decoded.
                        if (listener.shouldCacheSize(bitmap.width, bitmap.height)) {
                            put2(url, ImageSizeCache(bitmap.width, bitmap.height))
                        }
                        // The decoded bitmap is no longer needed once its size is read.
                        if (isContextAlive(context)) {
                            // Skipped for a dead context, since Glide cannot be used with a
                            // destroyed Activity.
                            GlideApp.with(context).clear(target)
                        }
                        // Second stage: loads the image into the view and reports the result with
                        // isCache false.
                        loadDrawable(context, url, listener)
                    }
                    return true
                }
            })
            .submit()
    }

    /**
     * Null, or an Activity that is finishing or destroyed, counts as dead. Every other context,
     * such as an application context, counts as alive.
     */
    fun isContextAlive(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        if (context is Activity) {
            if (context.isDestroyed || context.isFinishing) {
                return false
            }
        } else if (context is FragmentActivity) {
            if (context.isDestroyed || context.isFinishing) {
                return false
            }
        }
        return true
    }

    /**
     * 只从缓存读取：失败时开始正式加载，成功时回调缓存中的图片
     */
    private class GifRequestListener(
        private val start: () -> Boolean,
        private val success: (Bitmap?) -> Unit
    ) : RequestListener<GifDrawable> {
        override fun onResourceReady(
            resource: GifDrawable,
            model: Any?,
            target: Target<GifDrawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            success(resource.firstFrame)
            return false
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<GifDrawable>?,
            isFirstResource: Boolean
        ): Boolean {
            // A cache miss and a decode failure both end up here and start the real load.
            // Returning false lets Glide handle the view target as usual.
            start()
            return false
        }
    }

    /**
     * 只从缓存读取：失败时开始正式加载，成功时回调缓存中的图片
     */
    private class BitmapRequestListener(
        private val start: () -> Boolean,
        private val success: (Bitmap?) -> Unit
    ) : RequestListener<Drawable> {
        override fun onResourceReady(
            resource: Drawable,
            model: Any?,
            target: Target<Drawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            success((resource as? BitmapDrawable)?.bitmap)
            return false
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>?,
            isFirstResource: Boolean
        ): Boolean {
            // Same as the GIF listener: any failure of the cache-only request starts the real
            // load.
            start()
            return false
        }
    }

    /**
     * Gson serialises instances into the persisted map by field name, so renaming these properties
     * would leave previously stored entries unread.
     */
    data class ImageSizeCache(val width: Int, val height: Int)

    interface ImageLoadListener {
        /**
         * Called only when the cache-only attempt in loadImage misses, just before the real load
         * is posted.
         */
        fun onLoadStart() {}
        fun onLoadError(message: String, isCache: Boolean)
        fun onLoadSuccess(bitmap: Bitmap?, isCache: Boolean)

        /**
         * 返回 true 时把该尺寸保存到本地缓存
         */
        fun shouldCacheSize(width: Int, height: Int): Boolean {
            return false
        }
    }

    companion object {

        //按 url 缓存的图片尺寸，首次使用时从本地存储读取
        private val cacheLazy: MutableMap<String, ImageSizeCache> by lazy {
            val spUtil = SpUtil.getInstance()
            // Must match the key that put2 writes to, or stored sizes would never be read back.
            val key = "ESHOP_IMAGE_SIZE_CACHE"
            val json = spUtil.getString(key, "")
            val type = object : TypeToken<MutableMap<String, ImageSizeCache>>() {}.type
            // Read once, on the first get2 or put2. If Gson yields null for the stored text, an
            // empty map is used instead.
            val map = Gson().fromJson<MutableMap<String, ImageSizeCache>>(json, type)
            map ?: mutableMapOf()
        }

        private fun getCache(): MutableMap<String, ImageSizeCache> {
            return cacheLazy
        }

        fun put2(url: String, size: ImageSizeCache) {
            // Each put rewrites the whole map as JSON. Entries are never removed, so the stored
            // text grows with every distinct url.
            getCache()[url] = size
            val spUtil = SpUtil.getInstance()
            val key = "ESHOP_IMAGE_SIZE_CACHE"
            spUtil.putString(key, Gson().toJson(getCache()))
        }

        fun get2(url: String): ImageSizeCache? {
            // Returns null for a url whose size was never stored.
            return getCache()[url]
        }
    }
}
