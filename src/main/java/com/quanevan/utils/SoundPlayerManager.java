/*
 * Plays sounds from storage, app data or packaged assets with one MediaPlayer per sound, and lets
 * callers control each one by an integer id. The singleton, created lazily through InstanceHolder,
 * fills the static players map and context. playSoundWithListener registers a player under a new
 * id, loads it and starts it, and CompletionListener removes non-looping players when they finish.
 * Instance methods synchronize on the singleton, and the async variants and the completion
 * callback lock the same object. pauseSound and pauseAll flag players so resumeAllAsync leaves
 * them paused, and SoundFacade wraps the main calls, reporting failures instead of throwing.
 */
package com.quanevan.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.quanevan.app.App;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.base.proxy.ThreadManager;
import com.tech.bbs.utils.MessageUtil;
import com.tech.bbs.utils.PathUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SoundPlayerManager {

    /**
     * Maps each sound id to its live player. Entries are added by playSoundWithListener and
     * removed when a sound is stopped, fails to start or finishes without looping; the map is null
     * until the singleton is constructed.
     */
    public static HashMap<Integer, SoundMediaPlayer> players;

    /**
     * Set by init from App.getInstance() when the singleton is created; it is used to open asset
     * files.
     */
    private static Context appContext;

    private static int nextSoundId = 0;

    /**
     * Private so the only instance is the one InstanceHolder builds; calling init again starts a
     * fresh, empty map.
     */
    private SoundPlayerManager() {
        init(App.getInstance());
    }

    /**
     * The holder class loads on the first call, so the instance, and with it players and
     * appContext, exist only after this has run once.
     */
    public static synchronized SoundPlayerManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public synchronized void init(Context context) {
        players = new HashMap<Integer, SoundMediaPlayer>();
        appContext = context;
    }

    /**
     * Plays without a completion callback and returns the sound id, or -1 on failure.
     */
    public int playSound(String bbURISound, boolean isLoop) throws IllegalArgumentException, SecurityException, IllegalStateException, IOException {
        return playSoundWithListener(bbURISound, isLoop, null);
    }

    /**
     * 创建新的播放器并开始播放，返回声音 id
     */
    public synchronized int playSoundWithListener(String bbURISound, boolean isLoop, OnSoundCompletionListener listener) throws IllegalArgumentException, SecurityException, IllegalStateException, IOException {
        SoundMediaPlayer player = null;
        try {
            // The id comes from a counter that only grows, so an id still in use is never handed
            // out again. It stays 0 if players is null.
            int soundId = 0;
            if (players != null) {
                soundId = nextSoundId++;
            }
            player = new SoundMediaPlayer();
            player.setSoundId(soundId);
            player.setSoundPath(bbURISound);
            player.setOnPreparedListener(new PreparedListener());
            player.setOnCompletionListener(new CompletionListener(soundId, listener));
            // The player is registered before its source is set, so a player whose setup fails
            // afterwards is removed again by the catch below.
            players.put(soundId, player);
            // PathUtil decides how the path is loaded, and sdcard and data paths are opened
            // directly by path. For any other kind no source is set, so prepare throws and the
            // call returns -1.
            switch (PathUtil.checkPath(bbURISound)) {
                case PathUtil.PATH_IS_FROM_SDCARD:
                    player.setDataSource(bbURISound);
                    break;
                case PathUtil.PATH_IS_FROM_DATA:
                    player.setDataSource(bbURISound);
                    break;
                case PathUtil.PATH_IS_FROM_ASSETS:
                    // assets 中的资源
                    String assetPath = org.apache.commons.lang3.StringUtils.replace(bbURISound, "assets/", "");
                    // StringUtils.replace removes every "assets/" occurrence, so
                    // "assets/sfx/a.mp3" opens "sfx/a.mp3" from the packaged assets.
                    AssetFileDescriptor afd = appContext.getAssets().openFd(assetPath);
                    // Offset and length select only this entry inside the packaged file. The
                    // descriptor is closed once setDataSource has returned or thrown.
                    try {
                        player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                    } finally {
                        afd.close();
                    }
                    break;
                default:
                    // just do nothing
            }
            // prepare loads synchronously on the calling thread while it holds the manager lock,
            // so every other synchronized call waits until the sound is ready.
            player.prepare();
            // Looping is set after prepare and before start; a looping player stays in players
            // until it is stopped.
            player.setLooping(isLoop);
            player.start();
        } catch (Exception e) {
            System.out.println("===================");
            System.out.println("长声音播放异常！");
            System.out.println("===================");
            e.printStackTrace();
            // Any failure, such as a missing asset or an unsupported file, removes the half-built
            // player from the map and releases it before -1 is returned; SoundFacade's id methods
            // ignore -1.
            if (player != null) {
                if (players != null) {
                    players.remove(player.getSoundId());
                }
                player.release();
            }
            return -1;
        }
        return player.getSoundId();
    }

    public synchronized void setVolume(int soundId, float soundVolume) {
        // Unknown ids, including -1 and ids of finished or stopped sounds, are ignored. Both
        // channels get the same volume, on MediaPlayer's 0.0 to 1.0 scale.
        if (players != null && players.size() > 0) {
            MediaPlayer diskMusic = players.get(soundId);
            if (diskMusic != null) {
                diskMusic.setVolume(soundVolume, soundVolume);
            }
        }
    }

    public synchronized void pauseSound(int soundId) {
        if (players != null && players.size() > 0) {
            SoundMediaPlayer diskMusic = players.get(soundId);
            if (diskMusic != null) {
                diskMusic.pause();
                // 标记为手动暂停，异步恢复时跳过
                diskMusic.setPausedByUser(true);
            }
        }
    }

    public synchronized void pauseAll() {
        if (players != null && players.size() > 0) {
            // Unlike pauseAllAsync, this flags every player, so a later resumeAllAsync restarts
            // none of them; only resumeSound or resumeAll clear the flag.
            for (Map.Entry<Integer, SoundMediaPlayer> entry : players.entrySet()) {
                int key = entry.getKey();
                SoundMediaPlayer diskMusic = players.get(key);
                if (diskMusic != null) {
                    diskMusic.pause();
                    // 标记为手动暂停，异步恢复时跳过
                    diskMusic.setPausedByUser(true);
                }
            }
        }
    }

    public synchronized boolean isPlaying(Integer soundId) {
        // Returns false for unknown ids as well as for paused or stopped players.
        if (players != null && players.size() > 0) {
            MediaPlayer diskMusic = players.get(soundId);
            if (diskMusic != null) {
                return diskMusic.isPlaying();
            }
        }
        return false;
    }

    public void pauseAllAsync() {
        // This method is not synchronized, so the work passed to ThreadManager.run takes the
        // manager lock itself. It skips players the user paused and sets no flags, which lets
        // resumeAllAsync restart what it pauses. An IllegalStateException from one player ends the
        // loop and leaves the later players playing.
        ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                synchronized (SoundPlayerManager.this) {
                    try {
                        if (players != null && players.size() > 0) {
                            for (Map.Entry<Integer, SoundMediaPlayer> entry : players.entrySet()) {
                                SoundMediaPlayer diskMusic = entry.getValue();
                                if (diskMusic != null && !diskMusic.isPausedByUser()) {
                                    diskMusic.pause();
                                }
                            }
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public synchronized void resumeSound(int soundId) {
        if (players != null && players.size() > 0) {
            SoundMediaPlayer diskMusic = players.get(soundId);
            if (diskMusic != null) {
                // The user flag is cleared only after start succeeds. An id removed by stopSound
                // or by completion no longer resolves, so resuming it does nothing.
                diskMusic.start();
                diskMusic.setPausedByUser(false);
            }
        }
    }

    public synchronized void resumeAll() {
        if (players != null && players.size() > 0) {
            // Restarts every registered player and clears its flag, including players the user
            // paused.
            for (Map.Entry<Integer, SoundMediaPlayer> entry : players.entrySet()) {
                int key = entry.getKey();
                SoundMediaPlayer diskMusic = players.get(key);
                if (diskMusic != null) {
                    diskMusic.start();
                    diskMusic.setPausedByUser(false);
                }
            }
        }
    }

    public void resumeAllAsync() {
        // The counterpart of pauseAllAsync: it restarts only players not flagged by pauseSound or
        // pauseAll, taking the manager lock inside the task.
        ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                synchronized (SoundPlayerManager.this) {
                    try {
                        if (players != null && players.size() > 0) {
                            Iterator<Map.Entry<Integer, SoundMediaPlayer>> iterator = players.entrySet().iterator();
                            System.out.println("--bb-- onResume playerHashMap.size:" + players.size());
                            while (iterator.hasNext()) {
                                SoundMediaPlayer diskMusic = iterator.next().getValue();
                                if (diskMusic != null && !diskMusic.isPausedByUser()) {
                                    diskMusic.start();
                                }
                            }
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * The player is stopped and released before its id is removed, so later calls with that id do
     * nothing.
     */
    public synchronized void stopSound(int soundId) {
        if (players != null && players.size() > 0) {
            SoundMediaPlayer diskMusic = players.get(soundId);
            if (diskMusic != null) {
                diskMusic.stop();
                diskMusic.release();
                players.remove(soundId);
                System.out.println("--bb-- stopSound key:" + soundId + ", hashmap.size:" + players.size());
            }
        }
    }

    public synchronized void stopAll() {
        if (players != null && players.size() > 0) {
            // Removing through the iterator avoids ConcurrentModificationException, and the final
            // clear also drops any null-valued entry the loop skips.
            Iterator<Map.Entry<Integer, SoundMediaPlayer>> iterator = players.entrySet().iterator();
            while (iterator.hasNext()) {
                MediaPlayer diskMusic = iterator.next().getValue();
                if (diskMusic != null) {
                    diskMusic.stop();
                    diskMusic.release();
                    iterator.remove();
                }
            }
            players.clear();
        }
    }

    /**
     * Does the same teardown as stopAll, run through ThreadManager.run under the manager lock. An
     * IllegalStateException from one player's stop ends it, leaving that player and the remaining
     * ones in the map.
     */
    public void stopAllAsync() {
        ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                synchronized (SoundPlayerManager.this) {
                    try {
                        if (players != null && players.size() > 0) {
                            Iterator<Map.Entry<Integer, SoundMediaPlayer>> iterator = players.entrySet().iterator();
                            while (iterator.hasNext()) {
                                Map.Entry<Integer, SoundMediaPlayer> entry = iterator.next();
                                Integer key = entry.getKey();
                                MediaPlayer diskMusic = entry.getValue();
                                if (diskMusic != null) {
                                    diskMusic.stop();
                                    diskMusic.release();
                                    iterator.remove();
                                }
                            }
                            players.clear();
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 得到声效的时长，毫秒
     */
    public float getSoundDuration(String bbURI) throws IllegalArgumentException, SecurityException, IllegalStateException, IOException {
        // Uses the pooled player rather than the per-sound ones, so it neither touches players nor
        // takes the manager lock. The result is in milliseconds, and getDuration gives -1 when the
        // length is unknown. reset returns a recycled player to the idle state before a new source
        // is set.
        MediaPlayer mediaPlayer = MediaPlayerPool.take();
        if (mediaPlayer == null) {
            return 0;
        }
        float time;
        try {
            mediaPlayer.reset();
            switch (PathUtil.checkPath(bbURI)) {
                case PathUtil.PATH_IS_FROM_SDCARD:
                    mediaPlayer.setDataSource(bbURI);
                    break;
                case PathUtil.PATH_IS_FROM_DATA:
                    mediaPlayer.setDataSource(bbURI);
                    break;
                case PathUtil.PATH_IS_FROM_ASSETS:
                    // assets 中的资源，去掉 "assets/" 前缀
                    String assetPath = org.apache.commons.lang3.StringUtils.replace(bbURI, "assets/", "");
                    AssetFileDescriptor afd = appContext.getAssets().openFd(assetPath);
                    try {
                        mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                    } finally {
                        afd.close();
                    }
                    break;
                default:
                    // just do nothing
            }
            mediaPlayer.prepare();
            time = mediaPlayer.getDuration();
        } finally {
            // recycle runs in finally, so the player returns to the pool even when loading fails
            // and the exception propagates.
            MediaPlayerPool.recycle(mediaPlayer);
        }
        return time;
    }

    /**
     * Keeping the instance in a nested class delays construction until getInstance first loads it,
     * and the JVM runs class initialization only once.
     */
    private static class InstanceHolder {
        private final static SoundPlayerManager INSTANCE;

        static {
            INSTANCE = new SoundPlayerManager();
        }

        static SoundPlayerManager getInstance() {
            return INSTANCE;
        }
    }

    class PreparedListener implements MediaPlayer.OnPreparedListener {
        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
        }
    }

    /**
     * Created per sound and bound to its id, so completion removes exactly the entry under which
     * the player was registered.
     */
    class CompletionListener implements MediaPlayer.OnCompletionListener {
        private final int soundId;
        private final OnSoundCompletionListener listener;

        public CompletionListener(int soundId, OnSoundCompletionListener listener) {
            this.soundId = soundId;
            this.listener = listener;
        }

        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            try {
                // 非循环播放结束后释放并移除
                synchronized (SoundPlayerManager.this) {
                    if (!mediaPlayer.isLooping()) {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        players.remove(soundId);
                    }
                }

                // The listener runs outside the lock, so it may call back into the manager; any
                // exception it throws is only logged, like failures in release.
                if (listener != null) {
                    listener.onCompletion();
                }
            } catch (Exception e) {
                LogUtil.e("BBMediaPlayer onCompletion error");
            }
        }
    }

    /**
     * A one-slot cache for the duration probe: take hands out the cached player or a new one.
     * recycle keeps a returned player only if the slot is empty or already holds it, and releases
     * the rest. Example: two overlapping probes get the cached player and a new one; the first
     * returned fills the slot, and the second is released.
     */
    private static class MediaPlayerPool {
        private static MediaPlayer mediaPlayer;

        public static synchronized MediaPlayer take() {
            MediaPlayer temp = mediaPlayer;
            mediaPlayer = null;
            if (temp == null) {
                return new MediaPlayer();
            } else {
                return temp;
            }
        }

        public static synchronized void recycle(MediaPlayer mediaPlayer) {
            try {
                if (MediaPlayerPool.mediaPlayer == null || mediaPlayer == MediaPlayerPool.mediaPlayer) {
                    mediaPlayer.reset();
                    MediaPlayerPool.mediaPlayer = mediaPlayer;
                } else {
                    mediaPlayer.release();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A front end for the manager that catches failures, prints them and reports the operation
     * name and parameters through MessageUtil.error. Instead of throwing, it returns -1, 0 or
     * false.
     */
    public static class SoundFacade {

        private static final SoundFacade INSTANCE = new SoundFacade();

        private SoundFacade() {

        }

        public static SoundFacade getInstance() {
            return INSTANCE;
        }

        /**
         * 播放声音，失败返回 -1
         */
        public int playSound(String name, boolean isLoop) {
            // A null name returns -1 without touching the manager, and so does any exception.
            if (name == null) {
                return -1;
            }
            try {
                return SoundPlayerManager.getInstance().playSound(name, isLoop);
            } catch (Exception e) {
                e.printStackTrace();
                Map<String, String> errorInfo = new HashMap<String, String>();
                errorInfo.put("soundName", name);
                errorInfo.put("isLoop", String.valueOf(isLoop));
                MessageUtil.error(getClass().getSimpleName(), "playSound", errorInfo);
            }
            return -1;
        }

        public void pauseSound(int soundId) {
            // An id of -1, which playSound returns on failure, or any lower id is ignored before
            // reaching the manager.
            if (soundId > -1) {
                try {
                    SoundPlayerManager.getInstance().pauseSound(soundId);
                } catch (Exception e) {
                    e.printStackTrace();
                    Map<String, String> errorInfo = new HashMap<String, String>();
                    errorInfo.put("soundId", "" + soundId);
                    MessageUtil.error(getClass().getSimpleName(), "pauseSound", errorInfo);
                }
            }
        }

        public void resumeSound(int soundId) {
            if (soundId > -1) {
                try {
                    SoundPlayerManager.getInstance().resumeSound(soundId);
                } catch (Exception e) {
                    e.printStackTrace();
                    Map<String, String> errorInfo = new HashMap<String, String>();
                    errorInfo.put("soundId", "" + soundId);
                    MessageUtil.error(getClass().getSimpleName(), "resumeSound", errorInfo);
                }
            }
        }

        public void stopSound(int soundId) {
            if (soundId > -1) {
                try {
                    SoundPlayerManager.getInstance().stopSound(soundId);
                } catch (Exception e) {
                    e.printStackTrace();
                    Map<String, String> errorInfo = new HashMap<String, String>();
                    errorInfo.put("soundId", "" + soundId);
                    MessageUtil.error(getClass().getSimpleName(), "stopSound", errorInfo);
                }
            }
        }

        public void pauseAll() {
            try {
                // A failure partway is reported but not rethrown, so players paused before it stay
                // paused and flagged.
                SoundPlayerManager.getInstance().pauseAll();
            } catch (Exception e) {
                e.printStackTrace();
                Map<String, String> errorInfo = new HashMap<String, String>();
                MessageUtil.error(getClass().getSimpleName(), "pauseAllSound", errorInfo);
            }
        }

        public void resumeAll() {
            try {
                SoundPlayerManager.getInstance().resumeAll();
            } catch (Exception e) {
                e.printStackTrace();
                Map<String, String> errorInfo = new HashMap<String, String>();
                MessageUtil.error(getClass().getSimpleName(), "resumeAllSound", errorInfo);
            }
        }

        public void stopAll() {
            try {
                SoundPlayerManager.getInstance().stopAll();
            } catch (Exception e) {
                e.printStackTrace();
                Map<String, String> errorInfo = new HashMap<String, String>();
                MessageUtil.error(getClass().getSimpleName(), "stopAllSound", errorInfo);
            }
        }

        /**
         * 得到声效的时长，秒
         */
        public float getSoundDuration(String name) {
            float time = 0;
            if (name != null) {
                // Catches Throwable rather than Exception, so errors raised while loading the file
                // are reported too.
                try {
                    time = SoundPlayerManager.getInstance().getSoundDuration(name);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    Map<String, String> errorInfo = new HashMap<String, String>();
                    errorInfo.put("soundName", name);
                    MessageUtil.error(getClass().getSimpleName(), "getSoundDuration", errorInfo);
                }
            }
            // Converts milliseconds to seconds, so 2500 ms gives 2.5; a null name or a failure
            // gives 0.
            return time / 1000;
        }

        public void setVolume(int soundId, float soundVolume) {
            if (soundId > -1) {
                try {
                    SoundPlayerManager.getInstance().setVolume(soundId, soundVolume);
                } catch (Exception e) {
                    e.printStackTrace();
                    Map<String, String> errorInfo = new HashMap<String, String>();
                    errorInfo.put("soundId", "" + soundId);
                    errorInfo.put("volume", "" + soundVolume);
                    MessageUtil.error(getClass().getSimpleName(), "changeAudioVolume", errorInfo);
                }
            }
        }

        public boolean isPlaying(int soundId) {
            try {
                // The int id is boxed for the Integer overload, and unknown ids yield false.
                return SoundPlayerManager.getInstance().isPlaying(soundId);
            } catch (Exception e) {
                e.printStackTrace();
                Map<String, String> errorInfo = new HashMap<String, String>();
                MessageUtil.error(getClass().getSimpleName(), "stopAllSound", errorInfo);
            }
            return false;
        }
    }
}
