package com.ralbetec.jalnoren.eshop.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralbetec.jalnoren.base.AppContextHolder;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.eshop.R;
import com.ralbetec.jalnoren.eshop.ShopCallback;
import com.ralbetec.jalnoren.eshop.ShopManager;
import com.ralbetec.jalnoren.eshop.analyse.EshopAioManager;
import com.ralbetec.jalnoren.eshop.analyse.SharjahEventManager;
import com.ralbetec.jalnoren.eshop.bean.config.EshopVipConfigBean;
import com.ralbetec.jalnoren.eshop.detail.manger.DetailUiManager;
import com.ralbetec.jalnoren.eshop.manager.ImageLoader;
import com.ralbetec.jalnoren.eshop.manager.ShopTrackingManager;
import com.ralbetec.jalnoren.eshop.utils.CommonUtil;
import com.ralbetec.jalnoren.eshop.utils.EshopLogUtil;
import com.ralbetec.jalnoren.eshop.utils.UIUtils;
import com.ralbetec.jalnoren.utils.ToastUtil;
import com.taldavex.magina.autolayout.SdkInitTaldavex;
import com.taldavex.magina.autolayout.util.AutoLayoutUtil;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;

import java.net.URLDecoder;

import org.json.JSONObject;

public class BottomView extends RelativeLayout {

    public static final String TAG = "BottomView";

    /**
     * Compared by parseLink with the second path segment of the link.
     */
    public static final String VIP_PURCHASE = "vipPurchase";
    public static final String TO_MEMBER_CENTER = "toMemberCenter";

    public View rootView;
    public AutoRelativeLayout buttonLayout;
    public ImageView payImage;
    public ImageView bgImage;
    public ImageView stoneImage;//钻石图标
    public View holderView;//底部占位View
    public AutoTextView contentText;//文字内容
    public AutoTextView buyText;//购买文字
    public View buyLayout;//购买布局

    public ShopCallback shopCallback;
    public EshopVipConfigBean.VipConfigBean vipConfig;

    public View.OnClickListener vipClickListener;//点击套餐按钮的回调

    /**
     * parseLink strips this from the front of the link before splitting off the query.
     */
    public static final String SCHEME = "jalnoren://";//scheme开头

    public String linkPath; //路由
    public String packageId; //商品

    public String from;//来源页面
    /**
     * Also sent as the label with click and exposure events; onBottomClick calls vipClickListener
     * only while it is "套餐".
     */
    public String buttonText="套餐";//按钮文本
    /**
     * When false, debug builds show a toast on tap and do nothing else.
     */
    public boolean isVipLink;//是否是会员支付/VIP中心链接

    public boolean shown = false;//显示
    /**
     * Passed to onExposure when from is "首页"; otherExposureType is passed for every other source.
     */
    public int homeExposureType = 1;//从首页
    public int otherExposureType = 2;//从其他页面

    public final float designHeight = 2338.0F;

    public final int designMargin = 666;
    /**
     * A design value; initViews converts it into the content text's left margin.
     */
    public float contentMargin = 588.0F;//内容部分距离左侧距离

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

    public final void initViews(){
        inflate(getContext(),R.layout.eshop_layout_bottom,this);
        // Read once when the view is built; it may be null and is checked before each use.
        shopCallback = ShopManager.INSTANCE.getCallback();
        bgImage = findViewById(R.id.ivBg);
        rootView = findViewById(R.id.bottomRoot);
        buttonLayout = findViewById(R.id.rlBtn);
        payImage=findViewById(R.id.ivPay);
        stoneImage = findViewById(R.id.ivStone);
        buyText = findViewById(R.id.tvBuy);
        contentText = findViewById(R.id.tvContent);
        holderView = findViewById(R.id.rlHolder);
        buyLayout = findViewById(R.id.llBuy);
        // An empty listener still makes the view clickable, so taps on it are consumed and do not
        // reach views beneath.
        findViewById(R.id.clickHolder).setOnClickListener(v -> {
            //只处理点击事件
        });
        UIUtils.INSTANCE.setButtonAni(buttonLayout);
        if(DetailUiManager.getInstance().isHolderEnabled()){
            AutoLayoutUtil.setViewSize(holderView, DetailUiManager.getInstance().getHolderSize(), 0.0F);
        }
        float factor = SdkInitTaldavex.getsuperdopx();
        float height = SdkInitTaldavex.getScreenSize();
        // With a factor of 0.5 and a getScreenSize() value of 1000: 588 × 0.5 = 294, and (2339 ×
        // 0.5 − 1000) / 2 = 84.75. That gives a 209.25 px margin, which is divided back by the
        // factor to 418.5 design units for setViewSizeAndMargin.
        float marginLeft = (contentMargin *factor) - ((2339.0F*factor) - height)/2;
        AutoLayoutUtil.setViewSizeAndMargin(contentText, 0f, 0f, marginLeft/factor, 0f, 0f,  0f);
        buyText.setTextColor(Color.parseColor("#FFF2D1"));
        buttonLayout.setOnClickListener(this::onBottomClick);
    }

    /**
     * 点击底部按钮后触发跳转
     */
    private void onBottomClick(View view){
        // Drops repeated taps that come too quickly.
        if (CommonUtil.isFastDoubleClick()){
            return;
        }
        // Only debug builds stop here; release builds continue even when the link is not a VIP
        // link.
        if (!isVipLink && AppContextHolder.isDebug()){
            ToastUtil.showToastShort("错误：当前位置只支持跳转会员中心、订阅界面与国内直接购买");
            return;
        }
        // Recorded before the link check, so taps are counted even when no link is configured.
        ShopTrackingManager.INSTANCE.recordVipClick(getContext());
        if (vipConfig != null && !TextUtils.isEmpty(vipConfig.getLink())){
            try{
                if (TextUtils.equals("套餐",buttonText)){
                    if (vipClickListener != null){
                        vipClickListener.onClick(view);
                    }
                }
                recordClick();
                if (shopCallback != null){
                    // The last argument is 0 when the source page is "首页" and 1 otherwise.
                    shopCallback.openProtocol(vipConfig.getLink(),0,TextUtils.equals(from,"首页") ? 0 : 1);
                }
            }catch (Exception e){
                EshopLogUtil.test("兜底界常"+e.getMessage());
            }
        }
    }

    /**
     * 配置并更新视图
     */
    public final void updateView(){
        // getIsShow() equal to 0 hides the bar, and shown is cleared so no exposure is reported.
        if (vipConfig == null || vipConfig.getIsShow() == 0){
            setVisibility(View.GONE);
            shown = false;
            return;
        }
        //haveSubscribe()返回false时不显示
        if (shopCallback != null && !shopCallback.haveSubscribe()){
            setVisibility(View.GONE);
            shown = false;
            return;
        }
        setVisibility(View.VISIBLE);
        shown = true;
        //配置背景图
        ImageLoader.load(bgImage,vipConfig.getBgPic(),R.drawable.eshop_bottom_bg_default);
        //配置按钮图片
        if (TextUtils.isEmpty(vipConfig.getBtnPic())){
            payImage.setImageResource(R.drawable.eshop_ic_bottom_btn);
        }else {
            ImageLoader.load(payImage,vipConfig.getBtnPic(),R.drawable.eshop_ic_bottom_btn);
        }
        //设置按钮及内容字体色
        buyLayout.setVisibility(vipConfig.isShowBtnTxt() ? VISIBLE : GONE);
        // An invalid color string makes Color.parseColor throw; catching it lets the rest of the
        // update continue with the current color.
        if (!TextUtils.isEmpty(vipConfig.getFontColor())){
            try {
                contentText.setTextColor(Color.parseColor(vipConfig.getFontColor()));
            }catch (Exception e){
                EshopLogUtil.test("未知异常");
            }
        }
        //设置Text
        contentText.setText("");//先置空
        if (vipConfig.isShowDefaultText()){
            contentText.setUnitTextSize(54);
            contentText.setVisibility(VISIBLE);
            contentText.setText("超级VIP 解锁旗下200+款APP全部内容");
        }else {
            contentText.setVisibility(VISIBLE);
            contentText.setText(vipConfig.getText());
            contentText.setUnitTextSize(54);
            contentText.invalidate();
        }
        // The line count is only known after layout, so it is checked in a posted runnable; text
        // that wraps is shrunk from 54 to 38 units.
        contentText.post(new Runnable() {
            @Override
            public void run() {
                LogUtil.d("Tobin", contentText.getLineCount() > 1);
                contentText.setUnitTextSize(contentText.getLineCount() > 1 ? 38 : 54);
            }
        });
        //解析链接展示按钮字体
        parseLink();
    }

    public boolean isBottomShown() {
        return shown;
    }

    /**
     * 解析跳转连接
     */
    @SuppressLint("SetTextI18n")
    public final void parseLink(){
        if (vipConfig == null){
            return;
        }
        String mLink = vipConfig.getLink();
        if (TextUtils.isEmpty(mLink)){
            return;
        }
        try {
            String link = mLink.replaceFirst(SCHEME,"");
            String[] schemeSplit = link.split("[?]");
            // A link made only of separators, such as a bare "?", splits into an empty array.
            if (schemeSplit.length == 0){
                isVipLink = false;
                return;
            }
            //无参数解析路径
            if (schemeSplit.length<2 && !schemeSplit[0].trim().endsWith("/" + TO_MEMBER_CENTER)){
                isVipLink = false;
                return;
            }
            //路由
            if (!TextUtils.isEmpty(schemeSplit[0])){
                String[] basePathSplit = schemeSplit[0].split("[/]");
                // The path must have exactly two segments: "pay/vipPurchase" yields linkPath
                // "vipPurchase", but "vipPurchase" or "a/b/c" is rejected.
                if (basePathSplit.length != 2){
                    EshopLogUtil.e(TAG,"dealWithLink,协议异常");
                    isVipLink = false;
                    return;
                }
                linkPath = basePathSplit[1].trim();
            }
            if (TextUtils.equals(linkPath,VIP_PURCHASE)){
                isVipLink = true;
                buttonText = "套餐";
                stoneImage.setVisibility(GONE);
                // For "pay/vipPurchase?{\"packageID\":\"p1\"}" this is the JSON text after "?",
                // and packageId becomes "p1".
                String paramsJson = schemeSplit[1].replaceFirst(schemeSplit[0],"");
                if (!TextUtils.isEmpty(paramsJson) && paramsJson.length() > 1){
                    if (paramsJson.startsWith("?")){
                        paramsJson = paramsJson.substring(1);
                    }
                    if (!paramsJson.startsWith("{")){
                        // Text that does not start with "{" is treated as URL-encoded and decoded
                        // as UTF-8 before it is parsed as JSON.
                        paramsJson = URLDecoder.decode(paramsJson,"UTF-8");
                    }
                    JSONObject payJson = new JSONObject(paramsJson);
                    packageId = payJson.optString("packageID");
                    stoneImage.setVisibility(GONE);
                    String price = shopCallback != null ? shopCallback.getPrice(packageId) : null;
                    EshopLogUtil.e(TAG,"获取到的价格数据："+price);
                    // With no price from the callback the bar is hidden even though updateView
                    // showed it, and shown is cleared so no exposure is recorded.
                    if (TextUtils.isEmpty(price)){
                        setVisibility(GONE);
                        shown = false;
                    }else {
                        buyLayout.setVisibility(VISIBLE);
                        buyText.setText(price);
                    }
                }
            }else if (TextUtils.equals(linkPath,TO_MEMBER_CENTER)){
                isVipLink =true;
                buttonText = "VIP中心";
            }else {
                isVipLink = false;
                buttonText = "套餐";
            }
        }catch (Exception e){
            // Parse failures print the stack trace and hide the bar.
            e.printStackTrace();
            isVipLink = false;
            packageId = null;
            setVisibility(GONE);
            shown = false;
        }
    }

    public void recordClick(){
        // Reports the same click, with source and button label, to both analytics managers.
        EshopAioManager.recordBottomBannerClick(from,buttonText);
        SharjahEventManager.get().recordBottomClick(from,buttonText);
    }

    /**
     * 设置数据,后台配置数据
     */
    public void setData(EshopVipConfigBean.VipConfigBean data) {
        vipConfig = data;
        try {
            // An exception from updateView is only logged, so the bar can be left partly updated.
            updateView();
        }catch (Exception e){
            EshopLogUtil.test("未知异常");
        }
    }

    /**
     * 设置来源
     */
    public void setFrom(String from) {
        this.from = from;
    }

    public void setOnBottomVipClick(View.OnClickListener listener){
        this.vipClickListener = listener;
    }

    public void recordExposure() {
        // Nothing is reported for international apps, or while the bar is hidden.
        if (!ShopManager.INSTANCE.isInternationalApp()){
            if (shown){
                EshopAioManager.recordBottomBannerShow(from,buttonText);
                //记录底部栏展示事件
                SharjahEventManager.get().recordBottomShow(from,buttonText);
                //仅国内渠道执行
                if (shopCallback != null && vipConfig != null){
                    int type;
                    if (TextUtils.equals(from,"首页")){
                        type = homeExposureType;
                    }else {
                        type = otherExposureType;
                    }
                    // Sends type 1 for the home page and 2 for any other source, together with the
                    // configured link.
                    shopCallback.onExposure(type,vipConfig.getLink());
                }
            }
        }
    }
}
