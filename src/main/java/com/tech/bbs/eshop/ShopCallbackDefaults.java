/*
 * Static helpers that back ShopCallback's default methods and ShopManager's fallback callback.
 * Each takes the callback as its first argument, but only createCustomBusiness uses it. Most
 * helpers do nothing or return a fixed value: false, an empty string, null, a new empty list or a
 * new EshopSubItemResBean. getDefaultRes chooses a drawable based on
 * BBAppHelper.isInternationalApp(), and registerUnreadNumber reports zero right away.
 */
package com.tech.bbs.eshop;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import com.tech.bbs.baseservice.BBAppHelper;
import com.tech.bbs.eshop.bean.EshopPayDataBean;
import com.tech.bbs.eshop.bean.EshopSubItemResBean;
import com.tech.bbs.eshop.interfaces.ICustomBusiness;
import com.tech.bbs.eshop.interfaces.IErrorRes;
import com.tech.bbs.eshop.interfaces.IEshopErrorLayout;
import com.tech.bbs.eshop.interfaces.IEshopLoading;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/**
 * ShopCallback 接口的默认实现。
 */
public final class ShopCallbackDefaults {

    @Deprecated
    public static void onCloseShopByName(ShopCallback callback, @Nullable String pageName, boolean success) {
        // no-op
    }

    public static void onCloseShop(ShopCallback callback, @ShopCallback.CloseReason int closeReason, boolean success) {
        // no-op
    }

    public static int getDefaultRes(ShopCallback callback) {
        // International apps get eshop_ic_default_google and all other apps get eshop_ic_default.
        // ShopManager.getDefaultRes repeats this same choice as its own fallback.
        return BBAppHelper.isInternationalApp() ? R.drawable.eshop_ic_default_google : R.drawable.eshop_ic_default;
    }

    public static void synUserInfo(ShopCallback callback, int loginStatus, @Nullable String basicUserInfoJson) {
        // no-op
    }

    public static boolean isSubscribed(ShopCallback callback) {
        return false;
    }

    public static EshopSubItemResBean getSubscribeItemResBean(ShopCallback callback) {
        return new EshopSubItemResBean();
    }

    public static void openSubscribe(ShopCallback callback, String sceneName) {
        // no-op
    }

    @Nullable
    public static IEshopErrorLayout createErrorLayout(ShopCallback callback, @NotNull ViewGroup parent) {
        return null;
    }

    @Nullable
    public static IEshopLoading createLoadingLayout(ShopCallback callback, @NotNull ViewGroup parent) {
        return null;
    }

    /**
     * Each call builds a new mutable list, so one caller adding items does not affect what later
     * calls return.
     */
    public static List getCoinModuleList(ShopCallback callback) {
        return new ArrayList();
    }

    public static void saveCoinChange(ShopCallback callback, int coin) {
        // no-op
    }

    /**
     * consumer is never invoked, so a caller waiting on the purchase result receives no answer.
     */
    public static void updateModuleBuy(ShopCallback callback,
                                       Activity activity,
                                       EshopPayDataBean payDataBean,
                                       Consumer consumer) {
        // no-op
    }

    public static boolean reloadPayInfo(ShopCallback callback) {
        return false;
    }

    public static void registerUnreadNumber(ShopCallback callback, @NotNull Function1<? super Integer, Unit> success) {
        // Reports an unread count of 0 once, synchronously, and keeps no reference to success, so
        // later changes are never pushed through it.
        success.invoke(0);
    }

    public static void unregisterUnreadNumber(ShopCallback callback) {
        // no-op
    }

    public static boolean showBuyAgreement(ShopCallback callback) {
        return false;
    }

    public static String getShopPageJsonFromLocal(ShopCallback callback) {
        // Returns an empty string rather than null, so callers get a non-null value even when
        // nothing is stored.
        return "";
    }

    public static void setShopPageJsonToLocal(ShopCallback callback, String json) {
        // no-op
    }

    public static String getShopDetailJsonFromLocal(ShopCallback callback) {
        return "";
    }

    public static void setShopDetailJsonFromLocal(ShopCallback callback, @NotNull String json) {
        // no-op
    }

    @Nullable
    public static IErrorRes getNetErrorConfig(ShopCallback callback) {
        return null;
    }

    public static void onCloseShopWithFlags(ShopCallback callback, @ShopCallback.CloseReason int closeReason, boolean dismiss, boolean success) {
        // no-op
    }

    @NonNull
    public static ICustomBusiness createCustomBusiness(ShopCallback callback) {
        // Builds a new adapter on every call, so two results are never the same object. The
        // adapter keeps callback in its public field.
        return new CustomBusinessAdapter(callback);
    }
}
