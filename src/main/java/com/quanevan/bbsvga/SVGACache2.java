/*
 * Singleton over the shared SVGAParser that decodes asset paths and merges concurrent requests for
 * the same path. The first request creates a callback list and starts the decode; later requests
 * join that list while it is pending. On success the entity goes into a soft cache and every
 * waiting callback is called, and on either outcome the pending entry is removed. Cache hits are
 * posted through HandlerUtil, and reuse=false skips both caching and merging.
 */
package com.quanevan.bbsvga;

import android.text.TextUtils;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.utils.HandlerUtil;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;

public class SVGACache2 {
    /**
     * Created when the class is initialised, so BBHelper must already hold the application context
     * by then.
     */
    private static final SVGACache2 instance = new SVGACache2();

    private final SVGAParser parser;
    /**
     * Held softly so that memory pressure can reclaim entities; a cleared reference counts as a
     * miss.
     */
    private final Map<String, SoftReference<SVGAVideoEntity>> softCache = new HashMap<>();
    private final Map<String, SVGAVideoEntity> entityCache = new HashMap<>();
    /**
     * A key is present only while a decode for that path is running, and it maps to the callbacks
     * waiting on it.
     */
    private final Map<String, List<SVGAParser.ParseCompletion>> pendingCallbacks = new HashMap<>();

    public SVGACache2() {
        parser = SVGAParser.Companion.shareParser();
        parser.init(BBHelper.getApplicationContext());
    }

    public static SVGACache2 getInstance() {
        return instance;
    }


    /**
     * Checks entityCache, then softCache; a soft entry whose entity was collected is removed, so
     * the next load decodes again. An empty path returns null.
     */
    public SVGAVideoEntity getCached(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        SVGAVideoEntity out = entityCache.get(path);
        if (out != null) {
            return out;
        }
        if (softCache.containsKey(path)) {
            SoftReference<SVGAVideoEntity> softReference = softCache.get(path);
            out = softReference.get();
        }
        if (out != null) {
            LogUtil.printBorder().logInfo("Test331: SVGA 使用缓存数据：" + path);
        } else {
            softCache.remove(path);
        }
        return out;
    }

    /**
     * Decodes each call anew, with no caching or merging; the callback goes straight to the
     * parser.
     */
    public void loadFromAssets(String path, SVGAParser.ParseCompletion callback) {
        parser.decodeFromAssets(path, callback, null);
    }

    /**
     * synchronized keeps the cache lookup and the check-then-put on pendingCallbacks atomic among
     * concurrent load calls.
     */
    public synchronized void load(String path, SVGAParser.ParseCompletion callback, boolean reuse) {
        // An empty path fails at once, on the calling thread.
        if (TextUtils.isEmpty(path)) {
            if (callback != null) {
                callback.onError();
            }
            return;
        }
        // When reuse is false, as it is for auto-clearing views, both the cache and request
        // merging are skipped.
        if (!reuse) {
            loadFromAssets(path, callback);
            return;
        }
        SVGAVideoEntity cached = getCached(path);
        if (cached != null) {//已经解析出资源文件
            LogUtil.printBorder().logInfo("BBSVGA: SVGA 使用缓存数据：" + path);
            if (callback != null) {
                // A hit is posted so that it arrives later, as a decode result would, and not
                // inside this synchronized call.
                HandlerUtil.postEnqueue(new Runnable() {
                    @Override
                    public void run() {
                        callback.onComplete(cached);
                    }
                });
            }
            return;
        }

        // When two views ask for the same path in turn, the first creates the list and starts
        // decoding, the second only joins it, and one decode answers both.
        if (!pendingCallbacks.containsKey(path)) {//第一次解析资源文件
            // CopyOnWriteArrayList lets the completion loop iterate while another load call
            // appends to the list.
            List<SVGAParser.ParseCompletion> callbacks = new CopyOnWriteArrayList<>();
            if (callback != null) {
                callbacks.add(callback);
            }
            pendingCallbacks.put(path, callbacks);
            parser.decodeFromAssets(path, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                    // Only the soft cache is filled, so this entity may be reclaimed and decoded
                    // again later.
                    softCache.put(path, new SoftReference<>(videoItem));
                    List<SVGAParser.ParseCompletion> pending = pendingCallbacks.get(path);
                    if (pending != null && pending.size() > 0) {
                        for (SVGAParser.ParseCompletion parseCompletion : pending) {
                            // The try/catch stops one throwing callback from blocking the others
                            // or the removal of the pending entry.
                            try {
                                parseCompletion.onComplete(videoItem);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Removing the key closes the merge window, so a later load either hits
                    // softCache or starts a new decode.
                    pendingCallbacks.remove(path);
                }

                @Override
                public void onError() {
                    List<SVGAParser.ParseCompletion> pending = pendingCallbacks.get(path);
                    if (pending != null && pending.size() > 0) {
                        for (SVGAParser.ParseCompletion parseCompletion : pending) {
                            try {
                                parseCompletion.onError();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    pendingCallbacks.remove(path);
                }
            }, null);
        } else {//依然在解析资源文件
            // The same callback object is not registered twice. A null list makes contains throw,
            // and the catch then puts a new list holding this callback under the path.
            try {
                List<SVGAParser.ParseCompletion> callbacks = pendingCallbacks.get(path);
                if (callback != null && !callbacks.contains(callback)) {
                    callbacks.add(callback);
                }
            } catch (Exception e) {
                e.printStackTrace();
                List<SVGAParser.ParseCompletion> callbacks = new CopyOnWriteArrayList<>();
                if (callback != null) {
                    callbacks.add(callback);
                }
                pendingCallbacks.put(path, callbacks);
            }
        }
    }
}
