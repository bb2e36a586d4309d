/*
 * Process-wide loader for SVGA assets that shares one SVGAParser and avoids repeated decoding.
 * loadEntity answers from the cache when it can, passing the result through HandlerUtil. On a miss
 * it starts one decode per path and parks every other caller for that path in pendingCallbacks
 * until the decode finishes. Successful results go into softCache, so the garbage collector may
 * reclaim them and a later request decodes again. All map access happens under the instance lock.
 */
package com.quanevan.widgets.bbsvga;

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

public class SvgaCache {
    private final SVGAParser parser;
    /**
     * Soft references let entities be reclaimed under memory pressure. getCachedEntity removes
     * entries whose referent is gone.
     */
    private final Map<String, SoftReference<SVGAVideoEntity>> softCache = new HashMap<>();
    private final Map<String, SVGAVideoEntity> strongCache = new HashMap<>();

    /**
     * Paths with a decode in flight, mapped to the callbacks waiting on it. An entry exists from
     * the first request until that decode completes or fails.
     */
    private final Map<String, List<SVGAParser.ParseCompletion>> pendingCallbacks = new HashMap<>();

    private static final SvgaCache instance = new SvgaCache();

    public static SvgaCache getInstance() {
        return instance;
    }

    public SvgaCache() {
        this.parser = SVGAParser.Companion.shareParser();
        this.parser.init(BBHelper.getApplicationContext());
    }

    public synchronized SVGAVideoEntity getCachedEntity(String path) {
        if (TextUtils.isEmpty(path)) return null;
        SVGAVideoEntity entity = strongCache.get(path);
        if (entity != null) {
            return entity;
        }
        if (softCache.containsKey(path)) {
            entity = softCache.get(path).get();
        }
        // Covers both a missing key and a cleared soft reference, so stale keys do not linger.
        if (entity == null) {
            softCache.remove(path);
        } else {
            LogUtil.printBorder().logInfo("Test331: SVGA 使用缓存数据：" + path);
        }
        return entity;
    }

    public void decodeAsset(String path, SVGAParser.ParseCompletion callback) {
        this.parser.decodeFromAssets(path, callback, null);
    }

    public synchronized void loadEntity(final String path, final SVGAParser.ParseCompletion callback, boolean useCache) {
        if (TextUtils.isEmpty(path)) {
            // An empty path fails at once, on the caller's thread, without reaching the parser.
            if (callback != null) {
                callback.onError();
            }
            return;
        }
        // Without caching, the decode goes straight to the parser, with no coalescing and no cache
        // entry.
        if (!useCache) {
            decodeAsset(path, callback);
            return;
        }
        final SVGAVideoEntity cached = getCachedEntity(path);
        if (cached != null) {
            LogUtil.printBorder().logInfo("BBSVGA: SVGA 使用缓存数据：" + path);
            if (callback != null) {
                HandlerUtil.postEnqueue(new Runnable() {
                    @Override
                    public void run() {
                        callback.onComplete(cached);
                    }
                });
            }
        } else {
            if (!pendingCallbacks.containsKey(path)) {
                List<SVGAParser.ParseCompletion> callbacks = new CopyOnWriteArrayList<>();
                // A null callback still starts the decode, so the result is cached even when no
                // one is waiting.
                if (callback != null) {
                    callbacks.add(callback);
                }
                pendingCallbacks.put(path, callbacks);
                parser.decodeFromAssets(path, new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity targetEntity) {
                        final List<SVGAParser.ParseCompletion> callbacks;
                        synchronized (SvgaCache.this) {
                            // Storing the entity and removing the waiters happen together under
                            // the lock. A request arriving now either sees the cache entry or has
                            // already joined a list that will still be called.
                            softCache.put(path, new SoftReference<>(targetEntity));
                            callbacks = pendingCallbacks.remove(path);
                        }
                        // Callbacks run after the lock is released. An exception from one is
                        // printed, and the rest are still called.
                        if (callbacks != null && callbacks.size() > 0) {
                            for (SVGAParser.ParseCompletion call : callbacks) {
                                try {
                                    call.onComplete(targetEntity);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError() {
                        final List<SVGAParser.ParseCompletion> callbacks;
                        synchronized (SvgaCache.this) {
                            // Failures cache nothing, so the next request for this path decodes
                            // again.
                            callbacks = pendingCallbacks.remove(path);
                        }
                        if (callbacks != null && callbacks.size() > 0) {
                            for (SVGAParser.ParseCompletion call : callbacks) {
                                try {
                                    call.onError();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }, null);
            } else {
                try {
                    List<SVGAParser.ParseCompletion> callbacks = pendingCallbacks.get(path);
                    // A callback already waiting for this path is not added twice, so it is called
                    // only once.
                    if (callback != null && callbacks.contains(callback)) return;
                    if (callback != null) {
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
}
