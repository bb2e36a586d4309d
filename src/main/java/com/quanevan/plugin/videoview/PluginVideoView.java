/*
 * Registers the opening-video module and decides how the start video is played. On construction it
 * queues a preload that loads a cached frame. initSDK adds a high-priority start step that either
 * hands off to the splash-image module or calls playBoxMovie. playBoxMovie picks a language-based
 * asset path when none is given. playResBoxMovie then builds a SplashVideoController on the UI
 * thread inside the main activity, or starts a portrait or landscape video activity with the path
 * in the VIDEO_PATH extra. In both cases a consent-info update is requested after playback is
 * launched.
 */
package com.quanevan.plugin.videoview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quanevan.app.App;
import com.quanevan.app.AppGlobal;
import com.quanevan.base.AppModule;
import com.quanevan.base.constants.LevelCodes;
import com.quanevan.plugin.videoview.activity.LandscapeBoxVideoActivity;
import com.quanevan.plugin.videoview.activity.PortraitBoxVideoActivity;
import com.quanevan.plugin.videoview.manager.CacheFrameManager;
import com.quanevan.plugins.facade.SplashLoadingFacade;
import com.quanevan.plugins.facade.UmpPao;
import com.quanevan.utils.AppTypeUtil;
import com.quanevan.utils.UIUtil2;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.baseservice.manager.PreLoadManager;
import com.tech.bbs.baseservice.manager.StartProcessManager;
import com.tech.bbs.baseservice.plugins.interfaces.IVideoView;
import com.tech.bbs.baseservice.plugins.interfaces.PluginModuleUtil;
import com.tech.bbs.baseservice.template.IStartProcess;
import com.tech.bbs.utils.AssetsUtil;
import com.tech.bbs.utils.HandlerUtil;
import com.tech.bbs.utils.LanguageUtil;

import org.apache.commons.lang3.StringUtils;

public class PluginVideoView extends AppModule<IVideoView> implements IVideoView {

    public PluginVideoView(Context context) {
        super(context);
        // The preloaded frame is what SplashVideoController later shows as the video view's
        // background on devices that are not low-end.
        PreLoadManager.getInstance().addPreLoadCallback(() -> CacheFrameManager.getInstance().loadFrameAsync());

    }

    /**
     * 获取开场视频Intent
     */
    private Intent getPlayBoxVideoIntent() {
        Intent intent;
        if (App.getInstance().initialPortrait) {
            intent = new Intent(App.getInstance(), PortraitBoxVideoActivity.class);
        } else {
            intent = new Intent(App.getInstance(), LandscapeBoxVideoActivity.class);
        }

        return intent;
    }

    /**
     * Prefers the asset that matches the current language and falls back to the other one; for
     * example, with language zh and no bbs_start_zh.mp4, the result is the English path. The
     * fallback is not checked, so if neither file exists a zh device gets the English path and any
     * other device gets the Chinese one.
     */
    public static String getVideoPath() {
        String videoPath;
        if ("zh".equals(LanguageUtil.getLanguage())) {
            if (!AssetsUtil.checkFileExist(App.getInstance(), "res/mov/bbs_start_zh.mp4")) {
                videoPath = "res/mov/bbs_start_en.mp4";
            } else {
                videoPath = "res/mov/bbs_start_zh.mp4";
            }
        } else {
            if (AssetsUtil.checkFileExist(App.getInstance(), "res/mov/bbs_start_en.mp4")) {
                videoPath = "res/mov/bbs_start_en.mp4";
            } else {
                videoPath = "res/mov/bbs_start_zh.mp4";
            }
        }
        return videoPath;

    }

    /**
     * 播放资源开场视频
     */
    private void playResBoxMovie(String videoPath) {
        // Without a main activity the video cannot be overlaid there, so the global flag is
        // cleared and the standalone activity path below is taken.
        if (App.getInstance().mainActivity == null) {
            AppGlobal.playInMainActivity = false;
        }

        LogUtil.d("playResBoxMovie:" + videoPath);
        LogUtil.d("playResBoxMovie:" + System.currentTimeMillis());

        // 去掉路径中的 "assets/"
        if (videoPath != null && !videoPath.isEmpty()) {
            // For example, assets/res/mov/bbs_start_en.mp4 becomes res/mov/bbs_start_en.mp4, and
            // its res prefix makes SplashVideoController load it through the asset manager.
            videoPath = StringUtils.replace(videoPath, "assets/", "");
        }

        if (AppGlobal.playInMainActivity) {
            final String tempPath = videoPath;
            HandlerUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The controller attaches itself to the activity's content view in its
                    // constructor, so it is built on the UI thread; no reference to it is kept
                    // here.
                    new SplashVideoController(App.getInstance().mainActivity, tempPath);
                }
            });
        } else {
            Intent intent = getPlayBoxVideoIntent();
            // Read back by the single-argument SplashVideoController constructor from the
            // activity's intent.
            intent.putExtra("VIDEO_PATH", videoPath);
            UIUtil2.startActivitySafe(intent);
        }

        UmpPao.requestConsentInfoUpdate();
    }

    @Override
    public boolean callbackOnUIThread() {
        return true;
    }


    @Override
    public String desc() {
        return "BB_BUSINESS_VideoView";
    }

    @Override
    public int getAdActivityTagID() {
        return 0;
    }

    @Override
    protected IVideoView getModuleImpl() {
        return this;
    }

    @Override
    public String getModuleName() {
        return "BB_BUSINESS_VideoView";
    }

    @Override
    public void initSDK() {
        super.initSDK();
        StartProcessManager.getInstance().addProcess(new IStartProcess() {
            @Override
            public int getPriority() {
                return LevelCodes.highLevel;
            }

            @Override
            public String getTag() {
                return VideoViewConstants.TAG;
            }

            @Override
            public boolean startProcess(Activity activity, Bundle savedInstanceState) {
                LogUtil.e(VideoViewConstants.TAG, "video startProcess");
                // When the splash-loading module is present, outside game-world apps, the start
                // image replaces the video and this step still reports true.
                if (SplashLoadingFacade.isModuleInApp() && !AppTypeUtil.isGameWorldApp()) {
                    SplashLoadingFacade.openStartImage(VideoViewConstants.TAG);
                    UmpPao.requestConsentInfoUpdate();
                    return true;
                }
                // Null lets playBoxMovie choose the language-based asset path.
                return playBoxMovie(null);
            }

            @Override
            public void stopProcess() {

            }
        });
    }

    @Override
    public boolean isModuleEnable() {

        return PluginModuleUtil.isModuleContained(this);
    }

    @Override
    public boolean isModuleExist() {

        return PluginModuleUtil.isModuleInApp(this);
    }

    @Override
    public void onHomePageCreate(Activity activity, Bundle savedInstanceState) {
        super.onHomePageCreate(activity, savedInstanceState);
    }

    /**
     * A null argument falls back to getVideoPath; the result is always true because launch
     * failures are not reported back.
     */
    public boolean playBoxMovie(String absPath) {
        LogUtil.d("PluginVideoView playBoxMovie");
        String videoPath = (absPath == null ? getVideoPath() : absPath);
        playResBoxMovie(videoPath);

        return true;
    }

}
