/*
 * Controls the product-detail screen: the constructor sizes the side panel, applies configured
 * colours and builds a vertical RecyclerView. initRecyclerData then fills it from a
 * ProductDetailBean with an optional video item followed by image items, decides whether the first
 * item shows a preview button, and starts autoplay after one second. Clicks either open the
 * product preview and close the shop, or switch a video to full screen; tapping the full-screen
 * container restores it. Lifecycle calls pause and release the current video. The product fields
 * set by initRecyclerData are reused by every analytics report.
 */
package com.ralbetec.jalnoren.eshop.detail.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.eshop.R;
import com.ralbetec.jalnoren.eshop.ShopCallback;
import com.ralbetec.jalnoren.eshop.ShopManager;
import com.ralbetec.jalnoren.eshop.analyse.EshopAioManager;
import com.ralbetec.jalnoren.eshop.analyse.SharjahEventManager;
import com.ralbetec.jalnoren.eshop.bean.EshopConfigBean;
import com.ralbetec.jalnoren.eshop.bean.EshopExtendConfigBean;
import com.ralbetec.jalnoren.eshop.bean.ProductDetailBean;
import com.ralbetec.jalnoren.eshop.bean.SharjahEvent;
import com.ralbetec.jalnoren.eshop.bean.config.CommonConfigBean;
import com.ralbetec.jalnoren.eshop.databinding.EshopActivityDetailBinding;
import com.ralbetec.jalnoren.eshop.detail.bean.EshopDetailItemBean;
import com.ralbetec.jalnoren.eshop.detail.manger.ItemSizeManager;
import com.ralbetec.jalnoren.eshop.detail.manger.MyScrollListener;
import com.ralbetec.jalnoren.eshop.manager.EshopConfigManager3;
import com.ralbetec.jalnoren.eshop.manager.EshopImageLoadManager;
import com.ralbetec.jalnoren.eshop.utils.ColorUtils;
import com.ralbetec.jalnoren.eshop.utils.CommonUtil;
import com.ralbetec.jalnoren.eshop.utils.EshopLogUtil;
import com.ralbetec.jalnoren.eshop.utils.UIUtils;
import com.ralbetec.jalnoren.eshop.widget.VideoItemView;
import com.ralbetec.jalnoren.utils.HandlerUtil;
import com.taldavex.magina.autolayout.AutoLayout;
import com.taldavex.magina.autolayout.util.LayoutUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 页面内容的显示控制
 */
public class EshopMainUiManager {

    private static final String TAG = "EshopMainUiManager";

    private EshopActivityDetailBinding binding;
    private CommonConfigBean commonConfigBean;
    private ProductDetailBean detailBean;
    /**
     * Read here, then re-read in initUi with an empty-bean fallback, so later code never sees it
     * null.
     */
    private CommonConfigBean.DetailConfigBean detailConfigBean;
    private EshopItemAdapter adapter;

    private View.OnClickListener onCloseListener;

    private MyScrollListener myScrollListener;
    private VideoItemView videoItemView;

    private final ShopCallback callback;

    /**
     * When true, a click on position 0 opens the product preview instead of the normal item
     * handling.
     */
    private boolean isShowPreview = false;

    private String productId;
    private String name;
    private int payState;
    /**
     * Set by onPause and onDestroy, cleared by onResume and initRecyclerData; the delayed autoplay
     * task checks it to pause a video that started after the screen was paused.
     */
    private boolean isPause;

    /**
     * Label built as "name/productId" and attached to every EshopAioManager click record.
     */
    private String aioMsg;


    //-----------------------------基础方法-------------------------------------
    public EshopMainUiManager(EshopActivityDetailBinding binding, Context context) {
        this.binding = binding;
        commonConfigBean = EshopConfigManager3.get().getCommonConfigBean();
        detailConfigBean = EshopConfigManager3.get().getCommonConfigBean().getGoodsDetailConfig();
        callback = ShopManager.INSTANCE.getCallback();

        // initView must run first because it creates the adapter that setPreviewButton and
        // initRecyclerData use later.
        initView();
        initUi();
    }

    private void initView() {
        // The sidebar width is applied only when ItemSizeManager reports that resizing is needed.
        if (ItemSizeManager.get().isNeedResize()){
            LayoutUtil.adapterView4RL(binding.rlLeft, ItemSizeManager.get().getSideBarWidth(), 0);
        }
        initRecyclerView();
    }

    /**
     * 更新样式
     */
    private void initUi() {
        detailConfigBean = EshopConfigManager3.get().getCommonConfigBean().getGoodsDetailConfig();
        if (detailConfigBean == null) {
            detailConfigBean = new CommonConfigBean.DetailConfigBean();
        }
        try {
            UIUtils.INSTANCE.setDetailImageBackground(detailConfigBean.getLeftBgImg(), detailConfigBean.getLeftBbgColor(), binding.ivBg);
            String rightBgColor = ColorUtils.getColor(detailConfigBean.getRightBgColor(), "#EDF8FC");
            String shadowColor = ColorUtils.getColor(detailConfigBean.getShadowColor(), "#14000000");
            String spanColor = ColorUtils.getColor(detailConfigBean.getSpanColor(), "#FFFFFFFF");
            binding.rlLeft.setBackgroundColor(Color.parseColor(rightBgColor));
            binding.viewShadow.setBackgroundColor(Color.parseColor(shadowColor));
            binding.viewSpan.setBackgroundColor(Color.parseColor(spanColor));
            EshopImageLoadManager.loadImage(binding.ivClose, commonConfigBean.getCloseBtnImg(), R.drawable.eshop_detail_ic_close);

        } catch (Exception e) {
            EshopLogUtil.test("初始化UI配置");
        }
    }

    /**
     * 适配recyclerview
     */
    private void initRecyclerView() {
        // 横向铺满屏幕
        int width = (int) (AutoLayout.getPhoneHeight() - ItemSizeManager.get().getSideBarWidth() * AutoLayout.getUnitSize());
        ViewGroup.LayoutParams layoutParams = binding.rv.getLayoutParams();
        ((LinearLayout.LayoutParams) layoutParams).width = width;
        binding.rv.requestLayout();
        // 顶部留出空间,内部控件不会贴边显示
        binding.rv.setPadding(0, (int) (40 * AutoLayout.getUnitSize()), 0, 0);

        adapter = new EshopItemAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(binding.getRoot().getContext(),
                RecyclerView.VERTICAL, false);
        binding.rv.setHasFixedSize(true);
        binding.rv.setLayoutManager(manager);
        binding.rv.setAdapter(adapter);
        // The preview opens only when the product has at least one module ID and uses the first
        // one; on other positions only VideoItemView items react, by going full screen.
        adapter.setOnItemClickListener((position, view, object) -> {
            // 点击预览，进入预览
            if (position == 0 && isShowPreview) {
                ShopCallback callback = ShopManager.INSTANCE.getCallback();
                if (callback != null) {
                    Boolean previewShowSubscribe = detailConfigBean.getPreviewShowSubscribe();
                    if (detailBean.getModuleIDList() != null && !detailBean.getModuleIDList().isEmpty()) {
                        previewClickReport();
                        callback.openProductPreview(detailBean.getModuleIDList().get(0),detailBean.getPrice(), previewShowSubscribe);
                        closeShop();
                    }
                }
            } else {
                if (view instanceof VideoItemView) {
                    toFullScreen((VideoItemView) view);
                }
            }
        });

        // 是否显示底部购买会员按钮
        int isShowSub = EshopConfigManager3.get().getDetailVipConfig().getIsShow();
        boolean isShowVip = isShowSub != 0
                && callback.haveSubscribe();

        myScrollListener = new MyScrollListener();
        binding.rv.addOnScrollListener(myScrollListener);
        // Keeps the left, right and the 40-unit top padding set earlier, and changes only the
        // bottom.
        binding.rv.setPadding(binding.rv.getPaddingLeft(), binding.rv.getPaddingTop(), binding.rv.getPaddingRight(),
                isShowVip ? (int) (189 * AutoLayout.getUnitSize()) : (int) (40 * AutoLayout.getUnitSize()));
    }

    public void setPreviewButton(Boolean isShowPreview) {
        adapter.setIsShowPreview(isShowPreview);
        // Only item 0 is rebound, since the preview button belongs to the first item.
        adapter.notifyItemChanged(0);
    }

    /**
     * 布局从小屏切大屏
     *
     * @param videoItemView view
     */
    private void toFullScreen(VideoItemView videoItemView) {
        try {
            EshopAioManager.recordBtnClick(aioMsg, "视频");
            String[] tempArray = {"视频"};
            Map<String, String> map = new HashMap<>(3);
            map.put("productId", productId);
            map.put("productName", name);
            SharjahEventManager.get().recordDetailClick(tempArray, map);
            // Remembered so that restorePlayView, onPause and onDestroy act on the video that went
            // full screen.
            this.videoItemView = videoItemView;
            videoItemView.toFullScreenView(binding.rlFullScreenView);
        } catch (Exception e) {

        }
    }

    //-----------------------------事件交互-------------------------------------

    public void initListener() {
        // Rapid repeat taps are ignored; a valid tap moves the full-screen video back to its small
        // view.
        binding.rlFullScreenView.setOnClickListener(v -> {
            if (CommonUtil.isFastDoubleClick()) {
                return;
            }
            EshopAioManager.recordBtnClick(aioMsg, "视频");
            restorePlayView();
        });
        binding.ivClose.setOnClickListener(v -> {
            // The listener is read at click time, so setOnCloseListener must be called before the
            // first tap.
            onCloseListener.onClick(v);
        });
    }

    /**
     * 布局从大屏切小屏
     */
    private void restorePlayView() {
        Log.d(TAG, "restorePlayView() called");
        if (videoItemView != null) {
            Log.d(TAG, "restorePlayView() videoItemView!=null");
            videoItemView.toSmallScreenView(binding.rlFullScreenView);
        }
    }

    /**
     * 关闭按钮的点击事件
     *
     * @param listener listener
     */
    public void setOnCloseListener(View.OnClickListener listener) {
        this.onCloseListener = listener;
    }


    /**
     * 响应刘海屏
     *
     * @param notchTop    top
     * @param notchLeft   left
     * @param notchBottom bottom
     * @param notchRight  right
     */
    public void onNotchUpdate(int notchTop, int notchLeft, int notchBottom, int notchRight) {
        try {
            // Only notchBottom is used, and only to shift the close button.
            LayoutUtil.adapterView4RL(binding.ivClose, 0f, 0f, 0f, 0f, notchBottom, 0f);
        } catch (Exception ignored) {

        }
    }

    //------------------------其他扩展--------------------------

    /**
     * 初始化每个item的内容
     *
     * @param detailBean 产品详情
     */
    public void initRecyclerData(ProductDetailBean detailBean, int payState) {
        if (detailBean == null) {
            return;
        }
        this.detailBean = detailBean;
        this.payState = payState;

        // productId is passed explicitly because the productId field is only updated a few lines
        // later.
        isShowPreview = isShowPreview(String.valueOf(detailBean.getGoodsID()), payState, this.detailBean);
        isPause = false;
        // 初始化埋点所需字段
        productId = String.valueOf(detailBean.getGoodsID());
        name = detailBean.getGoodsName();
        // 页面进入Aio
        aioMsg = name + "/" + productId;
        // The video item, when present, goes first, so it takes position 0 and shares that
        // position with the preview click.
        List<EshopDetailItemBean> result = new ArrayList<>(1);
        if (!TextUtils.isEmpty(detailBean.getIntroduceUrl())) {
            // 视频类型
            EshopDetailItemBean itemBean = new EshopDetailItemBean(
                    detailBean.getIntroduceCoverUrl(),
                    detailBean.getIntroduceUrl(),
                    1,
                    String.valueOf(detailBean.getGoodsID()));
            result.add(itemBean);
        }
        if (!TextUtils.isEmpty(detailBean.getIntroducePicList())) {
            // The list is split on a literal '$' (escaped for the regex), so "a.png$b.png" yields
            // two image items.
            String[] imageList = detailBean.getIntroducePicList().split("\\$");
            for (String imageUrl : imageList) {
                // 图片类型
                EshopDetailItemBean itemBean = new EshopDetailItemBean(
                        imageUrl,
                        "",
                        0,
                        String.valueOf(detailBean.getGoodsID()));
                result.add(itemBean);
            }
        }

        adapter.setIsShowPreview(isShowPreview);
        adapter.setDataSet(result);
        // After 1000 ms the scroll listener starts autoplay and its current video replaces
        // videoItemView; if the screen was paused in the meantime, that video is paused straight
        // away, and any exception is ignored.
        HandlerUtil.postTaskDelay(() -> {
            try {
                if (myScrollListener != null) {
                    myScrollListener.autoPlay(binding.rv);
                    videoItemView = myScrollListener.getVideoItemView();
                }
                // 是否需要暂停播放
                if (isPause) {
                    videoItemView.onPlayPause(false);
                }
            } catch (Exception ignored) {

            }
        }, 1000);
    }

    /**
     * 标记为非暂停状态
     */
    public void onResume() {
        isPause = false;
    }

    /**
     * 暂停视频播放
     */
    public void onPause(boolean pauseState) {
        // Set even when no video exists yet, so the delayed autoplay task still pauses what it
        // starts.
        isPause = true;
        if (videoItemView!=null) {
            videoItemView.onPlayPause(pauseState);
        }
    }

    public void onDestroy() {
        // Marking the screen paused first makes a still-pending autoplay task pause instead of
        // playing; the video and scroll listener are then released.
        isPause = true;
        if (videoItemView!=null) {
            videoItemView.onDestroy();
            videoItemView = null;
        }
        if (myScrollListener != null) {
            myScrollListener.onDestroy();
        }
    }

    /**
     * 如果支付状态是1、2、3、6那么则不显示预览按钮
     * 否则按扩展配置决定
     */
    public Boolean isShowPreview(String productId, int payState, ProductDetailBean detailBean) {
        // Pay states 1, 2, 3 and 6 always hide the button; otherwise the first extend-config entry
        // that matches wins, either by first module ID (only for goods type 0) or by goods ID, and
        // no config or no match gives false.
        if (payState == 3
                || payState == 2
                || payState == 1
                || payState == 6) {
            return false;
        }
        String moduleId = "";
        if (detailBean.getModuleIDList() != null && !detailBean.getModuleIDList().isEmpty()) {
            moduleId = detailBean.getModuleIDList().get(0);
        }
        EshopConfigBean configBean = EshopConfigManager3.get().getConfigBean();
        List<EshopExtendConfigBean> extendConfigList;
        if (configBean != null) {
            extendConfigList = configBean.getExtendConfigList();
        } else {
            extendConfigList = new ArrayList<>();
        }
        if (extendConfigList.isEmpty()) {
            return false;
        } else {
            for (EshopExtendConfigBean extendConfig : extendConfigList) {
                if (extendConfig.getModuleID().equals(moduleId) && detailBean.getGoodsType() == 0) {
                    return extendConfig.getShowPreview();
                } else if (extendConfig.getGoodsID().equals(productId)) {
                    return extendConfig.getShowPreview();
                }
            }
        }
        return false;
    }

    private void closeShop() {
        SharjahEventManager.get().recordHomeItemClickFeedback(new SharjahEvent(null, null, null, null, "关闭页面",
                null, null, null, null, null, null, null, null));
        EshopAioManager.recordHomeItemClickFeedback(null, "关闭页面");
        // Finishes whichever activity BBHelper reports as current, not necessarily one owned by
        // this class.
        BBHelper.getCurActivity().finish();
    }

    private void previewClickReport() {
        String goodState = "";
        // Any other pay state, including 1, reports an empty goodState.
        switch (payState) {
            case 2:
                goodState = "VIP购买";
                break;
            case 3:
                goodState = "内购购买";
                break;
            case 6:
                goodState = "直接试玩";
                break;
        }
        Map<String, String> map = new HashMap<>(2);
        map.put("productId", productId);
        map.put("productName", name);
        map.put("goodState", goodState);
        SharjahEventManager.get().recordDetailClick(new String[]{"预览按钮"}, map);
    }

    /**
     * Reuses the productId and detailBean stored by initRecyclerData, which must have run first,
     * then refreshes the preview button on item 0.
     */
    public void reSetPayState(int payState) {
        this.payState = payState;
        isShowPreview = isShowPreview(productId, payState, detailBean);
        setPreviewButton(isShowPreview);
    }
}
