/*
 * Plays short sound effects through one lazily built SoundPool that all calls share. The first
 * playEffect for a resource only starts loading it. The load-complete listener then marks the
 * sample ready and plays it, and later calls play ready samples directly. Every public method is
 * synchronized on the instance. releaseEffect resets both maps, so the next call builds the pool
 * again.
 */
package com.tech.bbs.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.tech.bbs.base.BBHelper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Short sound effects from raw resources, played through one SoundPool. A sound plays once it has
 * loaded; effects pause with the app.
 */
public class SoundUtil {
    private static final SoundUtil INSTANCE = new SoundUtil();
    private SoundPool soundPool;
    /**
     * Maps resource id to SoundPool sample id; the entry is set as soon as loading starts.
     */
    private final Map<Integer, Integer> loaded = new ConcurrentHashMap<>();
    /**
     * Sample ids whose load finished successfully.
     */
    private final Map<Integer, Boolean> ready = new ConcurrentHashMap<>();

    public static SoundUtil get() {
        return INSTANCE;
    }

    private synchronized SoundPool pool() {
        if (soundPool == null) {
            soundPool = new SoundPool.Builder()
                    .setMaxStreams(4)
                    .setAudioAttributes(new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_GAME)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .build())
                    .build();
            soundPool.setOnLoadCompleteListener((pool, sampleId, status) -> {
                // Status 0 means the load succeeded. A failed load stays out of ready, so later
                // calls for that resource play nothing.
                if (status == 0) {
                    ready.put(sampleId, true);
                    pool.play(sampleId, 1f, 1f, 1, 0, 1f);
                }
            });
        }
        return soundPool;
    }

    /**
     * Plays the raw resource; the first time it plays as soon as it has loaded.
     */
    public synchronized void playEffect(int resId) {
        Context context = BBHelper.getApplicationContext();
        if (context == null || resId == 0) {
            return;
        }
        try {
            SoundPool pool = pool();
            Integer sampleId = loaded.get(resId);
            if (sampleId == null) {
                loaded.put(resId, pool.load(context, resId, 1));
            } else if (Boolean.TRUE.equals(ready.get(sampleId))) {
                pool.play(sampleId, 1f, 1f, 1, 0, 1f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void onPause() {
        if (soundPool != null) {
            soundPool.autoPause();
        }
    }

    public synchronized void onResume() {
        if (soundPool != null) {
            soundPool.autoResume();
        }
    }

    /**
     * Frees every loaded sound; the next effect loads again.
     */
    public synchronized void releaseEffect() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        // Sample ids belong to the released pool, so both maps are cleared.
        loaded.clear();
        ready.clear();
    }
}
