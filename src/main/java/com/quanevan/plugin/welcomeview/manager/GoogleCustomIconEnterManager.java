/*
 * Shows a floating icon on the welcome page, driven by remote config, and handles its clicks. The
 * constructor hides the view, reads the welcomeScenePushIcon config list and keeps its first
 * entry. If that entry allows an icon, the constructor loads the image with Glide and wires the
 * click handler. Only a successful load reveals the icon through showIcon; a failed load keeps it
 * hidden. A click records an analytics event, then opens the configured URL either directly or
 * only after a verify dialog succeeds. The config and pushIconView fields are set once here, and
 * the Glide and click callbacks read them later.
 */
package com.quanevan.plugin.welcomeview.manager;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.quanevan.app.App;
import com.quanevan.config.ConfigKeys;
import com.quanevan.plugin.welcomeview.bean.ContactPushIconBean;
import com.quanevan.plugins.facade.GooglePlayFacade;
import com.quanevan.managers.verify.VerifyFactory;
import com.quanevan.utils.AppTypeUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tech.android.util.GsonUtils;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.proxy.AnalysisManager;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.baseservice.impl.ConfigManager;
import com.tech.bbs.baseservice.module.verify.IVerifyCompleteListener;
import com.tech.bbs.baseservice.module.verify.IVerifyFailListener;
import com.tech.bbs.baseservice.module.verify.IVerifySuccessListener;
import com.tech.bbs.utils.BBAnimatorUtil;
import com.tech.bbs.utils.ClickUtils;

import java.util.List;

/**
 *  欢迎页自定义icon悬浮框显示和点击处理类
 */
public class GoogleCustomIconEnterManager {

    /**
     * The first entry of the config list. It stays null when the list is null or empty, and then
     * no image load or listeners are set up.
     */
    private ContactPushIconBean config;
    private static final String TAG = "GoogleCustomIconEnterManager";

    /**
     * Latches true on the first successful image load, and showIcon checks it before making the
     * view visible.
     */
    private boolean imageReady = false;
    private ImageView pushIconView;
    /**
     * The same event name is recorded when the icon becomes visible and when it is clicked, each
     * time with the config title and URL.
     */
    private static final String ANALYTICS_EVENT = "QA0AE8389_5867_8431_385A_5E4D95E88406";

    public GoogleCustomIconEnterManager(ImageView iconView) {
        log("init GoogleCustomIconEnterManager");
        try {
            // If the purchase plugin or the view is missing, the constructor returns early and
            // leaves both fields null.
            if (GooglePlayFacade.INSTANCE.getPurchasePlugin() == null || iconView == null) {
                log("GooglePlayPurchasesPao.INSTANCE.getPlugin() == null || iconBtn == null");
                return;
            }
            pushIconView = iconView;
            // The view starts hidden so that a slow or failed image load never shows an empty
            // icon.
            pushIconView.setVisibility(View.GONE);

            List<ContactPushIconBean> dataList = ConfigManager.getInstance()
                    .getAllConfig(ConfigKeys.welcomeScenePushIcon, ContactPushIconBean.class);
            log(GsonUtils.toJson(dataList));
            if (dataList != null && !dataList.isEmpty()) {
                // Only the first config entry is used; any later entries are ignored.
                config = dataList.get(0);
            }

            if (config != null && config.showIcon()) {
                log( "icon url = " + config.getIcon());
                Glide.with(App.getInstance().currentActivity)
                        .load(config.getIcon())
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onResourceReady(Drawable resource,
                                    Object model,
                                    Target<Drawable> target, DataSource dataSource,
                                    boolean isFirstResource) {
                                showIcon(true);
                                log( "Glide load success");
                                // Returning false lets Glide still put the drawable into
                                // pushIconView as usual.
                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e,
                                    Object model,
                                    Target<Drawable> target, boolean isFirstResource) {
                                pushIconView.setVisibility(View.GONE);
                                log( "Glide load failed e = " + e);
                                return false;
                            }
                        }).into(pushIconView);

                // The touch listener is set apart from the click listener, so the touch handling
                // does not replace onIconClicked.
                pushIconView.setOnTouchListener(new BBAnimatorUtil.OnScaleAndSoundTouchListener());
                pushIconView.setOnClickListener(v -> {
                    onIconClicked(v);
                });

            } else {
                log( "data == null ||!data.showIcon()");
            }
        } catch (Exception e) {
            // Setup errors are printed and swallowed, so construction never throws; whatever state
            // was reached before the failure stays as it is.
            e.printStackTrace();
        }
    }

    private void onIconClicked(View view) {
        // Rapid repeat taps are dropped before the event is recorded, so a double tap counts once
        // and opens one link.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        AnalysisManager.aiolos()
                .recordEvent(ANALYTICS_EVENT, config.getTitle(), config.getUrl());

        // When verification is required, the link opens only from the success callback; the fail
        // and complete callbacks only log.
        if (config != null && config.showVerify()) {
            VerifyFactory
                    .createVerifyBuilder()
                    .addSuccessListener(new IVerifySuccessListener() {
                        @Override
                        public void onVerifySuccess(boolean isGpSuccess) {
                            log("onVerifySuccess:" + isGpSuccess);
                            openLink();
                        }
                    })
                    .addFailListener(new IVerifyFailListener() {
                        @Override
                        public void onVerifyFail(boolean isCancel) {
                            log("onVerifyFail:" + isCancel);
                        }
                    })
                    .addCompleteListener(new IVerifyCompleteListener() {
                        @Override
                        public void onVerifyComplete() {
                            log("onVerifyComplete");
                        }
                    })
                    .show(BBHelper.getTopActivity());
        } else {
            openLink();
        }
    }


    private void log(String msg) {
        LogUtil.e(TAG, msg);
    }

    /**
     * Called with true from the Glide success callback. For example, the first success sets
     * imageReady, finds the view GONE, makes it VISIBLE and records the event. A later success
     * finds the view already VISIBLE and only logs.
     */
    private void showIcon(boolean onLoaded) {
        log( "showIcon onLoaded = " + onLoaded);
        if (pushIconView == null) {
            return;
        }
        if (onLoaded) {
            imageReady = true;
        }
        if (imageReady && pushIconView.getVisibility() == View.GONE) {
            log( "showIcon");
            pushIconView.setVisibility(View.VISIBLE);
            AnalysisManager.aiolos()
                    .recordEvent(ANALYTICS_EVENT, config.getTitle(), config.getUrl());
        } else {
            log( "showIcon not ready imageReady = " + imageReady
                    + " mPushIconBtn.getVisibility() = " + pushIconView.getVisibility());
        }
    }


    /**
     * Does nothing when config is null or its URL is empty; otherwise it hands the URL to
     * AppTypeUtil.openBrowser with 0 as the second argument.
     */
    public void openLink() {
        if (config != null && !TextUtils.isEmpty(config.getUrl())) {
            AppTypeUtil.openBrowser(config.getUrl(), 0);
        }
    }

}
