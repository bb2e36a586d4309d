package com.quanevan.plugin.shutdown;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quanevan.R;
import com.quanevan.app.App;
import com.quanevan.base.AppModule;
import com.quanevan.base.constants.ModuleNames;
import com.quanevan.plugins.ad.AdPlugins;
import com.quanevan.plugins.interfaces.ExitGamePlugin;
import com.quanevan.utils.UIUtil2;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.baseservice.bean.WeMediaData;

import java.util.Arrays;
import java.util.Collections;

/**
 * Shutdown module: when the game exits and a shutdown ad is loaded, an exit dialog holds the ad
 * with a confirm that exits the app and a cancel that goes back to the game.
 */
public class PluginShutdown extends AppModule<ExitGamePlugin> implements ExitGamePlugin {

    public PluginShutdown(Context context) {
        super(context);
    }

    @Override
    protected ExitGamePlugin getModuleImpl() {
        return this;
    }

    @Override
    public String desc() {
        return "退出组件";
    }

    @Override
    public String getModuleName() {
        return ModuleNames.shutdownModule;
    }

    @Override
    public void setExitGameAnalysis(int type, String actionType, String page, String action) {
        // Nothing reads exit analytics in this app.
    }

    /**
     * false when no shutdown ad is loaded or no screen is up: the caller then exits directly.
     */
    @Override
    public boolean showExitGameDialog() {
        final Activity activity = BBHelper.getTopActivity();
        if (activity == null || activity.isFinishing() || !AdPlugins.shutdownAd.isLoaded()) {
            return false;
        }
        UIUtil2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showDialog(activity);
            }
        });
        return true;
    }

    private void showDialog(final Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.shutdown_dialog_exit);
        ViewGroup adContainer = dialog.findViewById(R.id.shutdown_ad_container);
        View cancel = dialog.findViewById(R.id.shutdown_cancel);
        View confirm = dialog.findViewById(R.id.shutdown_confirm);
        View adView = AdPlugins.shutdownAd.getView(Arrays.asList(cancel, confirm), Collections.singletonList(adContainer));
        if (adView != null) {
            adContainer.addView(adView);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                AdPlugins.shutdownAd.close(activity, true);
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                AdPlugins.shutdownAd.close(activity, false);
                App.getInstance().onAppExit();
            }
        });
        dialog.show();
    }

    @Override
    public void exitGameForSuperApp() {
        // This app has no super-app exit.
    }

    @Override
    public void weMediaNext(WeMediaData data) {
        // The exit dialog has no we-media buttons.
    }
}
