/*
 * Tracks returns to the foreground, builds the full-screen game background view, runs the
 * two-press back-to-exit check and reads two rotation values from the app metadata. One shared
 * instance holds the only state, the hasResumed flag, which onBackgroundReturn uses to skip its
 * first call.
 */
package com.quanevan.managers;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.quanevan.R;
import com.quanevan.app.App;
import com.quanevan.utils.SpUtil;
import com.quanevan.utils.UIUtil2;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.utils.ToastUtil;

import java.util.Date;

import jonathanfinerty.once.Once;

/**
 * 应用生命周期管理器
 * 负责处理应用回到前台等生命周期相关逻辑
 */
public class AppLifecycleManager {

    /**
     * Starts false, so the first onBackgroundReturn call only sets it and records nothing; each
     * later call can record a return.
     */
    private boolean hasResumed;

    /**
     * 获取管理器实例
     * @return AppLifecycleManager实例
     */
    public static AppLifecycleManager getInstance() {
        // The instance is built when InstanceHolder is first loaded, which is on the first call
        // here, and JVM class initialisation builds it only once.
        return InstanceHolder.getInstance();
    }

    private static class InstanceHolder {
        private static final AppLifecycleManager INSTANCE = new AppLifecycleManager();

        static AppLifecycleManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * 处理从后台回到前台的逻辑
     * 首次调用只做标记；之后若当前Activity为Main则记录回到前台的状态
     */
    public void onBackgroundReturn() {
        if (!hasResumed) {
            hasResumed = true;
            return;
        }
        
        // Without this check, the getClass call below would throw when no activity is on top.
        if (App.getInstance().getTopActivity() == null) {
            return;
        }
        
        String topActivityClassName = App.getInstance().getTopActivity().getClass().getName();
        // Matched by full class name, so the flag is written only when that exact activity is on
        // top, not a subclass of it.
        if ("com.tech.bbs.Main".equals(topActivityClassName)) {
            // App回到前台，保存状态
            SpUtil.putString("BACK_FROM_THE_BACKGROUND", "1");
        }
    }

    /**
     * 创建背景View
     * @param context 上下文
     * @return 背景View
     */
    public View createBackgroundView(Context context) {
        // 最外层背景
        RelativeLayout bgLayout = new RelativeLayout(context);
        bgLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        ));
        // The colour is resolved from the application instance, not from the context passed in.
        bgLayout.setBackgroundColor(ContextCompat.getColor(App.getInstance(), R.color.game_view_bg));

        ImageView topImg;
        // On low-end devices the image layer is left out and only the solid colour shows.
        if(!UIUtil2.isLowEndDevice()){
            // 叠加背景图片
            topImg = new ImageView(context);
            topImg.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
            ));
            topImg.setImageResource(R.drawable.bg_game_view);
            topImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            bgLayout.addView(topImg);
        }
        return bgLayout;
    }


    /**
     * 应用层双击返回键退出【需要在主线程处理】
     */
    public void handleDoubleBackExit() {
        LogUtil.e("应用层双击退出");

        // Example: a press at t=0 stores t=0 and shows the toast; a press at t=1200 ms is within
        // 1500 ms, so the app exits; a press at t=2000 ms instead stores a new time and shows the
        // toast again.
        UIUtil2.runOnUiThread(() -> {
            Date exitTime = Once.lastDone("Google_exitGame4InternationalApp");
            if (exitTime != null && System.currentTimeMillis() - exitTime.getTime() < 1500) {
                App.getInstance().onAppExit();
            } else {
                Once.markDone("Google_exitGame4InternationalApp");
                ToastUtil.showToastShort(UIUtil2.getString2(R.string.double_click_tips));
            }
        });
    }


    /**
     * 读取 MAX_RATATION 配置值
     * @return 配置值，默认 0
     */
    public float getMaxRotation() {
        // Read from the app metadata bundle; 0 is returned when the key is absent.
        return App.getMetaData().getFloat("MAX_RATATION", 0f);
    }

    /**
     * 读取 MIN_RATATION 配置值
     * @return 配置值，默认 4/3
     */
    public float getMinRotation() {
        // When the key is absent the default is 4/3, about 1.333.
        return App.getMetaData().getFloat("MIN_RATATION", 4f / 3f);
    }
}
