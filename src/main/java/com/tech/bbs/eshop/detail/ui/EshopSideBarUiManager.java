/*
 * Fills the product detail side bar held by a DetailSidebarBinding with the product's name,
 * description, price, icon and action buttons, and sizes the description area to fit the screen.
 * The constructor reads the common and detail configs from ShopConfigLoader, adds button
 * animations and click forwarding, then colors the texts from the detail config. bindData is the
 * entry point: it stores the pay data, shows the coin balance, fills prices (locally or through
 * the store lookup in loadCommodityInfo), sets the type tag and icon, chooses buttons for the
 * given state, and then recomputes the layout. The layout steps run in posted runnables and read
 * the button visibility that refreshButtonState left behind. Click listeners are plain fields that
 * are checked for null at click time.
 */
package com.tech.bbs.eshop.detail.ui;

import android.annotation.SuppressLint;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.Consumer;
import androidx.core.view.ViewCompat;

import com.taldavex.magina.autolayout.AutoLayout;
import com.taldavex.magina.autolayout.util.LegacyAutoLayout;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.proxy.JsonUtil;
import com.tech.bbs.eshop.R;
import com.tech.bbs.eshop.ShopManager;
import com.tech.bbs.eshop.bean.EshopComInfoBean;
import com.tech.bbs.eshop.bean.EshopPayDataBean;
import com.tech.bbs.eshop.bean.GameFreeConfigBean;
import com.tech.bbs.eshop.bean.ProductDetailBean;
import com.tech.bbs.eshop.bean.config.CommonConfigBean;
import com.tech.bbs.eshop.databinding.DetailSidebarBinding;
import com.tech.bbs.eshop.freetry.FreeTryManager;
import com.tech.bbs.eshop.freetry.interfaces.FreeTryStrategy;
import com.tech.bbs.eshop.manager.ShopCoinBalance;
import com.tech.bbs.eshop.manager.ShopConfigLoader;
import com.tech.bbs.eshop.manager.ShopImageHelper;
import com.tech.bbs.eshop.utils.ColorUtils;
import com.tech.bbs.eshop.utils.EshopLogUtil;
import com.tech.bbs.eshop.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Holds no data of its own beyond the binding, scale, configs, last pay data and four click
 * listeners; every view change goes through the binding.
 */
public class EshopSideBarUiManager {
    public static final String TAG = "EshopSideBarUiManager";

    public final DetailSidebarBinding binding;
    /**
     * Captured once at construction; several methods read AutoLayout.getScale() again instead of
     * this field.
     */
    public final float scale;
    /**
     * The four listeners stay null until their setters are called; a click on a button whose
     * listener is null does nothing.
     */
    public View.OnClickListener freeClickListener;
    public View.OnClickListener buyClickListener;
    public View.OnClickListener enterClickListener;
    public View.OnClickListener discountClickListener;

    public CommonConfigBean commonConfig;
    /**
     * detailConfig being null turns applyTextColors into a no-op and makes refreshButtonState
     * return before touching any button.
     */
    public CommonConfigBean.DetailConfigBean detailConfig;

    /**
     * Set by bindData and read later inside the runnable posted by adjustContentHeight, so that
     * runnable needs bindData to have run first.
     */
    public EshopPayDataBean payData;

    public EshopSideBarUiManager(DetailSidebarBinding binding) {
        this.binding = binding;
        this.scale = AutoLayout.getScale();
        // Configs must load first because applyTextColors reads detailConfig.
        loadConfigs();
        initViews();
        bindClickListeners();
        applyTextColors();
    }


    /**
     * 省钱
     */
    private void onDiscountClick(View view) {
        // Forwards the click only when a listener has been set.
        if (discountClickListener != null) {
            discountClickListener.onClick(view);
        }
    }


    /**
     * 进入游戏
     */
    private void onEnterClick(View view) {
        // Same null-checked forwarding as the other click handlers.
        if (enterClickListener != null) {
            enterClickListener.onClick(view);
        }
    }

    /**
     * 按价格和原价的比例，从微分单位的价格换算出原价
     */
    @SuppressLint("DefaultLocale")
    public static String formatOriginPrice(long priceAmountMicros, String price, String originPrice) {
        try {
            // price/originPrice is the discount ratio, so dividing the current micros by it gives
            // the origin price in micros, and dividing by 1E06 gives whole units. Example: 4990000
            // micros, price "4.99", origin "9.99" gives about 9.99, which formats as "9.99".
            double value = priceAmountMicros / (Double.parseDouble(price) / Double.parseDouble(originPrice)) / 1E06;
            // A whole number prints without decimals. Example: 6000000 micros, price "6", origin
            // "12" gives 12.0, which becomes "12".
            if (Math.round(value) - value == 0.0) {
                return String.valueOf((long) value);
            }
            return String.format(Locale.CHINESE, "%.2f", value);
        } catch (Exception e) {
            return originPrice;
        }
    }

    public final void applyTextColors() {
        if (detailConfig != null) {
            //设置不同字体的颜色
            binding.tvGoodsName.setTextColor(ColorUtils.getDetailGoodsNameColor(detailConfig.getGoodsTitleColor()));
            binding.tvPrice.setTextColor(ColorUtils.getDetailPriceColor(detailConfig.getPriceTxtColor()));
            binding.tvOriginPrice.setTextColor(ColorUtils.getOriginPriceColor(detailConfig.getLinePriceTxtColor()));
            binding.tvOriginPrice.setTextColor(ColorUtils.getOriginPriceColor(detailConfig.getLinePriceTxtColor()));
            // Draws the origin price with a strike-through line on the TextView's own paint.
            binding.tvOriginPrice.getPaint().setStrikeThruText(true);
            binding.tvGoodsDes.setTextColor(ColorUtils.getDetailDesColor(detailConfig.getDescriptionTxtColor()));
            binding.tvPay.setTextColor(ColorUtils.getPayBtnColor(detailConfig.getBuyBtnColor()));
            binding.tvDiscount.setTextColor(ColorUtils.getPayBtnColor(detailConfig.getDiscountBtnColor()));
            binding.tvFree.setTextColor(ColorUtils.getDetailFreeColor(detailConfig.getLimitFreeBtnColor()));
            binding.tvGoodsTips.setTextColor(ColorUtils.getDetailGroupDes(detailConfig.getGroupBuyDescColor()));
        }
    }

    public final void initViews() {
        //设置按钮点击时的缩放动画
        UIUtils.INSTANCE.setButtonAni(binding.rlBtnGo);
        UIUtils.INSTANCE.setButtonAni(binding.rlBtnFree);
        UIUtils.INSTANCE.setButtonAni(binding.rlBtnBuy);
        UIUtils.INSTANCE.setButtonAni(binding.rlBtnDiscount);

        // Sizes the root from the screen width divided by the scale factor, with a height argument
        // of 0.
        LegacyAutoLayout.setRelativeSize(binding.getRoot(), AutoLayout.getScreenWidth() / AutoLayout.getScale(), 0);
        // Gives the icon the shared-element name "shareIcon" so a transition with a matching name
        // can animate it.
        ViewCompat.setTransitionName(binding.ivIcon, "shareIcon");
        binding.ivDefault.setImageResource(ShopManager.INSTANCE.getDefaultRes());
    }

    public final void updateDetailLayout() {
        // The VIP block counts as shown only when isShow is exactly 1.
        boolean showVipText = ShopConfigLoader.getInstance().getVipConfig().getIsShow() == 1;

        float tempMargin = 10;
        float tempHeight = 130;

        if (showVipText) {
            // 顶部间距10，底部高度130
            LegacyAutoLayout.setLinearParams(binding.llProductInfo, 0, 0, 0, 0,
                    scale * tempMargin, scale * tempHeight);
        } else {
            // 顶部间距10，底部高度0
            LegacyAutoLayout.setLinearParams(binding.llProductInfo, 0, 0, 0, 0,
                    scale * tempMargin, 0);
        }
        // Posted so that tvTps has been laid out and getWidth returns its real width instead of 0.
        binding.tvTps.post(new Runnable() {
            @Override
            public void run() {
                // 1. 获取当前文字的实际宽度
                int actualWidth = binding.tvTps.getWidth();

                // 2. 定义阈值（225）和最大宽度（460）
                int limitWidth = (int) (AutoLayout.getScale() * 225);
                int maxWidth = (int) (AutoLayout.getScale() * 460);
                // 3. 判断逻辑
                if (actualWidth > limitWidth) {
                    // 超过阈值：增加宽度，但不能超过最大宽度
                    int targetWidth = Math.min(actualWidth, maxWidth);
                    LegacyAutoLayout.setRelativeSize(binding.llTips, targetWidth, 0);
                }
            }
        });
        // Runs after the product info margins have been set.
        adjustContentHeight();
    }

    public final void adjustContentHeight() {
        boolean showVipText = ShopConfigLoader.getInstance().getVipConfig().getIsShow() == 1;
        // Computed at call time from the current button visibility, so refreshButtonState has to
        // run before this for the subtraction to match what is shown.
        final int availableHeight = calcAvailableHeight(showVipText);
        binding.nsTxtDes.post(new Runnable() {
            @Override
            public void run() {
                //1.获取商品名称高度
                int goodsNameHeight = measureTextHeight(binding.tvGoodsName);
                //2.获取商品价格高度
                int goodsPriceHeight = measureTextHeight(binding.tvPrice);
                //3.获取简介高度
                int descriptionHeight = measureTextHeight(binding.tvGoodsDes);

                //4.获取按钮高度
                int btnHeight = 0;
                // Buy type 2 (coin purchase) reserves an extra 80 scaled pixels.
                if (payData.getBuyType() == 2) {
                    btnHeight = (int) (com.taldavex.magina.autolayout.AutoLayout.getScale() * 80);
                }
                EshopLogUtil.test("goodsNameHeight =" + goodsNameHeight);
                EshopLogUtil.test("goodsPriceHeight =" + goodsPriceHeight);

                //5.计算剩余高度
                int remainHeight = (int) (availableHeight - goodsNameHeight - goodsPriceHeight - scale * 8 - btnHeight);
                EshopLogUtil.test("remainHeight =" + remainHeight);
                // 原价高度
                if (binding.tvOriginPrice.getVisibility() == View.VISIBLE) {
                    int originPriceHeight = measureTextHeight(binding.tvOriginPrice);
                    remainHeight -= originPriceHeight;
                }
                //不能超出详情区域
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.nsTxtDes.getLayoutParams();
                // If the description is taller than the space left, weight 1 with height 0 makes
                // the scroll view take the leftover space and scroll; otherwise it wraps its text.
                if (descriptionHeight > remainHeight) {
                    params.weight = 1;
                    params.height = 0;
                } else {
                    params.weight = 0;
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                // Resets the description scroll to the top each time the layout is recomputed.
                binding.nsTxtDes.smoothScrollTo(0, 0);
                // The line count comes from the text layout; multi-line text is start-aligned and
                // a single line is centered.
                if (binding.tvGoodsDes.getLineCount() > 1) {
                    binding.tvGoodsDes.setGravity(Gravity.START);
                } else {
                    binding.tvGoodsDes.setGravity(Gravity.CENTER);
                }
            }
        });
    }

    public final void hideAllButtons() {
        // Clears the grayscale filter that state 6 may set for a locked prop unlock.
        binding.ivFree.setColorFilter(null);
        binding.rlBtnGo.setVisibility(View.GONE);
        binding.rlBtnFree.setVisibility(View.GONE);
        binding.rlBtnBuy.setVisibility(View.GONE);
        binding.rlBtnDiscount.setVisibility(View.GONE);
        // Hiding every button, tip and tag first means each state in refreshButtonState only has
        // to show its own views.
        binding.rlRewardTips.setVisibility(View.GONE);
        //折叠价格布局
        binding.ivPurchased.setVisibility(View.GONE);
        //隐藏省钱
        binding.rlTag.setVisibility(View.GONE);
    }

    /**
     * Measures with an exact width of 460 scaled pixels and no height limit, so the result does
     * not depend on the view's current width; it also overwrites the view's measured size until
     * the next layout pass.
     */
    public int measureTextHeight(TextView textView) {
        // 以固定宽度460测量文字高度
        textView.measure(
                View.MeasureSpec.makeMeasureSpec((int) (AutoLayout.getScale() * 460), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.UNSPECIFIED);
        return textView.getMeasuredHeight();
    }

    @SuppressLint("SetTextI18n")
    public void refreshButtonState(int state, ProductDetailBean productDetail) {
        // Returns without hiding anything, so the previous button state stays on screen.
        if (detailConfig == null) {
            return;
        }
        if (productDetail == null) {
            return;
        }
        try {
            // Every state starts from all buttons hidden.
            hideAllButtons();

            ImageView targetBtn;
            String imageUrl;
            // Fallback image for the target button; each state may replace it.
            int defaultRes = R.drawable.eshop_detail_bg_enter;

            switch (state) {
                // Limited free: shows the free button and the buy button. The buy image is loaded
                // here because the final load targets ivFree.
                case 1:
                    binding.rlBtnFree.setVisibility(View.VISIBLE);
                    binding.tvFree.setText(R.string.eshop_limit_free);
                    //限免按钮
                    imageUrl = detailConfig.getLimitFreeBtnIcon();
                    targetBtn = binding.ivFree;
                    binding.tvFree.setPadding(0, 0, 0, 0);
                    defaultRes = R.drawable.eshop_detail_bg_limited;
                    binding.tvFree.setTextColor(ColorUtils.getDetailFreeColor(detailConfig.getLimitFreeBtnColor()));
                    //判断是否支持币购
                    if (productDetail.isCoinBuyGood()) {
                        //支持币购
                        binding.ivBtnPay.setImageResource(R.drawable.eshop_detail_bg_coin_pay);
                    } else {
                        loadButtonImage(binding.ivBtnPay, detailConfig.getBuyBtnIcon(), R.drawable.eshop_detail_bg_pay);
                    }
                    binding.rlBtnBuy.setVisibility(View.VISIBLE);
                    break;

                // States 2 and 3 both show the enter-game button together with the purchased
                // marker.
                case 2:
                case 3:
                    binding.rlBtnGo.setVisibility(View.VISIBLE);
                    binding.ivPurchased.setVisibility(View.VISIBLE);
                    //进入游戏按钮
                    imageUrl = detailConfig.getEnterBtnIcon();
                    targetBtn = binding.ivBtnGo;
                    break;

                // Trial state: the strategy created for the goods ID decides which unlock style
                // the free button shows.
                case 6:
                    binding.rlBtnFree.setVisibility(View.VISIBLE);
                    // 动态创建试玩策略：
                    FreeTryStrategy strategy = FreeTryManager.getInstance().createStrategy(String.valueOf(productDetail.getGoodsID()));
                    binding.rlBtnFree.setVisibility(View.VISIBLE);
                    // A strategy type of -1 hides the free button.
                    binding.rlBtnFree.setVisibility(strategy.getType() == -1 ? View.GONE : View.VISIBLE);
                    binding.tvFree.setText(R.string.eshop_reward_txt);
                    GameFreeConfigBean config = FreeTryManager.getInstance().findConfig(String.valueOf(productDetail.getGoodsID()));
                    binding.rlBtnBuy.setVisibility(View.VISIBLE);
                    //试玩按钮
                    targetBtn = binding.ivFree;
                    //购买按钮
                    loadButtonImage(binding.ivBtnPay, detailConfig.getBuyBtnIcon(), R.drawable.eshop_detail_bg_pay);
                    binding.ivFree.setColorFilter(null);
                    binding.tvFree.setPadding(0, 0, 0, 0);
                    switch (strategy.getType()) {
                        case -1:
                            binding.rlBtnFree.setVisibility(View.GONE);
                            // Type -1 ends with a default res of 0 and a null URL passed to
                            // loadButtonImage for the hidden ivFree.
                            defaultRes = 0;
                            imageUrl = null;
                            break;
                        case 1:
                            //限免
                            defaultRes = R.drawable.eshop_detail_bg_limited;
                            binding.tvFree.setTextColor(ColorUtils.getDetailTrailColor(detailConfig.getEnterBtnColor()));
                            imageUrl = detailConfig.getEnterBtnIcon();
                            break;
                        case 2:
                            defaultRes = R.drawable.eshop_detail_bg_reward;
                            binding.tvFree.setTextColor(ColorUtils.getDetailTrailColor(detailConfig.getAdBtnColor()));
                            imageUrl = detailConfig.getAdBtnIcon();
                            //解锁时间提示
                            if (config.isShowUnlockTimeTips()) {
                                binding.rlRewardTips.setVisibility(View.VISIBLE);
                                binding.tvTps.setStrokeText(config.getUnlockTimeTips());
                            } else {
                                binding.rlRewardTips.setVisibility(View.GONE);
                            }
                            break;
                        case 3:
                            defaultRes = R.drawable.eshop_detail_bg_prop;
                            imageUrl = detailConfig.getTrialBtnIcon();
                            //通过道具解锁
                            binding.tvFree.setTextColor(ColorUtils.getDetailTrailColor(detailConfig.getTrialBtnColor()));
                            //显示所需道具数量
                            binding.tvFree.setText("x" + config.getNeedPropsNum());
                            binding.tvFree.setPadding((int) (AutoLayout.getScale() * 90), 0, 0, 0);
                            //无法解锁时按钮置灰
                            if (!strategy.canUnlock()) {
                                ColorMatrix colorMatrix = new ColorMatrix();
                                colorMatrix.setSaturation(0); // 0 表示完全去色
                                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);

                                binding.ivFree.setColorFilter(filter);
                            }
                            break;
                        default:
                            imageUrl = null;
                            break;
                    }
                    break;

                // Normal purchase with the discount button shown as well.
                case 10:
                    binding.rlBtnBuy.setVisibility(View.VISIBLE);
                    binding.ivPurchased.setVisibility(View.GONE);
                    targetBtn = binding.ivBtnPay;
                    imageUrl = detailConfig.getBuyBtnIcon();
                    defaultRes = R.drawable.eshop_detail_bg_pay;
                    //显示省钱按钮
                    binding.rlBtnDiscount.setVisibility(View.VISIBLE);
                    String discountIcon = detailConfig.getDiscountBtnIcon();
                    loadButtonImage(binding.ivBtnDiscount, discountIcon, R.drawable.eshop_detail_bg_discount);
                    //判断是否显示省钱提示
                    if (!TextUtils.isEmpty(productDetail.getDiscountTxt())) {
                        binding.rlTag.setVisibility(View.VISIBLE);
                        binding.eshopGoodsDiscountTxt.setText(productDetail.getDiscountTxt());
                    } else {
                        binding.rlTag.setVisibility(View.GONE);
                    }
                    break;

                // Any other state shows just the buy button.
                default:
                    binding.rlBtnBuy.setVisibility(View.VISIBLE);
                    binding.ivPurchased.setVisibility(View.GONE);
                    targetBtn = binding.ivBtnPay;
                    imageUrl = detailConfig.getBuyBtnIcon();
                    defaultRes = R.drawable.eshop_detail_bg_pay;
                    break;
            }
            // Coin-buy goods replace the pay button's image with the local coin drawable, using an
            // empty URL, but only when the pay button is the final target. Case 1 sets this same
            // image itself.
            if (productDetail.isCoinBuyGood() && targetBtn == binding.ivBtnPay) {
                imageUrl = "";
                defaultRes = R.drawable.eshop_detail_bg_coin_pay;
            }
            // 最终加载图片（无论币购还是普通，都走统一加载方法）
            loadButtonImage(targetBtn, imageUrl, defaultRes);
        } catch (Exception e) {
            EshopLogUtil.test("refreshBtnState:" + e.getMessage());
        }
    }

    @SuppressLint("SetTextI18n")
    public void bindData(int state, ProductDetailBean detail, EshopPayDataBean payInfo) {
        // Stored first because the layout runnable posted later reads payData.
        this.payData = payInfo;
        // Refreshes the coin balance first, since updatePriceViews shows a coin price only once
        // the balance is synced.
        updateVipState();
        bindPriceData(detail, payInfo);
        updateGoodsTypeTag(payInfo);
        updateGoodsIcon(detail);
        // Buttons must be set before updateDetailLayout, because calcAvailableHeight subtracts the
        // height of each visible button.
        refreshButtonState(state, detail);
        updateDetailLayout();
    }

    public final void loadButtonImage(ImageView btn, String url, int defaultRes) {
        // 1. 先处理空指针
        if (btn == null) {
            return;
        }
        ShopImageHelper.loadImageWithRes(btn, url, defaultRes);
    }


    /**
     * 更新商品类型标签
     */
    public final void updateGoodsTypeTag(EshopPayDataBean payInfo) {
        // Origin goods type 1 shows the goods tip, which also takes 121 scaled pixels from the
        // available height.
        if (payInfo.getOriginGoodsType() == 1) {
            binding.tvGoodsTips.setVisibility(View.VISIBLE);
        } else {
            binding.tvGoodsTips.setVisibility(View.GONE);
        }
    }

    public final void updateVipState() {
        // The balance is shown only after it has synced; INVISIBLE keeps its space so the layout
        // does not shift.
        if (ShopCoinBalance.get().isSynced()) {
            binding.tvTotalCoin.setText(" " + ShopCoinBalance.get().getCoins() + " ");
            binding.tvTotalCoin.setVisibility(View.VISIBLE);
            binding.ivTotalCoin.setVisibility(View.VISIBLE);
        } else {
            binding.tvTotalCoin.setVisibility(View.INVISIBLE);
            binding.ivTotalCoin.setVisibility(View.INVISIBLE);
        }
    }

    @SuppressLint("SetTextI18n")
    public final void updatePriceViews(EshopPayDataBean payInfo, ProductDetailBean productDetail) {
        // The coin price is used only when the balance is synced and the buy type is 2; otherwise
        // the money price is shown.
        if (ShopCoinBalance.get().isSynced() && payInfo.getBuyType() == 2) {
            //币购
            binding.tvOriginPrice.setVisibility(View.GONE);
            //币购价格布局
            binding.rlCoinPrice.setVisibility(View.VISIBLE);
            //隐藏RMB
            binding.tvPrice.setVisibility(View.GONE);
            //金币图片
            binding.ivCoinPrice.setVisibility(View.VISIBLE);
            //币购数量
            binding.tvCoinPrice.setVisibility(View.VISIBLE);
            binding.tvCoinPrice.setText(String.valueOf(payInfo.getCoin()));
        } else {
            //非币购
            binding.rlCoinPrice.setVisibility(View.GONE);
            //显示RMB
            binding.tvPrice.setVisibility(View.VISIBLE);
            //显示商品现价
            binding.tvPrice.setVisibility(View.VISIBLE);
            binding.tvPrice.setText(BBHelper.getApplicationContext().getString(R.string.eshop_price_unit) + " " + payInfo.getPrice());
            //显示原价
            if (productDetail.showOriginPrice()) {
                binding.tvOriginPrice.setVisibility(View.VISIBLE);
                binding.tvOriginPrice.setText(BBHelper.getApplicationContext().getString(R.string.eshop_price_unit) + " " + payInfo.getOriginPrice());
            } else {
                binding.tvOriginPrice.setVisibility(View.GONE);
            }
            //现价和原价相等隐藏
            if (TextUtils.equals(payInfo.getPrice(), payInfo.getOriginPrice())) {
                binding.tvOriginPrice.setVisibility(View.GONE);
            } else if (productDetail.showOriginPrice()) {
                binding.tvOriginPrice.setVisibility(View.VISIBLE);
            }
        }
        binding.tvGoodsName.setText(payInfo.getGoodsName());
        binding.tvGoodsDes.setText(productDetail.getDescription());
        // Posted so the name's line count is known after layout before its gravity is chosen.
        binding.tvGoodsName.post(() -> updateGoodsNameGravity());
    }

    private void updateGoodsNameGravity() {
        // Multi-line names are start-aligned; a single line is centered.
        if (binding.tvGoodsName.getLineCount() > 1) {
            binding.tvGoodsName.setGravity(Gravity.START);
        } else {
            binding.tvGoodsName.setGravity(Gravity.CENTER);
        }
    }

    /**
     * 加载商品图标
     */
    public final void updateGoodsIcon(ProductDetailBean detail) {
        String iconUrl = detail.getGoodsIcon();
        // An empty icon URL hides the icon but keeps its space, and shows the placeholder and
        // default image in its place.
        if (TextUtils.isEmpty(iconUrl)) {
            binding.ivIcon.setVisibility(View.INVISIBLE);
            binding.ivPlaceHolder.setVisibility(View.VISIBLE);
            binding.ivDefault.setVisibility(View.VISIBLE);
        } else {
            binding.ivIcon.setVisibility(View.VISIBLE);
            binding.ivPlaceHolder.setVisibility(View.GONE);
            binding.ivDefault.setVisibility(View.GONE);
            ShopImageHelper.loadImage(binding.ivIcon, iconUrl);
        }
    }

    public final void loadCommodityInfo(final ProductDetailBean detail, final EshopPayDataBean payInfo) {
        if (detail != null) {
            // The store lookup runs only when the callback asks to reload pay info and the coin
            // balance has not synced; in every other case the method does nothing.
            if (ShopManager.INSTANCE.getCallback().reloadPayInfo() && !ShopCoinBalance.get().isSynced()) {
                // Logs the pay info as JSON before the lookup.
                EshopLogUtil.d(TAG, "\u8bf7\u6c42\u8c37\u6b4c\u6216\u8005\u534e\u4e3a\u540e\u53f0\u5546\u54c1\u4fe1\u606f\uff1a" + JsonUtil.toJson(payInfo));
                List<String> goods = new ArrayList<>();
                String inAppProductID = detail.getInAppProductID();
                final String sku = payInfo.getSku();
                goods.add(sku);
                // The request always holds the sku, plus the in-app product ID when it differs, so
                // it has one or two IDs.
                if (!TextUtils.equals(sku, inAppProductID)) {
                    goods.add(inAppProductID);
                }
                final String inAppId = inAppProductID;
                // Everything that follows runs when the callback delivers its map of product ID to
                // JSON text.
                ShopManager.INSTANCE.getCallback().getComProductInfo(goods, new Consumer<Map<String, String>>() {
                    @Override
                    public void accept(Map<String, String> comHashMap) {
                        try {
                            String skuData = comHashMap.get(sku);
                            String inAppData = comHashMap.get(inAppId);
                            // Store text is used only when the sku has an entry; it is parsed into
                            // EshopComInfoBean.
                            if (!TextUtils.isEmpty(skuData)) {
                                EshopComInfoBean skuDataInfo = JsonUtil.fromJson(skuData, EshopComInfoBean.class);
                                EshopComInfoBean inAppInfo = TextUtils.isEmpty(inAppData) ? null : JsonUtil.fromJson(inAppData, EshopComInfoBean.class);
                                String des = skuDataInfo.getDes();
                                String name = skuDataInfo.getName();
                                // When the IDs differ and the in-app entry parsed, its name and
                                // description replace the sku's.
                                if (!(TextUtils.equals(sku, inAppId) || inAppInfo == null)) {
                                    name = inAppInfo.getName();
                                    des = inAppInfo.getDes();
                                }
                                // A non-blank name or description from the local detail wins over
                                // any store text.
                                if (!TextUtils.isEmpty(detail.getDescription().trim())) {
                                    des = detail.getDescription();
                                }
                                if (!TextUtils.isEmpty(detail.getGoodsName().trim())) {
                                    name = detail.getGoodsName();
                                }
                                String priceUnit = BBHelper.getApplicationContext().getString(R.string.eshop_price_unit);
                                // The price unit is the store's price tag if present, otherwise
                                // empty on international apps, otherwise the local unit resource.
                                if (!TextUtils.isEmpty(skuDataInfo.getPriceTag())) {
                                    priceUnit = skuDataInfo.getPriceTag();
                                } else if (ShopManager.INSTANCE.isInternationalApp()) {
                                    priceUnit = "";
                                }
                                binding.tvPrice.setVisibility(View.VISIBLE);
                                String priceFormat = "%s %s";
                                binding.tvPrice.setText(String.format(priceFormat, priceUnit, skuDataInfo.getPrice()));
                                binding.tvGoodsName.setText(name);
                                binding.tvGoodsDes.setText(des);
                                if (!detail.showOriginPrice()) {
                                    binding.tvOriginPrice.setVisibility(View.GONE);
                                } else {
                                    binding.tvOriginPrice.setVisibility(View.VISIBLE);
                                    if (ShopManager.INSTANCE.isInternationalApp()) {
                                        // 谷歌是微分单位
                                        binding.tvOriginPrice.setText(String.format(priceFormat, priceUnit, detail.getFormatOriginPrice(skuDataInfo.getPriceAmountMicros())));
                                    } else {
                                        binding.tvOriginPrice.setText(String.format(priceFormat, priceUnit, skuDataInfo.getOriginPrice()));
                                    }
                                }
                                // Recomputes the layout because the name, price and description
                                // heights may have changed.
                                updateDetailLayout();
                                return;
                            } else if (ShopManager.INSTANCE.isInternationalApp()) {
                            } else {
                                // Without sku data, non-international apps fall back to the local
                                // pay data.
                                updatePriceViews(payInfo, detail);
                                updateDetailLayout();
                            }
                        } catch (Exception e) {
                            // Parse or view errors are only logged, so the views keep what was
                            // already set.
                            EshopLogUtil.logException(e);
                        }
                    }
                });
            }
        }
    }

    /**
     * Counts as the same price if the strings match, if they parse to equal numbers ("9.9" and
     * "9.90"), or if either fails to parse.
     */
    public final boolean isSamePrice(String price, String oriPrice) {
        if (TextUtils.equals(price, oriPrice)) {
            return true;
        }
        try {
            return Double.parseDouble(price) == Double.parseDouble(oriPrice);
        } catch (Exception e) {
            return true;
        }
    }

    public final void loadConfigs() {
        // Called by the constructor; calling it again swaps both configs, but the colors change
        // only on the next applyTextColors call.
        this.commonConfig = ShopConfigLoader.getInstance().getCommonConfig();
        this.detailConfig = ShopConfigLoader.getInstance().getGoodsDetailConfig();
    }

    public final void bindPriceData(ProductDetailBean detail, EshopPayDataBean payData) {
        if (payData != null) {
            // The async store path is taken only for non-coin goods while reload is on and the
            // balance is unsynced; otherwise local pay data fills the views at once. A null
            // payData leaves the price views untouched.
            if (ShopManager.INSTANCE.getCallback().reloadPayInfo() && payData.getBuyType() != 2
                    && !ShopCoinBalance.get().isSynced()) {
                loadCommodityInfo(detail, payData);
                return;
            } else {
                updatePriceViews(payData, detail);
                return;
            }
        }

    }

    public final void bindClickListeners() {
        // Each button goes through a private handler, so listeners set after construction still
        // take effect.
        binding.rlBtnBuy.setOnClickListener(v -> onBuyClick(v));
        binding.rlBtnFree.setOnClickListener(v -> onFreeClick(v));
        //省钱
        binding.rlBtnDiscount.setOnClickListener(v -> onDiscountClick(v));
        //进入游戏
        binding.rlBtnGo.setOnClickListener(v -> onEnterClick(v));
    }

    /**
     * Null-checked forwarding for the buy button.
     */
    private void onBuyClick(View v) {
        if (buyClickListener != null) {
            buyClickListener.onClick(v);
        }
    }

    /**
     * Null-checked forwarding for the free or trial button.
     */
    private void onFreeClick(View v) {
        if (freeClickListener != null) {
            freeClickListener.onClick(v);
        }
    }

    // 扣除VIP高度及各按钮高度后的可用高度
    public final int calcAvailableHeight(boolean showVip) {
        // Example at scale 1: a 2000 screen with VIP shown gives 1875, minus 321 gives 1554, and a
        // visible buy and discount button bring it to 1312.
        float screenHeight = AutoLayout.getScreenHeight();
        float s = AutoLayout.getScale();
        // 根据是否显示VIP引导，动态修正可用屏幕高度
        float availableScreenHeight = showVip ? (screenHeight - (125 * s)) : screenHeight;
        // The 321 scaled pixels are truncated to an int before the subtraction; the other
        // subtractions keep the fraction until the final cast.
        float remainingHeight = availableScreenHeight - (int) (321 * s);

        // Each visible button, tip or tag row takes a fixed 121 scaled pixels.
        if (binding.rlBtnGo.getVisibility() == View.VISIBLE) {
            remainingHeight -= 121 * s;
        }

        if (binding.rlBtnBuy.getVisibility() == View.VISIBLE) {
            remainingHeight -= 121 * s;
        }

        if (binding.rlBtnDiscount.getVisibility() == View.VISIBLE) {
            remainingHeight -= 121 * s;
        }
        if (binding.rlRewardTips.getVisibility() == View.VISIBLE) {
            remainingHeight -= 121 * s;
        }
        if (binding.tvGoodsTips.getVisibility() == View.VISIBLE) {
            remainingHeight -= 121 * s;
        }

        // Can be negative when many rows are visible on a short screen, which makes the
        // description scroll.
        return (int) (remainingHeight);
    }

    // === 对外方法 ===
    public void setDiscountClickListener(View.OnClickListener listener) {
        // The new listener takes effect from the next click; passing null turns the discount click
        // into a no-op.
        this.discountClickListener = listener;
    }

    public void setEnterClickListener(View.OnClickListener listener) {
        // Replaces the enter-game listener for the following clicks.
        this.enterClickListener = listener;
    }

    public void setBuyClickListener(View.OnClickListener listener) {
        // Replaces the buy listener for the following clicks.
        this.buyClickListener = listener;
    }

    public void setFreeClickListener(View.OnClickListener listener) {
        // Replaces the free or trial listener for the following clicks.
        this.freeClickListener = listener;
    }


}
