/*
 * Renders one shop goods card in a big or small layout and keeps it in step with the goods' pay
 * data. setData stores the goods and pulls pay data, product detail and style config from shared
 * managers. It then calls syncData, which copies prices into the goods, gets a numeric status from
 * the adapter callback, and either asks for live product info or redraws through refreshData.
 * refreshData redraws the name, button colours, prices, countdown and the status-specific tag in a
 * fixed order, and the refreshing flag guards it. While attached, the view listens on an RxBus
 * channel for refresh actions and may run a ten-second countdown ticker; detaching stops both.
 * Static helpers read or set fields of a given view.
 */
package com.ralbetec.jalnoren.eshop.page.shop.adapter.common;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.core.image.listener.ImageLoaderListener;
import com.ralbetec.jalnoren.eshop.R;
import com.ralbetec.jalnoren.eshop.ShopCallback;
import com.ralbetec.jalnoren.eshop.ShopManager;
import com.ralbetec.jalnoren.eshop.analyse.EshopAioManager;
import com.ralbetec.jalnoren.eshop.analyse.SharjahEventManager;
import com.ralbetec.jalnoren.eshop.bean.EshopPayDataBean;
import com.ralbetec.jalnoren.eshop.bean.ProductDetailBean;
import com.ralbetec.jalnoren.eshop.bean.config.CommonConfigBean;
import com.ralbetec.jalnoren.eshop.bean.config.GoodsStyleConfigBean;
import com.ralbetec.jalnoren.eshop.bean.home.GoodsData;
import com.ralbetec.jalnoren.eshop.freetry.FreeTryManager;
import com.ralbetec.jalnoren.eshop.freetry.interfaces.FreeTryInfo;
import com.ralbetec.jalnoren.eshop.data.factory.PayDataFactory;
import com.ralbetec.jalnoren.eshop.manager.StyleConfigManager;
import com.ralbetec.jalnoren.eshop.manager.GoodsDetailManager;
import com.ralbetec.jalnoren.eshop.manager.ImageLoader;
import com.ralbetec.jalnoren.eshop.page.shop.adapter.GoodsActionCallback;
import com.ralbetec.jalnoren.eshop.page.shop.bean.Action;
import com.ralbetec.jalnoren.eshop.page.shop.view.BaseGoodsItemView;
import com.ralbetec.jalnoren.eshop.utils.ColorUtils;
import com.ralbetec.jalnoren.eshop.utils.CommonUtil;
import com.ralbetec.jalnoren.eshop.utils.EshopLogUtil;
import com.ralbetec.jalnoren.eshop.utils.TextViewUtil;
import com.ralbetec.jalnoren.eshop.utils.TimeUtil;
import com.ralbetec.jalnoren.eshop.utils.UIUtils;
import com.ralbetec.jalnoren.base.AppContextHolder;
import com.ralbetec.jalnoren.utils.RxBus;
import com.taldavex.magina.autolayout.widget.AutoTextView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 普通的商品页视图
 */
public class CommonGoodsItemView extends BaseGoodsItemView {

    /**
     * Used as the log tag when requestPayInfo logs the pay data it asks about.
     */
    public static final String TAG = "CommonGoodsItemView";
    /**
     * 放在外框上，提供点击事件、调用
     */
    public View rootView;
    /**
     * 商品名称
     */
    public AutoTextView goodsNameText;
    /**
     * 折扣文字和倒计时
     */
    public AutoTextView discountText, countDownText;
    /**
     * 原价显示文字
     */
    public AutoTextView originPriceText;
    /**
     * 价格显示文字
     */
    public AutoTextView priceText, priceDesText;
    /**
     * 错误显示
     */
    public View errorLayout;
    /**
     * 图片控件
     */
    public ImageView bgImage, productImage, tagImage, errorImage, btnImage, coinImage;
    /**
     * 价格背景
     */
    public RelativeLayout priceLayout;
    /**
     * 倒计时的天数上限
     */
    public int countdownDays;

    /**
     * Looked up by style module in setData. It must be set before refreshTag, applyVipStyle,
     * applyTryPlayBtnStyle and loadImages run, because those read it directly; applyStyleColors
     * and updateGoodsName check it for null first.
     */
    public GoodsStyleConfigBean.ConfigBean styleConfig;

    /**
     * Pay configuration for the current goods id, fetched in setData, in loadPayData and on each
     * matching refresh event. When it is null, syncData only logs and the click handlers ignore
     * taps.
     */
    public EshopPayDataBean payData;
    /**
     * Shared config that supplies the countdown day limit and the fallback tag icon URLs used by
     * refreshTag.
     */
    public CommonConfigBean commonConfig;
    /**
     * Found by module id and goods id. It gates requestPayInfo, updateGoodsName and the countdown,
     * its end date drives the countdown, and status 9 reads its prices for the discount label.
     */
    public ProductDetailBean productDetail;
    /**
     * Receives tap events and computes the status; refreshData returns early when it is null.
     */
    public GoodsActionCallback itemAdapter;
    /**
     * Filled in onSubscribe of the countdown interval; cancelCountdown disposes it and sets it to
     * null.
     */
    public Disposable countdownDisposable;
    /**
     * 商品数据
     */
    public GoodsData goodsData;

    /**
     * One-shot latch. On the international app, it stays true until refreshData sees status 3 with
     * origin goods type 1 and hands the module list to refreshModuleList. refreshData never sets
     * it back to true.
     */
    public boolean trialPending = true;
    /**
     * 是否是大样式
     */
    public boolean bigStyle;
    /**
     * Only the callback-taking constructor fills this. It supplies the reloadPayInfo switch and
     * the current time that the countdown measures from.
     */
    public ShopCallback shopCallback;
    /**
     * 背景、错误显示
     */
    public int bgRes, defaultRes;

    /**
     * Last status computed by the adapter, and -1 before the first calculation. getSourceTag and
     * getPageName map it to labels, refreshTag maps it to tag and button looks, and taps pass it
     * to the adapter.
     */
    public int status = -1;
    /**
     * 是否正在刷新状态
     */
    public boolean refreshing = false;

    /**
     * Non-null only while subscribed; registerRefresh checks it so repeated attaches do not
     * subscribe twice.
     */
    public Subscription refreshSubscription;

    /**
     * The framework constructors only call super. They do not inflate a layout, bind listeners or
     * fetch the shop callback, so the view fields stay null until initViews and bindClickListeners
     * run.
     */
    public CommonGoodsItemView(@NonNull Context context) {
        super(context);
    }

    public CommonGoodsItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CommonGoodsItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * bigStyle must be set before initViews, because it picks both the layout and the background
     * placeholder. The shop callback is fetched before any attach can reach syncData.
     */
    public CommonGoodsItemView(@NonNull Context context, boolean bigStyle, GoodsActionCallback callback) {
        super(context);
        this.bigStyle = bigStyle;
        this.itemAdapter = callback;
        shopCallback = ShopManager.INSTANCE.getCallback();
        initViews();
        bindClickListeners();
    }

    /**
     * 初始化视图
     */
    public final void initViews() {
        //是否放在大图或者小图
        int layoutId = bigStyle ?
                R.layout.eshop_recycler_item_common_big
                : R.layout.eshop_recycler_item_common_small;
        // Inflating with this view as root puts the chosen layout's children under it, so the
        // findViewById calls below search that layout.
        View.inflate(getContext(), layoutId, this);
        // Lets child views draw past this view's bounds.
        setClipChildren(false);
        setClipChildren(false);
        //背景和商品图
        bgImage = findViewById(R.id.ivBg);
        productImage = findViewById(R.id.ivProduct);
        //左上角标签
        tagImage = findViewById(R.id.ivTag);
        discountText = findViewById(R.id.eshop_goods_discount_txt);
        //商品名称
        goodsNameText = findViewById(R.id.eshop_goods_name);
        priceLayout = findViewById(R.id.llPrice);
        //划线价格
        originPriceText = findViewById(R.id.eshop_goods_origin_price);
        //当前支持的价格
        priceText = findViewById(R.id.eshop_goods_price);
        //价格描述
        priceDesText = findViewById(R.id.tvPriceDes);
        rootView = findViewById(R.id.rootView);
        btnImage = findViewById(R.id.ivBtn);
        coinImage = findViewById(R.id.ivCoin);
        errorImage = findViewById(R.id.eshop_goods_item_error_img);
        errorLayout = findViewById(R.id.eshop_goods_item_error_layout);
        // bgRes is the placeholder for the background image in loadImages. defaultRes comes from
        // ShopManager and is shown in the error layout when the product image fails to load.
        bgRes = bigStyle ? R.drawable.eshop_bg_item_big : R.drawable.eshop_ic_item_small;
        defaultRes = ShopManager.INSTANCE.getDefaultRes();
        errorImage.setImageResource(defaultRes);
        //倒计时
        countDownText = findViewById(R.id.tvCountDown);
        // The countdown stays hidden until updateCountdown finds an end date inside the configured
        // day limit.
        countDownText.setVisibility(INVISIBLE);
    }

    public final void bindClickListeners() {
        // A tap on the price area goes to onBuyClick and a tap on the card goes to onItemClick.
        // The button animation is applied to rootView before its click listener is set.
        priceLayout.setOnClickListener(this::onPriceClick);
        UIUtils.INSTANCE.setButtonAni(rootView);
        rootView.setOnClickListener(this::onRootClick);
    }
    /**
     * 外层的商品点击
     */
    private void onRootClick(View view) {
        // Rapid repeat taps are dropped. Goods and pay data must both be present, so taps before
        // setData, or with no pay data, do nothing.
        if (CommonUtil.isFastDoubleClick()) return;
        if (goodsData != null && payData != null) {
            itemAdapter.onItemClick(status, payData.getModuleId(), goodsData, view);
        }
    }
    /**
     * 价格点击
     */
    private void onPriceClick(View view) {
        // Uses a one-second double-tap window and passes the page name and source tag that are
        // derived from the current status.
        if (CommonUtil.isFastDoubleClick(1000L)) return;
        if (goodsData != null && payData != null) {
            itemAdapter.onBuyClick(rootView, status, payData, payData.getModuleId(), goodsData, getPageName(), getSourceTag());
        }
    }

    /**
     * 注册刷新事件，获取支付配置并同步数据
     */
    @Override
    public void onAttachedToWindow() {
        // Order matters here. The refresh listener is registered first, then pay data is fetched
        // again for the current goods id, then syncData redraws with it. This assumes setData has
        // already run, because loadPayData reads goodsData.
        super.onAttachedToWindow();
        registerRefresh();
        loadPayData();
        syncData();
    }


    @Override
    public void onDetachedFromWindow() {
        // Stops the refresh listener and the countdown ticker so neither keeps updating this view
        // off screen. A later attach restarts the listener, and the ticker restarts through
        // syncData and refreshData.
        super.onDetachedFromWindow();
        unregisterRefresh();
        cancelCountdown();
    }

    /**
     * 获取支付配置信息
     */
    public final void loadPayData() {
        // Replaces payData with a fresh lookup for the current goods id. The result may be null,
        // which syncData treats as a data error.
        payData = PayDataFactory.getInstance().create().getPayData(goodsData.getGoodsId());
    }
    /**
     * 同步数据的方法
     */
    public final void syncData() {
        // Prices from the pay data overwrite the ones in goodsData first, so updatePrices shows
        // them later. The status is recomputed before a path is chosen.
        if (payData != null) {
            goodsData.setOriginPrice(payData.getOriginPrice());
            goodsData.setPrice(payData.getPrice());
            //更新当前商品的状态
            updateStatus();
            // When the callback asks to reload pay info for a buy type 1 item with a product
            // detail, this method does not call refreshData itself. Only the other branch
            // re-renders right away.
            if (shopCallback != null && shopCallback.reloadPayInfo() && productDetail != null && payData.getBuyType() == 1) {
                requestPayInfo();
            } else {
                refreshData(false);
            }
        } else {
            // Without pay data nothing is redrawn and status keeps its previous value.
            EshopLogUtil.e("数据异常！！！！！！！");
        }
    }
    /**
     * 更新当前商品购买的情况
     */
    public final void updateStatus() {
        // The status comes entirely from the adapter, which is given the goods version, the mark
        // tag, the limit-free flag and the pay data; this view only stores the result.
        status = itemAdapter.calculateStatus(goodsData.getVersion(),goodsData.getMarkTag(), payData.isLimitFree(), payData);
    }
    /**
     * 发起实时请求
     */
    public final void requestPayInfo() {
        // Checks the same conditions as syncData so it can also be called on its own. It does
        // nothing when reloadPayInfo is false, when there is no product detail, or when the buy
        // type is not 1.
        if (shopCallback != null && shopCallback.reloadPayInfo()) {
            if (productDetail == null) return;
            if (payData.getBuyType() == 1) {
                // Asks for live product info for the pay data's SKU, using the cached product
                // detail.
                loadProductInfo(productDetail, payData.getSku());
                EshopLogUtil.d(TAG, "请求谷歌或者华为后台商品信息：" + JsonUtil.toJson(payData));
            }
        }
    }

    @Override
    public void setData(@NonNull GoodsData data) {
        // Runs on every bind. Each cached lookup is replaced for the new goods, so a reused view
        // keeps no data from its previous item.
        super.setData(data);
        EshopLogUtil.test("-----------------设置或者刷新数据状态------------");
        //设置商品数据、商品详情数据、商品样式数据、配置数据
        this.goodsData = data;
        payData = PayDataFactory.getInstance().create().getPayData(data.getGoodsId());
        productDetail = GoodsDetailManager.INSTANCE.getProductDetail(data.getModuleId(), data.getGoodsId());
        styleConfig = StyleConfigManager.getInstance().getStyleConfig(data.getStyleModule());
        commonConfig = StyleConfigManager.getInstance().getCommonConfig();
        // A value of zero or less here turns the countdown off in updateCountdown.
        countdownDays = commonConfig.getCountdownDaysLimit();
        //同步数据和图片
        syncData();
        // Images load after syncData, so the status and texts are already set; loadImages reads
        // the styleConfig and goodsData set above.
        loadImages();
    }
    /**
     * 刷新当前视图数据
     */
    public final void refreshData(boolean resetForce) {
        // Without an adapter there is no source for the status, so nothing is redrawn.
        if (itemAdapter == null) {
            return;
        }
        // The fresh status goes into a local that hides the field, so it can be compared with
        // this.status before it is stored.
        int status = itemAdapter.calculateStatus(goodsData.getVersion(),goodsData.getMarkTag(),
                payData.isLimitFree(), payData);
        // With resetForce false, every call redraws. With resetForce true, only a status change
        // redraws. Calls made while a redraw is running are skipped. For example,
        // refreshData(true) with 3 stored and 3 computed does nothing, while 1 computed redraws.
        if ((!resetForce || status != this.status) && !refreshing) {
            // The steps run in this order because later ones override earlier ones:
            // applyStyleColors resets visibilities and the button colour, then refreshTag applies
            // the status changes on top. An exception in any step is logged and the remaining
            // steps are skipped.
            try {
                EshopLogUtil.d("刷新数据：商品名称是：" + payData.getGoodsName());
                refreshing = true;
                this.status = status;
                //刷新商品名字
                updateGoodsName();
                //刷新按钮背景
                applyStyleColors();
                //刷新显示的价格
                updatePrices();
                //更新倒计时
                updateCountdown();
                //根据状态刷新标签和按钮
                refreshTag(this.status);
            } catch (Exception e) {
                EshopLogUtil.test("refreshData" + e.getMessage());
            }
            // Cleared outside the try, so a failing step does not block later refreshes.
            refreshing = false;
            //海外版内购购买状态下，只处理一次关联的模块列表
            if (ShopManager.INSTANCE.isInternationalApp()) {
                // Runs at most once per view instance: trialPending is cleared before the module
                // id list is handed to refreshModuleList.
                if (this.status == 3 && payData.getOriginGoodsType() == 1 && trialPending) {
                    trialPending = false;
                    List<String> moduleList = payData.getModuleIdList();
                    refreshModuleList(moduleList);
                }
            }
        }
    }


    /**
     * 根据状态加载不同状态的标签和按钮
     */
    public final void refreshTag(int status) {
        EshopLogUtil.test("刷新标签和按钮");
        // The tag is made visible first; the default branch, and status 6 with try type -1, hide
        // it again.
        tagImage.setVisibility(VISIBLE);
        String tagImg = goodsData.getTagImg();
        boolean showOrign = goodsData.isShowOriginPrice();
        // Statuses 1, 2, 3 and 6 restyle the button, while 7, 8 and 9 only change the tag, and any
        // other status hides the tag. In statuses 1 and 6 to 9, the goods' own tag image wins over
        // the configured icon through pickImage, with a local drawable as the fallback.
        switch (status) {
            case 1: {
                //限免
                applyVipStyle();
                //国外显示海外样式
                int res = ShopManager.INSTANCE.isInternationalApp()
                        ? R.drawable.eshop_ic_tag_free_oversea
                        : R.drawable.eshop_ic_tag_free;
                ImageLoader.loadWithError(tagImage, pickImage(commonConfig.getFreeTagIcon(), tagImg),
                        res, res);
                //显示限免文字
                priceDesText.setVisibility(VISIBLE);
                priceDesText.setText(R.string.eshop_limit_free);
                priceText.setVisibility(GONE);
                //设置原价显示
                if (showOrign && !bigStyle) {
                    originPriceText.setVisibility(VISIBLE);
                } else {
                    originPriceText.setVisibility(GONE);
                }
                coinImage.setVisibility(GONE);
            }
            break;

            case 2:
            case 3:
                //已购买，显示进入按钮
                applyVipStyle();
                // Statuses 2 and 3 share this path: the price text becomes the enter label, and
                // the button image is shown over the bought colour.
                priceText.setText(R.string.eshop_enter);
                originPriceText.setVisibility(GONE);
                coinImage.setVisibility(GONE);
                ImageLoader.loadWithDefault(tagImage, commonConfig.getBoughtTagIcon(), R.drawable.eshop_ic_purchased);
                btnImage.setVisibility(VISIBLE);
                // The local image is set right away, before the configured icon is requested with
                // the same image as its default.
                btnImage.setImageResource(R.drawable.ehop_ic_btn_paid);
                ImageLoader.loadWithDefault(btnImage, styleConfig.getBoughtBtnIcon(), R.drawable.ehop_ic_btn_paid);
                break;

            case 6: {
                //试玩
                FreeTryInfo ftInfo = FreeTryManager.getInstance().getTryInfo(payData.getRxGoodsId());
                int tryStatus = ftInfo.getTryType();
                // Try type -1 keeps the normal button from applyStyleColors and hides the tag; any
                // other value switches to the try button and tag.
                if (tryStatus != -1) {
                    //显示试玩按钮和试玩标签(区分海外)
                    Drawable drawable = applyTryPlayBtnStyle();

                    int tryId = ShopManager.INSTANCE.isInternationalApp()
                            ? R.drawable.eshop_ic_tag_free_try_oversea
                            : R.drawable.eshop_ic_tag_free_try;
                    ImageLoader.loadWithError(tagImage, pickImage(commonConfig.getTrialTagIcon(), tagImg),
                            tryId, tryId);

                    //道具试玩并且道具不足时，把按钮背景和文字置为灰色
                    if (!ftInfo.isPropEnough() && tryStatus == 3) {
                        EshopLogUtil.test("道具试玩并且道具不足");
                        ColorMatrix matrix = new ColorMatrix();
                        matrix.setSaturation(0);
                        drawable.setColorFilter(new ColorMatrixColorFilter(matrix));
                        priceText.setTextColor(Color.parseColor("#818181"));
                    }
                } else {
                    //隐藏标签控件
                    tagImage.setVisibility(INVISIBLE);
                    EshopLogUtil.test("试玩处理成普通按钮：商品信息是：" + payData.getGoodsName());
                }
                coinImage.setVisibility(GONE);
                break;
            }

            case 7: {
                int newId = ShopManager.INSTANCE.isInternationalApp()
                        ? R.drawable.eshop_ic_tag_new_oversea
                        : R.drawable.eshop_ic_tag_new;
                ImageLoader.loadWithError(tagImage, pickImage(commonConfig.getNewTagIcon(), tagImg),
                        newId, newId);
                break;
            }

            case 8: {
                //国外和国内热门标签和图标
                int resId = ShopManager.INSTANCE.isInternationalApp()
                        ? R.drawable.eshop_ic_tag_hot_oversea
                        : R.drawable.eshop_ic_tag_hot;
                ImageLoader.loadWithError(tagImage, pickImage(commonConfig.getHotTagIcon(), tagImg),
                        resId, resId);
                break;
            }

            case 9: {
                //折扣
                int resId = R.drawable.eshop_ic_tag_discount;
                // The local discount tag is set first, and then the goods or configured icon
                // replaces it if it loads.
                tagImage.setImageResource(resId);
                ImageLoader.loadWithError(tagImage, pickImage(commonConfig.getDiscountTagIcon(), tagImg),
                        resId, resId);
                discountText.setVisibility(VISIBLE);
                // The discount label is computed from the product detail's original and current
                // prices.
                String countStr = ProductDetailBean.Companion.calculateDiscount(productDetail.getOriginalPrice(), productDetail.getPrice());
                discountText.setText(countStr);
                break;
            }

            default:
                tagImage.setVisibility(INVISIBLE);
                break;
        }
    }

    /**
     * 试玩按钮样式
     */
    private Drawable applyTryPlayBtnStyle() {
        // Builds a pill-shaped button in the bought colour, falling back to the given hex when the
        // config has none. The drawable is returned so refreshTag can grey it, and clearing its
        // filter here starts it without any grey state.
        Drawable drawable = ShapeBuilder.create()
                .solidColor(ColorUtils.getColor(styleConfig.getBoughtBtnColor(), "#57D571"))
                .cornerRadius(99).build();
        priceText.setVisibility(VISIBLE);
        priceText.setText(R.string.eshop_reward_txt);
        priceLayout.setBackground(drawable);
        drawable.setColorFilter(null);
        return drawable;
    }

    public final String pickImage(String configIcon,String tagImg){
        // Returns tagImg when it has text and configIcon otherwise; for example, an empty tagImg
        // with a configured icon gives the configured icon.
        if (TextUtils.isEmpty(tagImg)){
            return configIcon;
        }
        return tagImg;
    }

    /**
     * 购买完成样式
     */
    private void applyVipStyle() {
        // Same pill shape and bought colour as the try button, but the price text is left as it
        // is.
        Drawable drawable = ShapeBuilder.create()
                .solidColor(ColorUtils.getColor(styleConfig.getBoughtBtnColor(), "#57D571"))
                .cornerRadius(99).build();
        priceLayout.setBackground(drawable);
    }

    /**
     * 普通购买
     */
    public final void applyStyleColors() {
        // This is the baseline redraw that refreshTag then overrides per status. When styleConfig
        // is null, only the visibility resets below apply, so colours from an earlier bind remain.
        if (styleConfig != null) {
            Drawable drawable = ShapeBuilder.create()
                    .solidColor(ColorUtils.getColor(styleConfig.getBuyBtnColor(), "#75D0F9"))
                    .cornerRadius(99).build();
            //设置普通样式按钮颜色
            priceText.setTextColor(Color.parseColor(ColorUtils.getColor(styleConfig.getPriceTxtColor(), "#FFFFFF")));
            priceText.setVisibility(VISIBLE);
            priceDesText.setTextColor(Color.parseColor(ColorUtils.getColor(styleConfig.getPriceTxtColor(), "#FFFFFF")));
            priceDesText.setVisibility(GONE);
            originPriceText.setTextColor(Color.parseColor(ColorUtils.getColor(styleConfig.getLinePriceTxtColor(), "#7A8280")));
            originPriceText.setStrikeThroughColor(Color.parseColor(ColorUtils.getColor(styleConfig.getLinePriceTxtColor(), "#7A8280")));
            discountText.setTextColor(Color.parseColor(ColorUtils.getColor(styleConfig.getPriceTxtColor(), "#FFFFFF")));
            priceLayout.setBackground(drawable);
        }
        // Undoes what an earlier status left behind: the bought button image and the discount text
        // are hidden, and the tag is shown again.
        tagImage.setVisibility(VISIBLE);
        btnImage.setVisibility(GONE);
        discountText.setVisibility(GONE);
    }
    /**
     * 注册刷新
     */
    public final void registerRefresh() {
        if (refreshSubscription != null) {
            return;
        }
        // Events are observed on the main thread because onNext touches views. An action matches
        // when its goods id equals the refresh-all marker or this view's goods id.
        refreshSubscription = RxBus.get().autoUnRegister("HOME_REFRESH_ACTION", Action.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Action>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                    }
                    @Override
                    public void onNext(Action action) {
                        if (TextUtils.equals(action.getGoodsId(), "TAG_REFRESH_ALL_ITEM") ||
                                TextUtils.equals(action.getGoodsId(), goodsData.getGoodsId())) {
                            EshopLogUtil.test("RX-刷新数据的事件", JsonUtil.toJson(action));
                            // resetRecord runs for each matching event before the pay data is
                            // fetched again; syncData then reloads prices and status and redraws.
                            resetRecord();
                            if (goodsData == null) {
                                return;
                            }
                            payData = PayDataFactory.getInstance().create().getPayData(goodsData.getGoodsId());
                            syncData();
                        }
                    }
                });
    }

    public final void unregisterRefresh() {
        if (this.refreshSubscription != null) {
            // Setting the field to null lets registerRefresh subscribe again on the next attach.
            this.refreshSubscription.unsubscribe();
            this.refreshSubscription = null;
        }
    }

    @Override
    public void setPriceInfo(@NonNull String price, @NonNull String originPrice, @NonNull String name, boolean showOrigin, @NonNull String currency) {
        super.setPriceInfo(price, originPrice, name, showOrigin, currency);
        // Both prices are built as currency, a space, then the amount; for example, currency "USD"
        // and price "0.99" give "USD 0.99".
        String priceText = String.format("%s %s", currency, price);
        String oPriceText = String.format("%s %s", currency, originPrice);
        this.priceText.setText(priceText);
        this.originPriceText.setText(oPriceText);
        this.goodsNameText.setText(name);
        this.originPriceText.setVisibility(showOrigin ? VISIBLE : GONE);
        // Needs a product detail, because the new name is written into it as well as into the text
        // view.
        productDetail.setGoodsName(name);
        //更新缓存的数据
        goodsData.setPrice(price);
        goodsData.setOriginPrice(originPrice);
        goodsData.setLocalPriceTag(currency);
        // Redraws from the updated goods data with resetForce false, so it runs unless a redraw is
        // already in progress.
        refreshData(false);

    }

    @Override
    public void onShowReported() {
        try {
            // Reporting applies only to origin goods type 1. The loop body ends with break, so at
            // most the first purchased product is reported.
            if (payData != null && payData.getOriginGoodsType() == 1) {
                List<ProductDetailBean> purchasedDataList = payData.getPurchasedDataList();
                if (purchasedDataList == null) return;
                for (ProductDetailBean productDetail : purchasedDataList) {
                    // A capacity of 4 fits the four keys put below.
                    HashMap<String, String> purchaseData = new HashMap<>(4);
                    //作用产品ID  字符串
                    purchaseData.put("productId", payData.getRxGoodsId());
                    //作用产品名称  字符串
                    purchaseData.put("productName", payData.getGoodsName());
                    //被购买产品ID  字符串
                    purchaseData.put("purchaseProductId", String.valueOf(productDetail.getGoodsID()));
                    //被购买产品名称  字符串
                    purchaseData.put("purchaseProductName", productDetail.getGoodsName());
                    SharjahEventManager.get().recordPurchasedShow(purchaseData);
                    break;
                }
            }
        } catch (Exception e) {
            // Any failure while reporting is logged and swallowed, so it does not reach the
            // caller.
            EshopLogUtil.test("sendPurchased:报错" + e.getMessage());
        }
    }

    @Override
    @NonNull
    public String getSourceTag() {
        // Statuses -1, 0 and 5, and any status not listed, give an empty tag.
        String sourceTag = "";
        switch (status) {
            case -1:
            case 0:
                break;
            case 1:
                sourceTag = "限免";
                break;
            case 2:
                sourceTag = "VIP购买";
                break;
            case 3:
                sourceTag = "内购购买";
                break;
            case 5:
                break;
            case 6:
                sourceTag = "限时免费";
                break;
        }
        return sourceTag;
    }

    @Override
    @NonNull
    public String getPageName() {
        // Only statuses 1, 2, 3, 4 and 6 have a page name; any other status gives an empty string.
        String pageName = "";
        switch (status) {
            case 2:
            case 3:
                pageName = "立即前往";
                break;
            case 1:
                pageName = "限时免费";
                break;
            case 6:
                pageName = "免费解锁";
                break;
            case 4:
                pageName = "购买按钮";
                break;
        }
        return pageName;
    }

    /**
     * 加载图片
     */
    public final void loadImages() {
        String picUrl;
        // The background URL depends on the layout size, with bgRes as the placeholder. Each load
        // result is reported to EshopAioManager as the URL plus a success or failure suffix.
        if (bigStyle) {
            picUrl = styleConfig.getBigBgImg();
        } else {
            picUrl = styleConfig.getSmallBgImg();
        }
        final String bgUrl=picUrl;
        ImageLoader.loadWithListener(bgImage, picUrl, bgRes, new ImageLoaderListener() {
            @Override
            public void onSuccess() {
                EshopAioManager.recordImageLoad(true,bgUrl+"_背景图_加载成功");
            }

            @Override
            public void onError() {
               EshopAioManager.recordImageLoad(false,bgUrl+"_背景图_加载失败");
            }
        });
        //商品图
        String goodsPicUrl=goodsData.getPicUrl();
        String goodsImg = goodsData.getGoodsImg();
        // A non-empty goodsImg takes the place of picUrl.
        if (!TextUtils.isEmpty(goodsImg)) {
            goodsPicUrl=goodsImg;
        }
        final String productUrl=goodsPicUrl;
        ImageLoader.loadWithOptions(productImage, productUrl, null, new ImageLoaderListener() {
            @Override
            public void onSuccess() {
                // The error layout, which shows the default image, is hidden on success and shown
                // on failure of the product image load.
                errorLayout.setVisibility(INVISIBLE);
                EshopAioManager.recordImageLoad(true,productUrl+"_商品图_加载成功");
            }

            @Override
            public void onError() {
                errorLayout.setVisibility(VISIBLE);
                EshopAioManager.recordImageLoad(false,productUrl+"_商品图_加载失败");
            }
        });
    }

    /**
     * 根据行数调整商品名称字号
     */
    public final void adjustNameTextSize() {
        // The size is reset to 42 units first, so a shrink from an earlier name does not carry
        // over. The line count is read inside post, after the text has been laid out.
        goodsNameText.setUnitTextSize(42);
        goodsNameText.post(new Runnable() {
            @Override
            public void run() {
                final int lines = TextViewUtil.getLineCount(goodsNameText);
                final float actualTextSize = goodsNameText.getTextSize();
                float textSize = com.taldavex.magina.autolayout.AutoLayout.getUnitScale() * 42;
                // getTextSize is already in pixels, so this compares the current text size with
                // 42 units scaled to pixels.
                if (actualTextSize >= textSize) {
                    // It only shrinks when the current size is at least 42 scaled units. Two or
                    // more lines switch to 32 units, and one line stays at 42.
                    goodsNameText.setUnitTextSize(lines > 1 ? 32 : 42);
                }
            }
        });
    }
    /**
     * 更新商品名称
     */
    public final void updateGoodsName() {
        // The name comes from the product detail, not from goodsData; without a product detail the
        // name text and its size are left unchanged.
        if (productDetail != null) {
            //设置商品名称、颜色、适合文字变化
            goodsNameText.setText(productDetail.getGoodsName());
            if ( styleConfig != null) {
                goodsNameText.setTextColor(ColorUtils.getGoodsNameColor(styleConfig.getGoodsNameColor()));
            }
            goodsNameText.setSelected(true);
            adjustNameTextSize();
        }
    }
    /**
     * 更新价格显示
     */
    public final void updatePrices() {
        if (goodsData != null) {
            // Buy type 1 shows prices with the price tag. Any other buy type shows the coin amount
            // with the coin icon visible and 34 scaled units of left padding, which buy type 1
            // resets to 0.
            if (payData.getBuyType() == 1) {
                //文字就是两排文字
                if (goodsData.isShowOriginPrice()) {
                    originPriceText.setVisibility(VISIBLE);
                    // For example, a price tag "$" and an original price "1.99" give "$ 1.99".
                    String originPriceValue = goodsData.getPriceTag() + " " + goodsData.getOriginPrice();
                    originPriceText.setText(originPriceValue);
                } else {
                    EshopLogUtil.test("商品名：" + goodsData.getGoodsName());
                    originPriceText.setVisibility(GONE);
                }
                String priceValue = goodsData.getPriceTag() + " " + goodsData.getPrice();
                priceText.setText(priceValue);
                priceText.setPadding(0, 0, 0, 0);
                coinImage.setVisibility(GONE);
            } else {
                //一排文字和图标
                btnImage.setVisibility(GONE);
                coinImage.setVisibility(VISIBLE);
                originPriceText.setVisibility(GONE);
                priceText.setText(String.valueOf(payData.getCoin()));
                priceText.setPadding((int) (com.taldavex.magina.autolayout.AutoLayout.getUnitScale() * 34), 0, 0, 0);
            }
        }
    }
    /**
     * 更新倒计时
     */
    public final void updateCountdown() {
        // It always hides and cancels first, so each refresh starts from a clean state and old
        // tickers never stack up.
        countDownText.setVisibility(INVISIBLE);
        cancelCountdown();
        if (productDetail == null) {
            return;
        }
        //先获取倒计时的天数
        if (countdownDays <=0) {
            EshopLogUtil.test("倒计时时间为0");
            countDownText.setVisibility(INVISIBLE);
            return;
        }
        //结束时间距现在的时间
        final long distance = productDetail.getEndDate() - shopCallback.getCurrentTime();
        // For example, 3 days gives a limit of 259,200,000 ms: a distance of 100,000,000 ms starts
        // the ticker, while 300,000,000 ms or anything at or below 0 sets the overtime text. In
        // that branch the text view stays invisible. The limit becomes long only at the last
        // factor, so countdownDays * 86400 is computed as an int.
        if (distance > countdownDays * 24 * 3600 * 1000L || distance <= 0) {
            countDownText.setText(R.string.eshop_txt_product_overtime);
        } else {
            String str = AppContextHolder.getContext().getString(R.string.eshop_txt_remain_time, TimeUtil.INSTANCE.getRemainTime(distance));
            countDownText.setText(str);
            EshopLogUtil.test("可以开始倒计时");
            countDownText.setVisibility(VISIBLE);
            // The first tick comes after 1 second and then one every 10 seconds. Tick n subtracts
            // n*10,000 ms from the captured distance, so tick 0 repeats the starting value. For
            // example, 25,000 ms shows 25,000, then 15,000, then 5,000, then the overtime text.
            // The interval never completes; only dispose stops it.
            Observable.interval(1, 10, TimeUnit.SECONDS)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The disposable arrives here, and cancelCountdown can stop the ticker
                            // only after this has run.
                            countdownDisposable = d;
                        }

                        @Override
                        public void onNext(Long along) {
                            long distance1 = distance - along * 10000;
                            if (distance1 > 0) {
                                String str = AppContextHolder.getContext().getString(R.string.eshop_txt_remain_time, TimeUtil.INSTANCE.getRemainTime(distance1));
                                countDownText.setText(str);
                            } else {
                                countDownText.setText(R.string.eshop_txt_product_overtime);
                                EshopLogUtil.test("过期了");
                            }
                        }
                        @Override
                        public void onError(Throwable e) {
                        }
                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }
    /**
     * 取消倒计时
     */
    public final void cancelCountdown() {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        // Set to null even when the ticker was already disposed, so the next check sees no ticker.
        countdownDisposable = null;
    }
    /**
     * 重置记录
     */
    public static void resetView(CommonGoodsItemView itemView) {
        // Makes the same resetRecord call that a matching refresh event makes.
        itemView.resetRecord();
    }
    /**
     * 设置付费数据
     */
    public static EshopPayDataBean setPayData(CommonGoodsItemView itemView, EshopPayDataBean data) {
        // Sets payData without redrawing; call refreshView afterwards to sync and redraw with it.
        itemView.payData = data;
        return itemView.payData;
    }
    /**
     * 同步数据
     */
    public static void refreshView(CommonGoodsItemView itemView) {
        // Runs syncData without fetching pay data again, so a value set through setPayData is
        // kept.
        itemView.syncData();
    }
    /**
     * 拿errorLayout
     */
    public static View getErrorLayout(CommonGoodsItemView itemView) {
        return itemView.errorLayout;
    }
    /**
     * 拿名称控件
     */
    public static AutoTextView getGoodsNameText(CommonGoodsItemView itemView) {
        return itemView.goodsNameText;
    }
    /**
     * 获取商品数据
     */
    public static GoodsData getGoodsData(CommonGoodsItemView itemView) {
        return itemView.goodsData;
    }
    /**
     * 获取倒计时控件
     */
    public static AutoTextView getCountDownText(CommonGoodsItemView itemView) {
        return itemView.countDownText;
    }
    /**
     * 设置disposable
     */
    public static Disposable setCountdownDisposable(CommonGoodsItemView itemView ,Disposable subscription) {
       // Returns the value just assigned. A disposable stored here is the one that cancelCountdown
       // disposes on detach or on the next countdown update.
       return itemView.countdownDisposable = subscription;
    }
}
