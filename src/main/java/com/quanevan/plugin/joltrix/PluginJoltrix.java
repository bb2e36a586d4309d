/*
 * Supplies a themed splash and loading look to the app as a module: a logo, a splash overlay, a
 * loading layout, menu colors, backgrounds, and a way to open the start image screen. The module
 * lifecycle drives it. initSDK runs the verify step and logs, and afterSDKInit then registers the
 * debug page through the shared registrar. The module returns itself as its SplashPlugin
 * implementation, so both roles reach the same object. Several methods use the current top
 * activity, so one must exist when they are called.
 */
package com.quanevan.plugin.joltrix;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.quanevan.base.AppModule;
import com.quanevan.base.constants.ModuleNames;
import com.quanevan.plugin.joltrix.activity.StartImageActivity;
import com.quanevan.plugin.joltrix.view.JoltrixLoadingLayout;
import com.quanevan.plugins.interfaces.SplashPlugin;
import com.quanevan.utils.AppTypeUtil;
import com.quanevan.widgets.loading.BaseLoadingLayout;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.utils.HandlerUtil;

public class PluginJoltrix extends AppModule<SplashPlugin> implements SplashPlugin {

    /**
     * Tag that showLog attaches to every debug line from this module.
     */
    public static final String TAG = "PluginJoltrix";

    public PluginJoltrix(Context context) {
        super(context);
    }

    private void initVerify() {
        AppTypeUtil.isGameWorldApp();
    }

    public static void showLog(String log) {
        LogUtil.d(TAG, log);
    }



    @Override
    public String desc() {
        return ModuleNames.joltrixModule;
    }

    @Override
    protected SplashPlugin getModuleImpl() {
        return this;
    }

    @Override
    public String getModuleName() {
        return ModuleNames.joltrixModule;
    }

    @Override
    public void initSDK() {
        super.initSDK();
        initVerify();
        showLog("初始化跃次元");
    }

    @Override
    public void afterSDKInit() {
        super.afterSDKInit();
        JoltrixPageRegistrar.INSTANCE.register();
    }

    @Override
    public int getLogoResId() {
        return R.drawable.start_logo;
    }

    @Override
    public void addSplashView(Activity activity) {
        // Posted to the UI thread because it changes the view tree. The splash view is appended as
        // the last child of the decor view, so it draws above the window content.
        HandlerUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewGroup viewGroup = (ViewGroup) activity.getWindow().getDecorView();
                // The cast needs the layout root to be a RelativeLayout; otherwise a
                // ClassCastException is thrown on the UI thread.
                RelativeLayout startImageView = (RelativeLayout) View.inflate(activity, R.layout.layout_joltrix_splash_view, null);
                viewGroup.addView(startImageView);
            }
        });
    }

    @Override
    public BaseLoadingLayout getLoadingLayout(Context context) {
        return new JoltrixLoadingLayout(context);
    }

    @Override
    public int getMenuMainFragmentBgColor() {
        // Eight hex digits parse as AARRGGBB, and an alpha of 0x00 makes this background fully
        // transparent.
        return Color.parseColor("#00FFFFFF");
    }

    @Override
    public Drawable getMenuItemDrawableId() {
        // Returns the drawable itself, not an id, and loads it with the top activity as the
        // context.
        return ContextCompat.getDrawable(BBHelper.getTopActivity(), R.drawable.joltrix_pc_selector_radio_button_bg);
    }

    @Override
    public int getMenuColor() {
        // Parsed as AARRGGBB: alpha 0x10, red 0x16, green 0x49 and blue 0xFF, which gives a mostly
        // see-through blue.
        return Color.parseColor("#101649FF");
    }

    @Override
    public int getPcBackgroundDrawableId() {
        return R.drawable.joltrix_pc_bg;
    }

    @Override
    public void openStartImageActivity(String schemeHost) {
        // Opens the start image screen from the top activity and passes the scheme host through
        // unchanged.
        StartImageActivity.Companion.launch(BBHelper.getTopActivity(), schemeHost);
    }

    @Override
    public boolean autoRegister() {
        return true;
    }
}
