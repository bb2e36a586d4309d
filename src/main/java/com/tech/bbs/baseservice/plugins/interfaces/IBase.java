/*
 * Declares what the app's base module provides: feature switches, app facts, Glide image loading,
 * web-page loading and error layouts, and process exit. Most instance methods are paired with a
 * static default of the same name that takes the IBase as its first argument, so an implementation
 * can delegate to it. The static defaults take their answers from BBAppHelper, BaseServiceConfig
 * and BizAccountHelper or return fixed values, and none of them reads the base argument. Both
 * image loaders do nothing when the view or context is null and report only to an optional
 * listener.
 */
package com.tech.bbs.baseservice.plugins.interfaces;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.tech.bbs.baseservice.BBAppHelper;
import com.tech.bbs.baseservice.BaseServiceConfig;
import com.tech.bbs.baseservice.imageloader.BBBitmapLoaderListener;
import com.tech.bbs.baseservice.imageloader.BBImageLoaderConfig;
import com.tech.bbs.baseservice.imageloader.BBImageLoaderListener;
import com.tech.bbs.baseservice.module.webview.BaseWebErrorLayout;
import com.tech.bbs.baseservice.module.webview.BaseWebLoadingLayout;
import com.tech.bbs.baseservice.plugins.helper.BizAccountHelper;

/**
 * 基础业务组件：应用层面的开关和信息、图片加载、网页的加载和错误布局。
 * 与实例方法同名的静态方法是各方法的默认实现
 */
public interface IBase extends IBasePlugin {

    boolean moduleIsAutoRegister(String moduleName);

    boolean isOverseas();

    boolean isGameActivity(Activity activity);

    String getKernelVersion();

    boolean isLocalSplashVideoForceTable();

    boolean installAppInfoIsStrictModeOfCheck();

    String getQQGroupKey();

    int getVipPackageApiType();

    Object getAppBusinessImpl();

    void loadImage(ImageView imageView, String url, BBImageLoaderConfig config, BBImageLoaderListener listener);

    boolean isMatrixPayProduct();

    void loadBitmap(Context context, String url, BBBitmapLoaderListener listener);

    boolean isDisableAntiDebug();

    boolean isPaid();

    boolean isMembers();

    boolean isShowAppLaunchDialogImpl();

    void exitApp();

    BaseWebLoadingLayout createWebLoadingLayout(Context context, View.OnClickListener onBackClickListener);

    BaseWebErrorLayout createWebErrorLayout(Context context);

    /**
     * Returns true for every module name, null included.
     */
    static boolean moduleIsAutoRegister(IBase base, String moduleName) {
        return true;
    }

    static boolean isOverseas(IBase base) {
        return BBAppHelper.isInternationalApp();
    }

    /**
     * A game activity here is whatever BBAppHelper counts as the main activity.
     */
    static boolean isGameActivity(IBase base, Activity activity) {
        return BBAppHelper.isMainActivity(activity);
    }

    static String getKernelVersion(IBase base) {
        return BaseServiceConfig.getVersionName();
    }

    static boolean isLocalSplashVideoForceTable(IBase base) {
        return false;
    }

    static boolean installAppInfoIsStrictModeOfCheck(IBase base) {
        return false;
    }

    static String getQQGroupKey(IBase base) {
        return "";
    }

    static int getVipPackageApiType(IBase base) {
        return 0;
    }

    static Object getAppBusinessImpl(IBase base) {
        return null;
    }

    /**
     * 用 Glide 把图片加载到 imageView，结果交给 listener
     */
    static void loadImage(IBase base, ImageView imageView, String url, BBImageLoaderConfig config, BBImageLoaderListener listener) {
        // A null view returns before Glide is touched, so the listener hears neither success nor
        // failure.
        if (imageView == null) {
            return;
        }
        // Glide.with(imageView) ties the request to the lifecycle of whatever hosts the view, and
        // into(imageView) replaces any earlier request on that view.
        Glide.with(imageView).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (listener != null) {
                    listener.onError();
                }
                // Returning false lets Glide carry on with its own failure handling on the view;
                // the listener only observes.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (listener != null) {
                    listener.onSuccess();
                }
                // False lets Glide still set the drawable on the view after the listener is told.
                return false;
            }
        }).into(imageView);
    }

    /**
     * 用 Glide 取得图片的 Bitmap
     */
    static void loadBitmap(IBase base, Context context, String url, BBBitmapLoaderListener listener) {
        // A null context returns silently and the listener is never called.
        if (context == null) {
            return;
        }
        // Loads the url as a Bitmap into a target that holds no view, so the result reaches only
        // the listener.
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (listener != null) {
                    listener.onSuccess(resource);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (listener != null) {
                    listener.onError();
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /**
     * 反调试默认开启
     */
    static boolean isDisableAntiDebug(IBase base) {
        return false;
    }

    static boolean isPaid(IBase base) {
        return false;
    }

    static boolean isMembers(IBase base) {
        // Membership is read from the account helper on every call, with nothing cached.
        return BizAccountHelper.getInstance().isMembers();
    }

    static boolean isShowAppLaunchDialogImpl(IBase base) {
        return false;
    }

    static void exitApp(IBase base) {
        // Ends the whole process at once with status 0; no Activity finishing or lifecycle
        // callbacks run first.
        System.exit(0);
    }
}
