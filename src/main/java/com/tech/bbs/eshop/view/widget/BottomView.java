/*
 * Shows a bottom promotion banner from a VIP config bean and turns its link into a click action.
 * setData stores the bean and runs bindVipConfig, which either hides the banner or fills in
 * images, color and text. bindVipConfig calls parseLink last, so a bad link or a package without a
 * price can still hide a banner that bind had just shown. parseLink leaves isVipLink, linkType,
 * moduleName and packageId in fields that the click handler and analytics read later, and
 * recordExposure reports only while isShown is true.
 */
package com.tech.bbs.eshop.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.taldavex.magina.autolayout.AutoLayout;
import com.taldavex.magina.autolayout.util.LegacyAutoLayout;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.eshop.R;
import com.tech.bbs.eshop.ShopCallback;
import com.tech.bbs.eshop.ShopManager;
import com.tech.bbs.eshop.analyse.EshopAioManager;
import com.tech.bbs.eshop.analyse.SharjahEventManager;
import com.tech.bbs.eshop.bean.config.EshopVipConfigBean;
import com.tech.bbs.eshop.detail.manger.ItemSizeManager;
import com.tech.bbs.eshop.manager.EshopSoundManager;
import com.tech.bbs.eshop.manager.ShopImageHelper;
import com.tech.bbs.eshop.utils.CommonUtil;
import com.tech.bbs.eshop.utils.EshopLogUtil;
import com.tech.bbs.eshop.utils.UIUtils;
import com.tech.bbs.utils.ToastUtil;

import java.net.URLDecoder;

import org.json.JSONObject;

/**
 * 底部弹窗,自己控制内容，资源，点击事件
 */
public class BottomView extends RelativeLayout {
    public static final String TAG = "BottomView";
    public static final String SCHEME = "jalnoren://";

    public static final String TO_MEMBER_CENTER = "toMemberCenter";
    public static final String VIP_PURCHASE = "vipPurchase";

    //当前展示
    public boolean isShown = false;

    public ShopCallback shopCallback;
    public EshopVipConfigBean.VipConfigBean vipConfig;
    public ImageView bgImage;
    public ImageView payImage;
    public AutoTextView contentText;
    public AutoTextView buyText;
    public ImageView stoneImage;
    public AutoRelativeLayout buttonLayout;
    // root
    public View rootView;

    public View holderLayout;
    public View buyLayout;
    public final float designHeight = 2338f;
    public final int reservedCode = 666;
    public String linkType;//当前支持的type
    /**
     * This is both the analytics module label and the gate for calling vipClickListener on click.
     * parseLink sets it for each link type.
     */
    public String moduleName = "套餐";//上报的模块名
    public int homeExposureType = 1;//首页曝光上报类型
    public int otherExposureType = 2;//其他页面
    public float baseHeight = 588f;
    /**
     * True only after parseLink recognises one of the two link types. When it is false, clicks in
     * international builds stop at a toast.
     */
    public boolean isVipLink;
    public View.OnClickListener vipClickListener;
    public String from;//触发来源
    public String packageId;//套餐id

    public BottomView(Context context) {
        this(context, null);
    }

    public BottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        inflate(this.getContext(), R.layout.eshop_layout_bottom, this);
        shopCallback = ShopManager.INSTANCE.getCallback();
        bgImage = findViewById(R.id.ivBg);
        rootView = findViewById(R.id.bottomRoot);
        buttonLayout = findViewById(R.id.rlBtn);
        payImage = findViewById(R.id.ivPay);
        stoneImage = findViewById(R.id.ivStone);
        buyText = findViewById(R.id.tvBuy);
        contentText = findViewById(R.id.tvContent);
        holderLayout = findViewById(R.id.rlHolder);
        buyLayout = findViewById(R.id.llBuy);
        //底部hold住正常点击事件
        findViewById(R.id.clickHolder).setOnClickListener(v -> {
        });
        UIUtils.INSTANCE.setButtonAni(buttonLayout);

        if (ItemSizeManager.getInstance().shouldResetUi()) {
            LegacyAutoLayout.setRelativeSize(holderLayout, ItemSizeManager.getInstance().getSidebarWidth(), 0);
        }

        //适配 文字动态
        float scaleFactor = AutoLayout.getScale();
        float screenHeight = AutoLayout.getScreenHeight();
        float bottomBannerMaxHeight = baseHeight * scaleFactor;
        // dest is half of how far the scaled design height exceeds the screen, and the scaled max
        // banner height is reduced by it and then turned back into design units. Example: scale
        // 0.5 and screen 1100 give max 294, dest (1169.5 − 1100) / 2 = 34.75, destResult 259.25,
        // passed as 518.5.
        float dest = (2339f * scaleFactor - screenHeight) / 2.0f;
        float destResult = bottomBannerMaxHeight - dest;
        LegacyAutoLayout.setRelativeParams(contentText, 0, 0, destResult / scaleFactor, 0, 0, 0);
        //字体颜色
        buyText.setTextColor(Color.parseColor("#FFF2D1"));
        // The click path debounces, refuses single purchases in international builds and plays the
        // click sound. It then requires a link, notifies the package listener, records the click
        // and opens the link through the callback.
        buttonLayout.setOnClickListener(v -> {
            if (CommonUtil.isFastDoubleClick()) return;
            //海外暂时不支持单点购买
            if (!isVipLink && ShopManager.INSTANCE.isInternationalApp()) {
                ToastUtil.showToastShort("错误：当前位置只支持跳转会员中心、订阅界面与国内直接购买");
                return;
            }

            EshopSoundManager.INSTANCE.playClickSound(getContext());
            if (vipConfig == null || TextUtils.isEmpty(vipConfig.getLink())) {
                return;
            }
            //点击协议
            try {
                // The listener runs only while moduleName holds its initial label. parseLink also
                // sets that label for vipPurchase and unrecognised types, so the listener does not
                // run after a member-center link.
                if (TextUtils.equals(moduleName, "套餐") && vipClickListener != null) {
                    vipClickListener.onClick(v);
                }
                recordClick();
                if (shopCallback != null) {
                    // The last argument is 0 when from matches the same literal that
                    // recordExposure tests for homeExposureType, and 1 otherwise.
                    shopCallback.openProtocol(vipConfig.getLink(), 0, TextUtils.equals(from, "首页") ? 0 : 1);
                }
            } catch (Exception e) {
                // Failures in the listener, the analytics calls or openProtocol are logged and
                // swallowed, so the click cannot crash the view.
                EshopLogUtil.test("兜底界常" + e.getMessage());
            }
        });
    }

    public boolean isBannerShown() {
        return isShown;
    }

    /**
     * 记录点击
     */
    public void recordClick() {
        EshopAioManager.recordBottomBannerClick(from, moduleName);
        SharjahEventManager.get().recordBottomClick(from, moduleName);
    }

    /**
     * 记录曝光
     */
    public void recordExposure() {
        //海外不走曝光埋点
        if (ShopManager.INSTANCE.isInternationalApp()) return;

        // Only a banner whose last bind left it visible is reported. onExposure also needs both
        // the callback and a config, and it gets homeExposureType for one source literal and
        // otherExposureType for anything else, including a null from.
        if (isShown) {
            EshopAioManager.recordBottomBannerShow(from, moduleName);
            SharjahEventManager.get().recordBottomShow(from, moduleName);
            if (shopCallback != null && vipConfig != null) {
                shopCallback.onExposure(TextUtils.equals(from, "首页") ? homeExposureType : otherExposureType, vipConfig.getLink());
            }
        }
    }

    /**
     * 绑定数据
     */
    public final void bindVipConfig() {
        // A null config or an isShow of 0 hides the banner and clears isShown without touching any
        // child view.
        if (vipConfig == null
                //不展示
                || vipConfig.getIsShow() == 0
        ) {
            setVisibility(GONE);
            isShown = false;
            return;
        }

        //只有订阅了才展示
        if (shopCallback != null && !shopCallback.haveSubscribe()) {
            // Hiding here needs a non-null callback that reports no subscription. With no callback
            // the banner goes on to show.
            setVisibility(GONE);
            isShown = false;
            return;
        }

        //show
        setVisibility(VISIBLE);
        isShown = true;
        //背景图
        ShopImageHelper.loadImageWithRes(bgImage, vipConfig.getBgPic(), R.drawable.eshop_bottom_bg_default);
        //按钮图
        if (TextUtils.isEmpty(vipConfig.getBtnPic())) {
            payImage.setImageResource(R.drawable.eshop_ic_bottom_btn);
        } else {
            ShopImageHelper.loadImageWithRes(payImage, vipConfig.getBtnPic(), R.drawable.eshop_ic_bottom_btn);
        }
        //是否显示购买
        buyLayout.setVisibility(vipConfig.isShowBtnTxt() ? VISIBLE : GONE);

        //颜色
        if (!TextUtils.isEmpty(vipConfig.getFontColor())) {
            // parseColor throws on a malformed string. The exception is logged and the text keeps
            // its previous color.
            try {
                contentText.setTextColor(Color.parseColor(vipConfig.getFontColor()));
            } catch (Exception e) {
                EshopLogUtil.test("未知异常");
            }
        }

        contentText.setText("");
        //默认文案
        if (vipConfig.isShowDefaultText()) {
            contentText.setUnitTextSize(54f);
            contentText.setVisibility(View.VISIBLE);
            contentText.setText("超级VIP 解锁旗下200+款APP全部内容");
        } else {
            //自定义文字
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(vipConfig.getText());
            contentText.setUnitTextSize(54f);
            contentText.invalidate();
        }

        // This is deferred with post because getLineCount is only meaningful once the text has
        // been laid out. Wrapped text drops to unit size 38, and a single line stays at 54.
        contentText.post(new Runnable() {
            @Override
            public void run() {
                LogUtil.d("Nemo", contentText.getLineCount() > 1);

                contentText.setUnitTextSize(contentText.getLineCount() > 1 ? 38f : 54f);
            }
        });

        //跳转
        parseLink();
    }

    /**
     * 外部主动提供数据
     */
    public void setData(EshopVipConfigBean.VipConfigBean data) {
        this.vipConfig = data;
        try {
            bindVipConfig();
        } catch (Exception e) {
            //防止未知崩溃
            EshopLogUtil.test("未知异常");
        }
    }

    /**
     * 设置来源页面
     */
    public void setFrom(String from) {
        this.from = from;
    }

    /**
     * 设置套餐点击监听
     */
    public void setOnBottomVipClick(View.OnClickListener listener) {
        this.vipClickListener = listener;
    }

    /**
     * 解析协议
     * <p>
     * type 业务目前只有两个 toMemberCenter、vipPurchase
     * -----------------------------
     * 进入会员中心：
     * -url：jalnoren://page/toMemberCenter
     * -参数：
     * 无
     * -----------------------------
     * 单点购买会员套餐 :
     * --url :jalnoren://page/vipPurchase?{"packageID":"2"}
     * --参数 :
     * --packageID：套餐id
     */
    @SuppressLint("SetTextI18n")
    public final void parseLink() {
        if (vipConfig == null) return;
        String link = vipConfig.getLink();
        if (TextUtils.isEmpty(link)) return;
        try {
            String[] dealLink = link.replaceFirst(SCHEME, "").split("[?]");
            // String.split drops trailing empty strings, so an empty array comes only from a
            // remainder made of '?' characters alone.
            if (dealLink.length == 0) {
                //无协议可用
                isVipLink = false;
                return;
            }

            //后面参数
            if (dealLink.length < 2 && !dealLink[0].trim().endsWith("/" + TO_MEMBER_CENTER)) {
                //协议异常
                isVipLink = false;
                return;
            }

            if (!TextUtils.isEmpty(dealLink[0])) {
                //解析类型
                String[] split = dealLink[0].split("[/]");
                // Only a path with exactly one '/' is accepted: page/vipPurchase passes, while
                // a/b/vipPurchase or vipPurchase alone fails.
                if (split.length != 2) {
                    //协议异常
                    EshopLogUtil.e(TAG, "dealWithLink,协议异常");
                    isVipLink = false;
                    return;
                }
                linkType = split[1].trim();

            }

            // Only these two types are handled. Any other type resets isVipLink and moduleName.
            if (TextUtils.equals(linkType, VIP_PURCHASE)) {
                isVipLink = true;
                moduleName = "套餐";
                stoneImage.setVisibility(View.GONE);
                //替换掉、防止协议中出现 vipPurchase?vipPurchase?...
                String payParams = dealLink[1].replaceFirst(dealLink[0], "");
                // A query of one character or less returns early, leaving packageId and the buy
                // text from any earlier parse.
                if (TextUtils.isEmpty(payParams) || payParams.length() <= 1) {
                    return;
                }
                //过滤掉?
                if (payParams.startsWith("?")) {
                    payParams = payParams.substring(1);
                }
                //{"packageID":"002"}
                if (!payParams.startsWith("{")) {
                    //decode
                    payParams = URLDecoder.decode(payParams, "UTF-8");
                }

                // A query that does not start with '{' has already been URL-decoded as UTF-8.
                // Invalid JSON throws and is handled by the catch below, and a missing packageID
                // key yields an empty string.
                JSONObject jsonObject = new JSONObject(payParams);
                packageId = jsonObject.optString("packageID");
                stoneImage.setVisibility(View.GONE);

                //解析包id，显示价格
                //从回调接口获取
                String price = shopCallback != null ? shopCallback.getPrice(packageId) : null;
                EshopLogUtil.e(TAG, "获取到的价格数据："+price);
                // With no price from the callback, including when there is no callback, the whole
                // banner is hidden rather than shown without a price.
                if (TextUtils.isEmpty(price)) {
                    setVisibility(View.GONE);
                    isShown = false;
                    return;
                }
                // A price forces the buy row visible even when the config's isShowBtnTxt hid it
                // during bind.
                buyLayout.setVisibility(View.VISIBLE);
                buyText.setText(price);
            } else if (TextUtils.equals(linkType, TO_MEMBER_CENTER)) {
                // This label change also stops the package listener from running on click and
                // changes what analytics reports.
                this.moduleName = "VIP中心";
                this.isVipLink = true;
            } else {
                this.moduleName = "套餐";
                this.isVipLink = false;
            }
        } catch (Exception e) {
            // Parse failures print the stack trace and hide the banner.
            e.printStackTrace();
            isVipLink = false;
            packageId = null;
            setVisibility(View.GONE);
            isShown = false;
        }
    }

}
