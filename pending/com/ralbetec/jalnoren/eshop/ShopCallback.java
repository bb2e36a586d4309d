package com.ralbetec.jalnoren.eshop;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import com.ralbetec.jalnoren.eshop.bean.EshopAnalyse;
import com.ralbetec.jalnoren.eshop.bean.EshopPayDataBean;
import com.ralbetec.jalnoren.eshop.bean.EshopSubItemResBean;
import com.ralbetec.jalnoren.eshop.bean.EshopUnlockBean;
import com.ralbetec.jalnoren.eshop.interfaces.ICustomBusiness;
import com.ralbetec.jalnoren.eshop.interfaces.IErrorRes;
import com.ralbetec.jalnoren.eshop.interfaces.IEshopErrorLayout;
import com.ralbetec.jalnoren.eshop.interfaces.IEshopLoading;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;

/**
 * Hooks the host app supplies to the shop, registered through ShopManager.setCallback. Until one
 * is set, or after null is set, ShopManager.getCallback returns a built-in default, so callers
 * never get null. Some return values steer the shop directly: hasCache decides in
 * ShopManager.clearData whether GoodsDetailManager is released or only loses its data. A
 * getDefaultRes at or below zero makes ShopManager pick the shop's own placeholder, and the
 * international app gets a separate drawable. getCustomBusiness is declared non-null, so
 * implementations must always return an instance. The deprecated two-argument onCloseShop is kept
 * beside the CloseReason overloads, so implementers still have to provide it. Fields declared here
 * are implicitly public static final. CloseReason is an annotation type whose int constants name
 * the values passed as reason. -1 means unknown, and the other values run from 0 to 5.
 */
public interface ShopCallback {

    /**
     * 进入主页
     */
    int FROM_HOME = 0;
    /**
     * 进入详情页
     */
    int FROM_DETAIL = 1;

    /**
     * 是否已订阅
     */
    boolean isSubscribed();

    /**
     * 是否已订阅
     */
    boolean haveSubscribe();

    /**
     * 获取订阅与商品关联的信息
     */
    EshopSubItemResBean getSubscribeItemResBean();

    /**
     * 获取当前时间戳
     */
    long getCurrentTime();

    /**
     * 获取价格
     */
    String getPrice(String goodsId);

    /**
     * ICustomBusiness 实现类
     *
     * @return ICustomBusiness
     */
    @NonNull
    ICustomBusiness getCustomBusiness();

    int REFRESH_TYPE_IN = 0;
    int REFRESH_TYPE_FINISH = 1;

    int PROTOCOL_TYPE_BOTTOM = 0;
    int PROTOCOL_TYPE_TOP_BANNER = 1;

    /**
     * 购买模块成功，通知到游戏内部弹出解锁模块弹框
     *
     * @param bean 模块商品包含的子商品信息
     */
    void gameCallback(@NotNull EshopUnlockBean bean);

    int PAY_STATE_AD = 6;

    /**
     * 支付结果回调
     *
     * @param prePayLimit     支付结果
     * @param needRefreshPage true：需要刷新商店界面
     * @param goodsId         商品id
     */
    void onPayCallback(int prePayLimit, boolean needRefreshPage, @NotNull String goodsId);

    /**
     * 更新货币变化，通知到商店
     */
    void saveCoinChange(int coinNum);

    /**
     * 进入商店调用支付购买
     *
     * @param activity 弹框上下文
     * @param bean     支付金额信息
     */
    void onPay(Activity activity, @Nullable EshopPayDataBean bean, EshopAnalyse eshopAnalyse);

    /**
     * 关闭商店
     *
     * @param reason         关闭原因，{@link CloseReason}
     * @param isFromLanguage 是否是从语言页面退出的商城
     */
    void onCloseShop(@CloseReason int reason, boolean isFromLanguage);

    /**
     * 关闭商店
     *
     * @param reason         关闭原因，{@link CloseReason}
     * @param isFromLanguage 是否是从语言页面退出的商城
     * @param force          是否强制
     */
    void onCloseShop(@CloseReason int reason, boolean isFromLanguage, boolean force);

    /**
     * 关闭商店
     *
     * @param objectId （废弃）
     * @param hasGift  是否获得礼物
     */
    @Deprecated
    void onCloseShop(@Nullable String objectId, boolean hasGift);

    /**
     * 关闭商店的原因
     */
    @interface CloseReason {

        /**
         * 不知道原因
         */
        int CLOSE_UNKNOWN = -1;

        /**
         * 正常的关闭行为
         */
        int CLOSE_NORMAL = 0;

        /**
         * 关闭按钮以外的关闭行为
         */
        int CLOSE_BACK = 1;

        /**
         * 支付成功关闭
         */
        int CLOSE_PAY_SUCCESS = 2;

        /**
         * 支付失败关闭
         */
        int CLOSE_PAY_FAILED = 3;

        /**
         * 用户触发的关闭行为
         */
        int CLOSE_BY_USER = 4;

        /**
         * 系统触发的关闭行为
         */
        int CLOSE_BY_SYSTEM = 5;

    }

    /**
     * 是否显示购买协议
     */
    boolean showBuyAgreement();

    /**
     * 用户意见反馈
     */
    void onUserFeedback(Activity activity);

    /**
     * 隐私政策
     */
    void onPrivacyPolicy(Activity activity);

    /**
     * 服务条款
     */
    void onTermsOfService(Activity activity);

    /**
     * 恢复性购买
     */
    void onRestorePurchases(Activity activity);

    /**
     * 交易记录
     */
    void onTransactionRecord(Activity activity, boolean fromPC);

    /**
     * 同步用户信息
     */
    void synUserInfo(int state, @Nullable String adError);

    /**
     * 是否显示恢复性购买
     */
    boolean isShowRestore();

    /**
     * 预加载奖励视频
     */
    void preloadRewardVideo();

    /**
     * 奖励视频是否已加载
     */
    boolean isRewardLoad();


    /**
     * 是否需要限制内存使用
     */
    boolean needLimitMemoryUsage();

    /**
     * 打开订阅
     */
    void openSubscribe(String goodsId);

    /**
     * 奖励广告结果回调
     */
    void onRewardResult(boolean statue) throws JSONException;

    /**
     * 显示奖励广告
     */
    boolean showRewordVideo(boolean unUse, boolean cionUnusual);

    /**
     * 重新加载支付信息
     */
    boolean reloadPayInfo();

    /**
     * 显示联系我们按钮
     */
    boolean isShowContactUs();

    /**
     * 更新模块购买
     */
    void updateModuleBuy(Activity activity, EshopPayDataBean eshopPayDataBean, Consumer<Boolean> eshopPayCallback);

    /**
     * 接收礼物
     */
    void giftDelivery();

    /**
     * 获取商品信息
     */
    void getComProductInfo(List<String> subjectList, Consumer<Map<String, String>> backCall);

    /**
     * 验证
     */
    void onVerify(@NotNull Function0<Unit> success, @NotNull Function0<Unit> fail);

    /**
     * 登录
     */
    void doLogin(@NotNull Function0<Unit> success, @NotNull Function0<Unit> fail);

    /**
     * 注册消息未读数量
     */
    void registerUnreadNumber(@NotNull Function1<? super Integer, Unit> onNumberReceived);

    /**
     * 取消注册消息未读数量
     */
    void unregisterUnreadNumber();

    /**
     * 打开vip会员中心
     */
    void openVipCenter();

    /**
     * 商品曝光
     */
    void onExposure(int productCount, String exposureId);

    /**
     * 打开商品预览
     */
    void openProductPreview(String primaryGoodsId, String secondaryGoodsId, boolean isFromSharjah);

    /**
     * 打开商品购买协议
     *
     * @param name 协议名字
     * @param type 关联商品类型
     * @param protocolType 打开的协议类型
     */
    void openProtocol(String name, int type, int protocolType);

    /**
     * 设置商店页面本地缓存数据
     */
    void setShopPageJsonToLocal(String jsonString);

    /**
     * 获取商店页面本地缓存数据
     *
     * @return jsonString
     * @see ShopCallback#setShopPageJsonToLocal(String)
     */
    String getShopPageJsonFromLocal();

    /**
     * 设置【详情页】本地缓存数据
     */
    void setShopDetailJsonFromLocal(@NotNull String jsonString);

    /**
     * 获取【详情页】本地缓存数据
     *
     * @see ShopCallback#setShopDetailJsonFromLocal(String)
     */
    String getShopDetailJsonFromLocal();

    /**
     * 是否有缓存
     */
    boolean hasCache();

    /**
     * 获取默认图片资源，小于等于0时使用shop的默认图
     */
    int getDefaultRes();

    /**
     * 显示自定义错误布局
     *
     * @param deleteCallback 父布局
     * @return 返回null时使用shop的布局
     */
    @Nullable
    IEshopErrorLayout bindErrorLayout(@NotNull ViewGroup deleteCallback);

    /**
     * 显示自定义loading布局
     *
     * @param deleteCallback 父布局
     * @return 返回null时使用shop的布局
     */
    @Nullable
    IEshopLoading bindLoadingLayout(@NotNull ViewGroup deleteCallback);

    /**
     * 获取网络错误提示对应的配置
     */
    @Nullable
    IErrorRes getNetErrorConfig();

    /**
     * 获取模块集合
     *
     * @return 模块集合
     */
    List<String> getCoinModuleList();
}
