/*
 * Defines the contract the host app implements so the shop module can hand off login, payment,
 * navigation, rewarded ads, local page caching and error or loading views. The host must supply
 * every abstract method. Several default methods forward to ShopCallbackDefaults with this as the
 * first argument, and most of those helpers do nothing or return a fixed value. ShopManager holds
 * one registered implementation and falls back to its own stub when none is set. Close events
 * carry a CloseReason code.
 */
package com.tech.bbs.eshop;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import com.tech.bbs.eshop.bean.EshopAnalyse;
import com.tech.bbs.eshop.bean.EshopPayDataBean;
import com.tech.bbs.eshop.bean.EshopSubItemResBean;
import com.tech.bbs.eshop.bean.EshopUnlockBean;
import com.tech.bbs.eshop.interfaces.ICustomBusiness;
import com.tech.bbs.eshop.interfaces.IErrorRes;
import com.tech.bbs.eshop.interfaces.IEshopErrorLayout;
import com.tech.bbs.eshop.interfaces.IEshopLoading;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;

public interface ShopCallback {

    /**
     * These share the values 0 and 1 with CloseReason.FROM_HOME and CloseReason.FROM_DETAIL.
     */
    int FROM_DETAIL = 1;
    int FROM_HOME = 0;

    /**
     * The value 6 also appears in PayState as FREE_TRY, so a 6 reads differently depending on
     * which set of codes it is compared against.
     */
    final int PAY_STATE_AD = 6;

    int PROTOCOL_TYPE_BOTTOM = 0;
    int PROTOCOL_TYPE_TOP_BANNER = 1;

    /**
     * Refresh phase codes: 0 means a refresh is under way and 1 means it has finished.
     */
    int REFRESH_TYPE_FINISH = 1;
    int REFRESH_TYPE_IN = 0;

    /**
     * Receives the unlock bean. It is abstract, so every host implementation must supply it;
     * ShopManager's fallback leaves it empty.
     */
    public void gameCallback(@NonNull EshopUnlockBean gameBean);

    /**
     * 登录信息同步
     */
    default void synUserInfo(int loginState, @Nullable String basicUserInfoJson) {
        // The default forwards to a helper that ignores its arguments, so login sync does nothing
        // unless the host overrides it.
        ShopCallbackDefaults.synUserInfo(this, loginState, basicUserInfoJson);
    }

    /**
     * 获取默认图片
     */
    public default int getDefaultRes() {
        // The default chooses a drawable based on BBAppHelper.isInternationalApp().
        // ShopManager.getDefaultRes uses any positive result here and otherwise makes the same
        // choice itself.
        return ShopCallbackDefaults.getDefaultRes(this);
    }

    /**
     * 关闭商城界面(手动关闭、按钮操作关闭、跳转关闭等都走此接口回调)
     */
    @Deprecated
    public default void onCloseShop(@Nullable String pageName, boolean success) {
        // This deprecated close event is keyed by page name and its default forwards to a no-op
        // helper. The two int-based overloads below are abstract and must be implemented.
        ShopCallbackDefaults.onCloseShopByName(this, pageName, success);
    }

    /**
     * Annotation placed on closeReason parameters as an int marker. Codes 2 to 5 match PayState's
     * VIP_USER, PURCHASED, NOT_PURCHASED and VERSION_OLD values; FROM_NONE is -1.
     */
    @interface CloseReason {
        int FROM_NONE = -1;
        /**
         * 商城首页
         */
        int FROM_HOME = 0;

        /**
         * 商品详情页
         */
        int FROM_DETAIL = 1;

        /**
         * vip首页，会员中心首页
         */
        int FROM_VIP = 2;
        /**
         * 已购买的首页
         */
        int FROM_PURCHASED = 3;
        /**
         * 未购买过的首页
         */
        int FROM_NOT_PURCHASED = 4;
        /**
         * 版本太低需要更新的首页
         */
        int FROM_VERSION_OLD = 5;

    }

    /**
     * 关闭商城界面(手动关闭,按钮操作关闭,跳转关闭等都走此接口回调)
     *
     * @param closeReason @see CloseReason
     */
    void onCloseShop(@CloseReason int closeReason, boolean success);

    /**
     * 关闭商城界面(手动关闭,按钮操作关闭,跳转关闭等都走此接口回调)
     *
     * @param closeReason @see CloseReason
     */
    void onCloseShop(@CloseReason int closeReason, boolean dismiss, boolean success);

    /**
     * 上报曝光点
     */
    public void onExposure(int position, String sceneName);


    public void openProductPreview(String sceneName, String goodsId, boolean isJump2Left);

    void openProtocol(String url, int protocolType, int from);

    public default void openSubscribe(String sceneName) {
        ShopCallbackDefaults.openSubscribe(this, sceneName);
    }

    /**
     * payDataBean may be null, so an implementation has to check it before reading anything about
     * the purchase.
     */
    public void onPay(Activity context, @Nullable EshopPayDataBean payDataBean, EshopAnalyse analyseBean);

    /**
     * 是否显示开通会员和购买等
     */
    public default boolean showBuyAgreement() {
        return ShopCallbackDefaults.showBuyAgreement(this);
    }

    /**
     * 打开vip中心
     */
    void openVipCenter();


    /**
     * 订购状态获取
     */
    public boolean reloadPayInfo();

    /**
     * 打开隐私的跳转协议
     */
    public void onPrivacyPolicy(Activity context);

    /**
     * 打开服务条款的跳转协议
     */
    public void onTermsOfService(Activity context);

    /**
     * 打开恢复订单的跳转协议
     */
    public void onRestorePurchases(Activity context);

    /**
     * 打开用户反馈的跳转协议
     */
    public void onUserFeedback(Activity context);

    /**
     * 打开交易记录
     */
    public void onTransactionRecord(Activity context, boolean callback);

    /**
     * 绑定异常页面
     */
    @Nullable
    IEshopErrorLayout bindErrorLayout(@NotNull ViewGroup parentView);

    /**
     * 绑定加载页面
     */
    @Nullable
    IEshopLoading bindLoadingLayout(@NotNull ViewGroup parentView);

    /**
     * 关于订阅的一些操作由app自己处理
     */
    @NonNull
    ICustomBusiness getCustomBusiness();

    /**
     * Get and set pair for the home page JSON kept on the device. ShopManager's fallback returns
     * an empty string and drops writes, so nothing is cached when no host is registered.
     */
    String getShopPageJsonFromLocal();

    void setShopPageJsonToLocal(String json);

    String getShopDetailJsonFromLocal();

    /**
     * Stores the detail page JSON that getShopDetailJsonFromLocal reads back. json must not be
     * null.
     */
    void setShopDetailJsonFromLocal(@NotNull String json);

    /**
     * 是否是已购会员
     */
    default boolean isSubscribed() {
        return ShopCallbackDefaults.isSubscribed(this);
    }

    /**
     * 获取自定义的订阅文案
     */
    EshopSubItemResBean getSubscribeItemResBean();

    /**
     * Takes one continuation for a finished login and one for a cancelled login. ShopManager's
     * fallback calls neither of them.
     */
    void doLogin(@NonNull Function0<Unit> completion, @NonNull Function0<Unit> cancel);

    /**
     * 请求VIP重新验证下。
     */
    void onVerify(@NonNull Function0<Unit> completion, @NonNull Function0<Unit> cancel);

    /**
     * 注册未读消息数的回调函数，使UI可以自动更新未读消息数显示
     *
     * @param success 返回当前获取到的未读消息数
     */
    @SuppressWarnings("unused")
    void registerUnreadNumber(@NotNull Function1<? super Integer, Unit> success);

    /**
     * 注销未读消息数的回调函数
     */
    @SuppressWarnings("unused")
    default void unregisterUnreadNumber() {
        // The default does nothing, so a host that keeps the function given to
        // registerUnreadNumber must override this to release it.
        ShopCallbackDefaults.unregisterUnreadNumber(this);
    }

    /**
     * 获取当前时间
     */
    long getCurrentTime();

    /**
     * The default returns a new, empty, raw ArrayList on each call, which is why the unchecked
     * warning is suppressed.
     */
    @SuppressWarnings("unchecked")
    default List<String> getCoinModuleList() {
        return ShopCallbackDefaults.getCoinModuleList(this);
    }

    /**
     * @param coin 当前金币数量
     */
    default void saveCoinChange(int coin) {
        // The default ignores the coin count, so the balance is only persisted if the host
        // overrides this.
        ShopCallbackDefaults.saveCoinChange(this, coin);
    }

    /**
     * The default never calls consumer, so a caller waiting for the Boolean result gets nothing
     * unless the host overrides this.
     */
    public default void updateModuleBuy(Activity context, EshopPayDataBean payDataBean, Consumer<Boolean> consumer) {
        ShopCallbackDefaults.updateModuleBuy(this, context, payDataBean, consumer);
    }

    /**
     * Result of an unlock that PayManager settles itself (VIP, owned, limit-free, coin): the type, whether it
     * unlocked, and a note.
     */
    default void onPayCallback(int payType, boolean isSuccess, String msg) {
    }

    /**
     * 是否显示恢复的入口
     */
    public boolean isShowRestore();

    /**
     * 是否显示contact us的入口
     */
    public boolean isShowContactUs();

    void giftDelivery();

    /**
     * return price of product
     */
    String getPrice(String productId);

    /**
     * The result arrives through callback rather than as a return value. ShopManager's fallback
     * never calls it.
     */
    void getComProductInfo(List<String> skuList, Consumer<Map<String, String>> callback);

    boolean haveSubscribe();

    /**
     * ShopManager.clearData reads this: true fully resets ShopGoodsManager, while false clears
     * only its page data.
     */
    boolean hasCache();

    boolean needLimitMemoryUsage();

    /**
     * 是否加载广告
     */
    boolean isRewardLoad();

    /**
     * 是否显示广告
     */
    boolean showRewordVideo(boolean willShow,boolean blockLaunch);

    /**
     * 预加载
     */
    void preloadRewardVideo();

    /**
     * 发送广告结果
     */
    void onRewardResult(boolean bRewardLoaded)
        throws JSONException;

    /**
     * 网络请求的错误信息
     */
    @Nullable
    public IErrorRes getNetErrorConfig();
}
