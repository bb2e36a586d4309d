/*
 * Renders one shop goods card in a big or small layout and keeps its name, price, tag, button and
 * countdown in step with the goods' pay data. setData pulls pay data, product detail, style config
 * and common config from shared singletons. refreshPayData then either asks for store price info
 * through loadPayInfo or redraws through refreshData, which runs bindGoodsName, applyPriceStyle,
 * updatePrice, startCountDown and refreshTagAndButton in that order. Attaching subscribes to the
 * "HOME_REFRESH_ACTION" bus topic and rebuilds the pay data; detaching ends that subscription and
 * the countdown timer. Clicks go to the ShopActionListener with the current buyState, which also
 * picks the analytics page and source names.
 */
package com.tech.bbs.eshop.page.shop.adapter.common;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taldavex.magina.autolayout.AutoLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;
import com.tech.bbs.autolayout.extensions.shape.ShapeBuilder;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.proxy.JsonUtil;
import com.tech.bbs.core.image.listener.ImageLoaderListener;
import com.tech.bbs.eshop.R;
import com.tech.bbs.eshop.ShopCallback;
import com.tech.bbs.eshop.ShopManager;
import com.tech.bbs.eshop.analyse.EshopAioManager;
import com.tech.bbs.eshop.analyse.SharjahEventManager;
import com.tech.bbs.eshop.bean.EshopPayDataBean;
import com.tech.bbs.eshop.bean.ProductDetailBean;
import com.tech.bbs.eshop.bean.config.CommonConfigBean;
import com.tech.bbs.eshop.bean.config.GoodsStyleConfigBean;
import com.tech.bbs.eshop.bean.home.GoodsData;
import com.tech.bbs.eshop.data.factory.PayDataFactory;
import com.tech.bbs.eshop.freetry.FreeTryManager;
import com.tech.bbs.eshop.freetry.interfaces.FreeTryStrategy;
import com.tech.bbs.eshop.manager.ShopConfigLoader;
import com.tech.bbs.eshop.manager.ShopGoodsManager;
import com.tech.bbs.eshop.manager.ShopImageHelper;
import com.tech.bbs.eshop.page.shop.adapter.ShopActionListener;
import com.tech.bbs.eshop.page.shop.bean.Action;
import com.tech.bbs.eshop.page.shop.view.BaseGoodsItemView;
import com.tech.bbs.eshop.utils.ColorUtils;
import com.tech.bbs.eshop.utils.CommonUtil;
import com.tech.bbs.eshop.utils.EshopLogUtil;
import com.tech.bbs.eshop.utils.TextViewUtil;
import com.tech.bbs.eshop.utils.TimeUtil;
import com.tech.bbs.eshop.utils.UIUtils;
import com.tech.bbs.utils.RxBus;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommonGoodsItemView extends BaseGoodsItemView {
    public static final String TAG = "CommonGoodsItemView";

    public GoodsData goodsData;
    /**
     * Rebuilt from PayDataFactory in setData, on attach and on each matching bus event; while it
     * is null, refreshPayData only logs and leaves the card as it is.
     */
    public EshopPayDataBean payData;
    public ProductDetailBean productDetail;
    public CommonConfigBean commonConfig;
    //当前显示类型：-1:未开始 1:限免 2：VIP购买  3：内购购买 6：道具试玩 7:新品 8:热卖 9:优惠
    public int buyState = -1;

    public ImageView bgImage;
    public ImageView productImage;
    public ImageView tagImage;
    public AutoTextView discountText;
    public AutoTextView goodsNameText;
    public RelativeLayout priceLayout;
    public AutoTextView originPriceText;
    public AutoTextView priceText;
    public AutoTextView priceDesText;
    public View rootView;
    public ImageView buyButtonImage;
    public ImageView coinImage;
    public AutoTextView countDownText;
    public ImageView errorImage;
    public View errorLayout;


    public int bgResource;
    public int defaultTagResource;
    /**
     * applyPriceStyle and bindGoodsName skip their styling when this is null.
     */
    public GoodsStyleConfigBean.ConfigBean styleConfig;

    /**
     * Chooses the layout, the background resource and the background image URL, and in the
     * limit-free state it keeps the origin price hidden.
     */
    public boolean bigStyle = false;
    /**
     * Non-null while subscribed, so registerRefreshEvent returns early and repeated attaches do
     * not add a second subscription.
     */
    public Subscription refreshSubscription;
    /**
     * Read from commonConfig in setData; zero or below turns the countdown off.
     */
    public int countDownDaysLimit;
    /**
     * Assigned in the timer's onSubscribe and cleared by disposeCountDown, so each view runs at
     * most one countdown timer.
     */
    public Disposable countDownDisposable;
    /**
     * Re-entry guard for refreshData, set for the duration of the redraw steps.
     */
    public boolean refreshing = false;

    /**
     * A bus Action carrying this goods id refreshes every card, not just one.
     */
    private static final String REFRESH_ALL_ITEM = "TAG_REFRESH_ALL_ITEM";
    /**
     * One-shot flag, so refreshModules runs at most once per view instance.
     */
    public boolean moduleListPending = true;

    /**
     * Only the three-argument constructor sets this; refreshData does nothing while it is null.
     */
    public ShopActionListener adapterHelper;
    public ShopCallback shopCallback;

    /**
     * bigStyle has to be set before initViews, which reads it to pick the layout, and
     * bindClickListeners needs the views that initViews looks up.
     */
    public CommonGoodsItemView(@NonNull Context context, boolean bigStyle, ShopActionListener listener) {
        super(context);
        this.bigStyle = bigStyle;
        adapterHelper = listener;
        shopCallback = ShopManager.INSTANCE.getCallback();
        initViews();
        bindClickListeners();
    }

    /**
     * These constructors neither inflate a layout nor set the listener or callback, so every view
     * field stays null.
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
     * Inflates the size-specific layout into this view as its parent, then caches the child views
     * that later steps set up.
     */
    public final void initViews() {
        // 确保使用正确的布局文件
        int layoutResId = bigStyle ? R.layout.eshop_recycler_item_common_big : R.layout.eshop_recycler_item_common_small;
        View.inflate(getContext(), layoutResId, this);

        // 允许子视图绘制到边界之外
        this.setClipChildren(false);
        this.setClipChildren(false);

        bgImage = findViewById(R.id.ivBg);
        productImage = findViewById(R.id.ivProduct);

        tagImage = findViewById(R.id.ivTag);
        discountText = findViewById(R.id.eshop_goods_discount_txt);
        goodsNameText = findViewById(R.id.eshop_goods_name);
        priceLayout = findViewById(R.id.llPrice);
        originPriceText = findViewById(R.id.eshop_goods_origin_price);
        priceText = findViewById(R.id.eshop_goods_price);
        priceDesText = findViewById(R.id.tvPriceDes);
        rootView = findViewById(R.id.rootView);
        buyButtonImage = findViewById(R.id.ivBtn);
        coinImage = findViewById(R.id.ivCoin);
        errorImage = findViewById(R.id.eshop_goods_item_error_img);
        errorLayout = findViewById(R.id.eshop_goods_item_error_layout);

        bgResource = (bigStyle ? R.drawable.eshop_bg_item_big : R.drawable.eshop_ic_item_small);
        defaultTagResource = ShopManager.INSTANCE.getDefaultRes();
        // The error layout holds ShopManager's default image and becomes visible only when the
        // product image fails to load.
        errorImage.setImageResource(defaultTagResource);

        countDownText = findViewById(R.id.tvCountDown);
        // Stays hidden until startCountDown finds an end date within the days limit.
        countDownText.setVisibility(INVISIBLE);
    }

    /**
     * The button animation is attached to the root view before its click listener is set.
     */
    public final void bindClickListeners() {
        priceLayout.setOnClickListener(this::onPriceClick);

        UIUtils.INSTANCE.setButtonAni(this.rootView);
        rootView.setOnClickListener(this::onRootClick);
    }

    /**
     * Rebinds the card: countDownDaysLimit must be read before refreshPayData, because the redraw
     * reaches startCountDown, which uses it; images load after the state has been worked out.
     */
    @Override
    public void setData(@NonNull GoodsData data) {
        super.setData(data);
        EshopLogUtil.test("-----------------设置或者刷新数据状态------------");
        goodsData = data;
        payData = PayDataFactory.get().create().createPayDataById(data.getGoodsId());
        productDetail = ShopGoodsManager.INSTANCE.findProductWithFallback(data.getModuleId(), data.getGoodsId());
        styleConfig = ShopConfigLoader.getInstance().getGoodsStyle(data.getStyleModule());
        commonConfig = ShopConfigLoader.getInstance().getCommonConfig();
        countDownDaysLimit = commonConfig.getCountdownDaysLimit();

        refreshPayData();
        loadImages();
    }

    /**
     * The background URL comes from the style config for the current size, with bgResource as the
     * local fallback.
     */
    public final void loadImages() {
        String bgImg = bigStyle ? styleConfig.getBigBgImg() : styleConfig.getSmallBgImg();
        ShopImageHelper.loadImageWithResAndListener(bgImage, bgImg, bgResource, new ImageLoaderListener() {
            @Override
            public void onError() {
                EshopAioManager.recordImageLoad(false, bgImg + "_背景图_加载失败");
            }

            @Override
            public void onSuccess() {
                EshopAioManager.recordImageLoad(true, bgImg + "_背景图_加载成功");
            }
        });
        // 商品图优先使用goodsImg
        String picUrl = goodsData.getPicUrl();
        // A non-empty goodsImg replaces picUrl; an empty one leaves picUrl in use.
        String goodsImg = goodsData.getGoodsImg();
        if (!TextUtils.isEmpty(goodsImg)) {
            picUrl = goodsImg;
        }
        // picUrl may be reassigned above, so it is not effectively final; this copy is what lets
        // the anonymous listener capture it.
        String productUrl = picUrl;
        ShopImageHelper.loadImageWithListener(productImage, picUrl, new ImageLoaderListener() {
            @Override
            public void onError() {
                errorLayout.setVisibility(VISIBLE);
                EshopAioManager.recordImageLoad(false, productUrl + "_商品图_加载失败");
            }

            @Override
            public void onSuccess() {
                errorLayout.setVisibility(INVISIBLE);
                EshopAioManager.recordImageLoad(true, productUrl + "_商品图_加载成功");
            }
        });
    }

    /**
     * 刷新支付数据
     */
    public final void refreshPayData() {
        // Copies the prices from payData into goodsData and recomputes buyState. For store-billed
        // goods (buyType 1) with a callback that wants reloading and a known productDetail, it
        // requests store info and returns; bindPriceInfo later ends in refreshData(false). Every
        // other case redraws at once.
        if (payData != null) {
            goodsData.setOriginPrice(payData.getOriginPrice());
            goodsData.setPrice(payData.getPrice());
            updateBuyState();
            if (shopCallback != null && shopCallback.reloadPayInfo() && productDetail != null && payData.getBuyType() == 1) {
                loadPayInfo();
                return;
            }
            refreshData(false);
            return;
        }
        EshopLogUtil.e("数据异常！！！！！！！");
    }

    public final void updateBuyState() {
        // buyState comes from the listener, using the goods version, mark tag, limit-free flag and
        // pay data; the codes follow the comment on the field.
        buyState = adapterHelper.createOrder(goodsData.getVersion(), goodsData.getMarkTag(), payData.isLimitFree(), payData);
    }

    /**
     * Rebuilds payData only and does no redraw; goodsData must already be set, so setData has to
     * run before the view is attached.
     */
    public final void loadPayData() {
        payData = PayDataFactory.get().create().createPayDataById(goodsData.getGoodsId());
    }

    /**
     * 设置价格区域的颜色和背景
     */
    public final void applyPriceStyle() {
        // Puts the price area back into its base look, which updatePrice and refreshTagAndButton
        // then change for each state: a rounded pill (radius 99) in the buy colour, the price
        // shown, the description hidden, a struck-through origin price, the tag shown, and the buy
        // button and discount label hidden. Each colour is passed with a hex default.
        if (styleConfig != null) {
            GradientDrawable drawable = ShapeBuilder.create().solidColor(ColorUtils.getColor(styleConfig.getBuyBtnColor(), "#75D0F9")).cornerRadius(99).build();
            priceText.setTextColor(Color.parseColor(ColorUtils.getColor(styleConfig.getPriceTxtColor(), "#FFFFFF")));
            priceText.setVisibility(VISIBLE);
            priceDesText.setTextColor(Color.parseColor(ColorUtils.getColor(styleConfig.getPriceTxtColor(), "#FFFFFF")));
            priceDesText.setVisibility(GONE);
            originPriceText.setTextColor(Color.parseColor(ColorUtils.getColor(styleConfig.getLinePriceTxtColor(), "#7A8280")));
            originPriceText.getPaint().setStrikeThruText(true);
            discountText.setTextColor(Color.parseColor(ColorUtils.getColor(styleConfig.getPriceTxtColor(), "#FFFFFF")));
            priceLayout.setBackground(drawable);
        }
        tagImage.setVisibility(VISIBLE);
        buyButtonImage.setVisibility(GONE);
        discountText.setVisibility(GONE);
    }


    /**
     * Takes prices resolved from the store: the text is the tag and the amount joined by a space,
     * for example tag "US$" and price "4.99" give "US$ 4.99". The currency argument is used as the
     * goods name. The values are written back to goodsData and productDetail before a forced
     * redraw.
     */
    @Override
    public void bindPriceInfo(@NonNull String price, @NonNull String originPrice, @NonNull String currency, boolean showOriginPrice, @NonNull String priceTag) {
        super.bindPriceInfo(price, originPrice, currency, showOriginPrice,priceTag);
        //设置文字：商品价格
        priceText.setText(String.format("%s %s", priceTag, price));

        originPriceText.setText(String.format("%s %s", priceTag,originPrice));

        //设置商品名称
        goodsNameText.setText(currency);
        //是否显示原价
        originPriceText.setVisibility(showOriginPrice ? View.VISIBLE : View.GONE);
        // productDetail is dereferenced here without a null check.
        productDetail.setGoodsName(currency);

        goodsData.setPrice(price);
        goodsData.setOriginPrice(originPrice);
        goodsData.setLocalPriceTag(priceTag);
        refreshData(false);
    }


    /**
     * Subscribes first, then rebuilds the pay data, so a state change made while the card was off
     * screen shows when it comes back.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerRefreshEvent();
        loadPayData();
        refreshPayData();
    }

    /**
     * Stops bus events and countdown ticks from reaching a view that is off screen.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterRefreshEvent();
        disposeCountDown();
    }

    /**
     * 根据显示类型刷新标签和按钮
     */
    public final void refreshTagAndButton(int showTagState) {
        // Applies the state-specific look on top of applyPriceStyle. Any state without a case,
        // such as -1, 0, 4 or 5, hides the tag. Where both exist, a non-empty goods tagImg wins
        // over the config icon, and the local drawable is passed for both resource arguments.
        EshopLogUtil.test("刷新标签和按钮");
        tagImage.setVisibility(VISIBLE);
        String shopLabel = goodsData.getTagImg();
        boolean showOrigin = goodsData.isShowOriginPrice();

        switch (showTagState) {
            default:
                tagImage.setVisibility(INVISIBLE);
                break;
            case 6:
                FreeTryStrategy freeTryStrategy = FreeTryManager.getInstance().createStrategy(payData.getRxGoodsId());
                int freeTryType = freeTryStrategy.getType();
                if(freeTryType == -1){
                    tagImage.setVisibility(INVISIBLE);
                    EshopLogUtil.test("试玩处理成普通按钮：商品信息是：" + payData.getGoodsName());
                }else {
                    Drawable drawable = ShapeBuilder.create().solidColor(ColorUtils.getColor(styleConfig.getBoughtBtnColor(), "#57D571")).cornerRadius(99).build();
                    priceText.setVisibility(VISIBLE);
                    priceText.setText(R.string.eshop_reward_txt);
                    priceLayout.setBackground(drawable);
                    // Clears a grayscale filter that an earlier pass may have left on the
                    // drawable.
                    drawable.setColorFilter(null);
                    int defaultRes = ShopManager.INSTANCE.isInternationalApp()? R.drawable.eshop_ic_tag_free_try_oversea:R.drawable.eshop_ic_tag_free_try;
                    String configIcon = choosePreferred(commonConfig.getTrialTagIcon(), shopLabel);
                    ShopImageHelper.loadImageWithResIds(tagImage,configIcon,defaultRes,defaultRes);
                    // Only a free-try type of 3 that cannot be unlocked is greyed out: saturation
                    // 0 turns the green pill grey and the text becomes #818181.
                    if(!freeTryStrategy.canUnlock() && freeTryType == 3){
                        EshopLogUtil.test("道具试玩并且道具不足");
                        ColorMatrix colorMatrix = new ColorMatrix();
                        colorMatrix.setSaturation(0);
                        drawable.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
                        priceText.setTextColor(Color.parseColor("#818181"));
                    }

                }

                coinImage.setVisibility(GONE);
                break;
            case 1:
                GradientDrawable drawable = ShapeBuilder.create().solidColor(ColorUtils.getColor(styleConfig.getBoughtBtnColor(), "#57D571")).cornerRadius(99).build();
                priceLayout.setBackground(drawable);
                int defaultRes = ShopManager.INSTANCE.isInternationalApp()? R.drawable.eshop_ic_tag_free_oversea:R.drawable.eshop_ic_tag_free;

                String configIcon = choosePreferred(commonConfig.getFreeTagIcon(), shopLabel);
                ShopImageHelper.loadImageWithResIds(tagImage,configIcon,defaultRes,defaultRes);

                priceDesText.setVisibility(VISIBLE);
                priceDesText.setText(R.string.eshop_limit_free);
                priceText.setVisibility(GONE);
                // In the limit-free state the origin price shows only on small cards whose goods
                // ask for it; big cards always hide it.
                if (showOrigin && !bigStyle) {
                    originPriceText.setVisibility(VISIBLE);
                }else {
                    originPriceText.setVisibility(GONE);
                }
                coinImage.setVisibility(GONE);
                break;
            case 8:
                int hot_res = ShopManager.INSTANCE.isInternationalApp()? R.drawable.eshop_ic_tag_hot_oversea:R.drawable.eshop_ic_tag_hot;
                ShopImageHelper.loadImageWithResIds(tagImage,choosePreferred(commonConfig.getHotTagIcon(), shopLabel),hot_res,hot_res);
                break;
            case 7:
                int new_res = ShopManager.INSTANCE.isInternationalApp()? R.drawable.eshop_ic_tag_new_oversea:R.drawable.eshop_ic_tag_new;
                ShopImageHelper.loadImageWithResIds(tagImage,choosePreferred(commonConfig.getNewTagIcon(), shopLabel),new_res,new_res);
                break;
            case 9:
                tagImage.setImageResource(R.drawable.eshop_ic_tag_discount);
                ShopImageHelper.loadImageWithResIds(tagImage,choosePreferred(commonConfig.getDiscountTagIcon(), shopLabel),R.drawable.eshop_ic_tag_discount,R.drawable.eshop_ic_tag_discount);
                discountText.setVisibility(VISIBLE);
                // The discount label is worked out from productDetail's original and current
                // price.
                discountText.setText(ProductDetailBean.Companion.calculateDiscount(productDetail.getOriginalPrice(),productDetail.getPrice()));

                break;
            case 2:
            case 3:
                GradientDrawable boughtDrawable = ShapeBuilder.create().solidColor(ColorUtils.getColor(styleConfig.getBoughtBtnColor(), "#57D571")).cornerRadius(99).build();
                priceLayout.setBackground(boughtDrawable);
                priceText.setText(R.string.eshop_enter);
                originPriceText.setVisibility(GONE);
                coinImage.setVisibility(GONE);

                // Purchased states (2 and 3) show the "enter" text, the purchased tag and the paid
                // button, with local drawables as fallbacks.
                ShopImageHelper.loadImageWithRes(tagImage,commonConfig.getBoughtTagIcon(),R.drawable.eshop_ic_purchased);

                buyButtonImage.setVisibility(VISIBLE);

                buyButtonImage.setImageResource(R.drawable.ehop_ic_btn_paid);
                ShopImageHelper.loadImageWithRes(buyButtonImage,styleConfig.getBoughtBtnIcon(),R.drawable.ehop_ic_btn_paid);

                break;
        }
    }


    /**
     * Uses a 1000 ms double-click window and passes rootView, not the clicked view, along with
     * buyState, the pay data and the analytics names.
     */
    private void onPriceClick(View view) {
        // 确保使用点击消耗机制防止重复点击
        if (CommonUtil.isFastDoubleClick(1000L) || goodsData == null) return;
        if (payData != null) {
            adapterHelper.onPayClick(rootView,buyState, payData, payData.getModuleId(), goodsData,getPageName(),getSourceName());
        }
    }

    /**
     * Uses the default double-click window and forwards the clicked view; nothing happens until
     * both goodsData and payData exist.
     */
    private void onRootClick(View view) {
        if (CommonUtil.isFastDoubleClick() || goodsData == null) return;
        if (payData != null) {
            adapterHelper.onGoodsItemClick(buyState, payData.getModuleId(), goodsData, view);
        }
    }

    /**
     * 价格处理
     * buyType为1时显示价格和原价（如果有），否则显示金币数量
     */
    public final void updatePrice() {
        // For buyType 1 it shows the price tag plus amount, for example tag "¥" and price "6" give
        // "¥ 6". Any other type shows the coin count beside the coin icon.
        if (goodsData != null) {
            if (payData.getBuyType() == 1) {

                // 处理原价显示
                if (goodsData.isShowOriginPrice()) {
                    originPriceText.setVisibility(VISIBLE);

                    String origin = goodsData.getPriceTag() + " " + goodsData.getOriginPrice();
                    originPriceText.setText(origin);
                } else {
                    EshopLogUtil.test("商品名：" + goodsData.getGoodsName());
                    originPriceText.setVisibility(GONE);
                }

                String price = goodsData.getPriceTag() + " " + goodsData.getPrice();
                priceText.setText(price);
                // Clears the left padding that the coin branch adds, in case this view showed
                // coins before.
                priceText.setPadding(0, 0, 0, 0);

                coinImage.setVisibility(GONE);
            } else {
                //票币购买的处理方式
                buyButtonImage.setVisibility(GONE);
                coinImage.setVisibility(VISIBLE);
                originPriceText.setVisibility(GONE);
                priceText.setText(String.valueOf(payData.getCoin()));
                // Leaves room for the coin icon: 34 layout units scaled, so a scale of 1.5 gives
                // 51 px.
                int padding = (int) (34 * AutoLayout.getScale());
                priceText.setPadding(padding, 0, 0, 0);
            }
        }
    }

    /**
     * 绑定商品名
     */
    public final void bindGoodsName() {
        // Does nothing without productDetail. Setting the selected state is what a TextView needs
        // for a marquee ellipsize to scroll.
        if (productDetail != null) {
            goodsNameText.setText(productDetail.getGoodsName());
            //设置颜色
            if (styleConfig != null) {
                goodsNameText.setTextColor(ColorUtils.getGoodsNameColor(styleConfig.getGoodsNameColor()));
            }

            goodsNameText.setSelected(true);
            adjustNameTextSize();
        }
    }

    /**
     * Starts at 42 units, then after layout checks the real size: if it is still at least 42 times
     * the scale and the name wraps to more than one line, it drops to 32. With a scale of 2 the
     * check compares against 84 px.
     */
    public final void adjustNameTextSize() {
        float maxSize = 42;
        goodsNameText.setUnitTextSize(maxSize);
        // Posted, because the line count is only known once the view has been laid out.
        goodsNameText.post(() -> {
            int lineCount = TextViewUtil.getLineCount(goodsNameText);
            float currentTextSize = goodsNameText.getTextSize();
            float compareTextSize = AutoLayout.getScale() * maxSize;
            if (currentTextSize >= compareTextSize) {
                boolean linesOver = lineCount > 1;
                float size = linesOver ? 32 : maxSize;
                goodsNameText.setUnitTextSize(size);
            }
        });
    }


    /**
     * 刷新数据：不需要比较或购买状态变化时刷新界面
     */
    public final void refreshData(boolean needCompare) {
        // With needCompare false it always redraws; with true it redraws only when the listener
        // now returns a different state from buyState.
        if (adapterHelper != null) {
            int currentState = adapterHelper.createOrder(goodsData.getVersion(), goodsData.getMarkTag(), payData.isLimitFree(), payData);

            boolean stateChanged = currentState != buyState;
            boolean needUpdate = !needCompare || stateChanged;

            if (needUpdate && !refreshing) {
                try {
                    EshopLogUtil.d("刷新数据：商品名称是：" + payData.getGoodsName());
                    refreshing = true;
                    // buyState is updated before the steps, because refreshTagAndButton and the
                    // analytics names read it.
                    buyState = currentState;
                    //构建商品名
                    bindGoodsName();
                    //构建价格样式
                    applyPriceStyle();
                    //构建价格
                    updatePrice();
                    //构建countDown（倒计时）
                    startCountDown();
                    // Runs last, since it overrides visibilities and texts set by the steps before
                    // it.
                    refreshTagAndButton(buyState);
                } catch (Exception e) {
                    EshopLogUtil.test("refreshData" + e.getMessage());
                }
                // Reset outside the try, so a step that throws is logged without blocking later
                // refreshes; the steps after the failing one are skipped.
                refreshing = false;

                //如果是国际版
                if(ShopManager.INSTANCE.isInternationalApp()){
                    // On the international app only, purchased goods (state 3) whose original
                    // goods type is 1 refresh their module list, once.
                    if(buyState == 3 && payData.getOriginGoodsType() == 1 && moduleListPending){
                        moduleListPending = false;
                        refreshModules(payData.getModuleIdList());
                    }
                }

            }
        }
    }


    /**
     * 加载支付数据(不是所有商品都需要)
     */
    public final void loadPayInfo() {
        // Repeats the check in refreshPayData so it is also safe to call on its own; only
        // store-billed goods with a productDetail request store info for their SKU.
        if (shopCallback != null && shopCallback.reloadPayInfo() && productDetail != null && payData.getBuyType() == 1) {
            loadProductInfo(productDetail, payData.getSku());
            EshopLogUtil.d(TAG, "请求谷歌或者华为后台商品信息：" + JsonUtil.toJson(payData));
        }
    }




    /**
     * Hides the text and cancels any running timer first, so repeated redraws never stack timers.
     */
    public final void startCountDown() {
        countDownText.setVisibility(INVISIBLE);
        disposeCountDown();
        if (productDetail == null) {
            return;
        }
        int daysLimit = countDownDaysLimit;
        if (daysLimit <= 0) {
            EshopLogUtil.test("倒计时时间为0");
            countDownText.setVisibility(INVISIBLE);
            return;
        }
        //初始化倒计时
        long current = shopCallback.getCurrentTime();
        long remain = productDetail.getEndDate() - current;
        // With a limit of 3 days the window is 259,200,000 ms. A remainder of 2 days shows the
        // text and starts ticking, while 5 days or an end date already passed sets the expired
        // text but keeps the view hidden.
        if (remain <= daysLimit * 24 * 60 * 60 * 1000L && remain > 0) {
            CharSequence text = TimeUtil.INSTANCE.getRemainTime(remain);
            countDownText.setText(BBHelper.getApplicationContext().getString(R.string.eshop_txt_remain_time, text));
            EshopLogUtil.test("可以开始倒计时");
            countDownText.setVisibility(VISIBLE);
        } else {
            countDownText.setText(R.string.eshop_txt_product_overtime);
            return;
        }

        // The first tick comes after 1 s with value 0 and the next ones every 10 s; onNext runs on
        // the main thread, so it can set text.
        Observable.interval(1, 10, TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        countDownDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Elapsed time is the tick count times 10 s. For example, with 65,000 ms
                        // left, tick 6 shows 5,000 ms and tick 7 gives -5,000, which shows the
                        // expired text; the timer keeps ticking until it is disposed.
                        long allTime = aLong * 10 * 1000L;
                        long newRemain = remain - allTime;
                        if (newRemain > 0) {
                            CharSequence text = TimeUtil.INSTANCE.getRemainTime(newRemain);
                            countDownText.setText(BBHelper.getApplicationContext().getString(R.string.eshop_txt_remain_time, text));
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

    /**
     * Subscribes to "HOME_REFRESH_ACTION" Actions, observed on the main thread. An event for every
     * item or for this goods id rebuilds payData and runs refreshPayData.
     */
    public final void registerRefreshEvent() {
        if (refreshSubscription != null) {
            return;
        }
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
                        if (TextUtils.equals(action.getGoodsId(), REFRESH_ALL_ITEM) || TextUtils.equals(action.getGoodsId(), goodsData.getGoodsId())) {
                            EshopLogUtil.test("RX-刷新数据的事件",JsonUtil.toJson(action));
                            //进行支付数据的重构
                            if (goodsData != null) {
                                payData = PayDataFactory.get().create().createPayDataById(goodsData.getGoodsId());
                                refreshPayData();
                            }
                        }
                    }
                });
    }

    /**
     * Setting the field back to null lets the next attach subscribe again.
     */
    public final void unregisterRefreshEvent() {
        if (refreshSubscription != null) {
            refreshSubscription.unsubscribe();
            refreshSubscription = null;
        }
    }

    /**
     * The field is cleared even when the timer had already ended, so the next startCountDown
     * starts fresh.
     */
    public final void disposeCountDown() {
        if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
            countDownDisposable.dispose();
        }
        countDownDisposable = null;
    }

    /**
     * Maps buyState to the analytics page name that onPriceClick passes on; state 4 gets a label
     * here, while 0, 5, -1 and unknown states give an empty string.
     */
    @Override
    @NonNull
    public String getPageName() {
        String pageName;
        switch (buyState) {
            case 1:
                pageName = "限时免费";
                break;
            case 2:
            case 3:
                pageName = "立即前往";
                break;
            case 4:
                pageName = "购买按钮";
                break;
            case 6:
                pageName = "免费解锁";
                break;
            case 5:
            case 0:
            case -1:
            default:
                pageName = "";
        }
        return pageName;
    }


    /**
     * State 6 returns the same label text that getPageName gives state 1; states 0 and 5 and
     * unknown states return an empty string.
     */
    @Override
    @NonNull
    public String getSourceName() {
        String sourceName;
        switch (buyState) {
            case 1:
                sourceName = "限免";
                break;
            case 0:
            case 5:
                sourceName = "";
                break;
            case 2:
                sourceName = "VIP购买";
                break;
            case 3:
                sourceName = "内购购买";
                break;
            case 6:
                sourceName = "限时免费";
                break;
            default:
                sourceName = "";
        }
        return sourceName;
    }

    //曝光回调
    @Override
    public void afterExposureRecorded() {
        // Only pay data with an original goods type of 1 and a non-null purchased list is
        // reported, and any exception is only logged.
        try {
            if (payData == null || payData.getOriginGoodsType() != 1) {
                //没有数据或者商品类型不是1时不处理
                return;
            }
            List<ProductDetailBean> list = payData.getPurchasedDataList();
            if (list == null) {
                return;
            }
            // The loop breaks after its first pass, so only the first purchased entry is reported
            // and an empty list reports nothing.
            for (ProductDetailBean bean : list) {
                Map<String, String> map = new HashMap<>(4);
                map.put("productId", payData.getRxGoodsId());
                map.put("productName", payData.getGoodsName());
                map.put("purchaseProductId", String.valueOf(bean.getGoodsID()));
                map.put("purchaseProductName", bean.getGoodsName());
                SharjahEventManager.get().recordPurchasedShow(map);
                break;
            }
        } catch (Exception e) {
            EshopLogUtil.test("sendPurchased:" + "报错" + e.getMessage());
        }

    }

    // 优先级选择方法：tagImg优先 > config其次
    public final String choosePreferred(String configIcon, String tagImg) {
        // 检查tagImg是否有效
        if (!TextUtils.isEmpty(tagImg)) return tagImg;
        // When tagImg is null or empty, the config icon is returned, which may itself be empty.
        return configIcon;
    }

}
