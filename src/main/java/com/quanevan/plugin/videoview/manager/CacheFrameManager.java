/*
 * Takes the opening video's first frame off the main thread and keeps it as one bitmap for the
 * whole process. loadFrameAsync hands loadFrame to ThreadManager, loadFrame reads the video asset
 * with MediaMetadataRetriever and stores the frame, and getFrameBitmap returns whatever is stored
 * so far, so callers must check for null.
 */
package com.quanevan.plugin.videoview.manager;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.quanevan.app.App;
import com.quanevan.plugin.videoview.PluginVideoView;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.base.proxy.ThreadManager;

/**
 * 开场视频首帧缓存：预加载阶段在后台取出视频第一帧，SplashVideoController 用它盖住视频准备前的空白。
 */
public class CacheFrameManager {
    private static final CacheFrameManager instance = new CacheFrameManager();

    /**
     * Volatile because the worker thread writes it while other threads read it through
     * getFrameBitmap.
     */
    private volatile Bitmap frameBitmap;

    public static CacheFrameManager getInstance() {
        return instance;
    }

    /**
     * Null until loadFrameAsync has finished, or when the frame could not be read.
     */
    public Bitmap getFrameBitmap() {
        return frameBitmap;
    }

    public void loadFrameAsync() {
        // Once a frame is held, no new load starts; after a failed load the field stays null, so a
        // later call tries again.
        if (frameBitmap != null) {
            return;
        }
        ThreadManager.run(this::loadFrame);
    }

    private void loadFrame() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // openFd reads the asset in place, which works only for an asset stored uncompressed in
        // the APK; the descriptor is closed when the try block ends.
        try (AssetFileDescriptor fd = App.getInstance().getAssets().openFd(PluginVideoView.getVideoPath())) {
            retriever.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            frameBitmap = retriever.getFrameAtTime(0);
        } catch (Exception e) {
            LogUtil.e("CacheFrameManager", "load frame failed: " + e);
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
