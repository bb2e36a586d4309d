/*
 * Runs a product detail screen: the constructor reads shared config, sizes the sidebar and list,
 * builds the adapter and scroll listener, then applies colours and the close icon. bindProduct
 * takes a product, decides preview visibility from the purchase mode and extend config, fills the
 * list once with an optional video item plus image items, and schedules a recheck of the visible
 * video. Video state is shared through videoItemView, videoAutoPaused and recyclerReady, which the
 * click handlers, lifecycle methods and delayed refresh all read or change. bindClickListeners and
 * setClickListener are called by the owner; the close button forwards taps to the listener set by
 * setClickListener.
 */
package com.tech.bbs.eshop.detail.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldavex.magina.autolayout.AutoLayout;
import com.taldavex.magina.autolayout.util.LegacyAutoLayout;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.eshop.R;
import com.tech.bbs.eshop.ShopCallback;
import com.tech.bbs.eshop.ShopManager;
import com.tech.bbs.eshop.analyse.EshopAioManager;
import com.tech.bbs.eshop.analyse.SharjahEventManager;
import com.tech.bbs.eshop.bean.EshopConfigBean;
import com.tech.bbs.eshop.bean.EshopExtendConfigBean;
import com.tech.bbs.eshop.bean.ProductDetailBean;
import com.tech.bbs.eshop.bean.SharjahEvent;
import com.tech.bbs.eshop.bean.config.CommonConfigBean;
import com.tech.bbs.eshop.databinding.EshopActivityDetailBinding;
import com.tech.bbs.eshop.detail.bean.EshopDetailItemBean;
import com.tech.bbs.eshop.detail.manger.ItemSizeManager;
import com.tech.bbs.eshop.detail.manger.VideoScrollListener;
import com.tech.bbs.eshop.manager.ShopConfigLoader;
import com.tech.bbs.eshop.manager.ShopImageHelper;
import com.tech.bbs.eshop.utils.ColorUtils;
import com.tech.bbs.eshop.utils.CommonUtil;
import com.tech.bbs.eshop.utils.EshopLogUtil;
import com.tech.bbs.eshop.utils.UIUtils;
import com.tech.bbs.eshop.view.widget.BaseItemView;
import com.tech.bbs.eshop.view.widget.VideoItemView;
import com.tech.bbs.utils.HandlerUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品详情页UI管理器
 */
public class EshopDetailUiManager2 {
    public static final String TAG = "EshopMainUiManager";
    public EshopActivityDetailBinding binding;

    public final ShopCallback shopCallback; // 商城回调


    @Nullable
    public String productKey;
    @Nullable
    public String productId;
    @Nullable
    public String productName;

    /**
     * 是否显示预览
     */
    public boolean previewEnabled=false;

    /**
     * True once items have been handed to the adapter; while true, bindProduct keeps the list, and
     * a new product id or onRelease clears it so the list is rebuilt.
     */
    public boolean recyclerReady;

    // 界面配置项
    public CommonConfigBean commonConfig;
    @Nullable
    public CommonConfigBean.DetailConfigBean detailConfig;
    public EshopDetailAdapter adapter;
    /**
     * Modes 1, 2, 3 and 6 hide the preview in shouldShowPreview; trackPreviewClick gives 2, 3 and
     * 6 labels.
     */
    public int purchaseMode;
    /**
     * The video currently tracked, taken from the scroll listener or from a tapped item;
     * releaseVideos sets it back to null.
     */
    public VideoItemView videoItemView;
    /**
     * onCloseClick calls this without a null check, so it must be set before the close button can
     * be tapped.
     */
    public View.OnClickListener clickListener;

    /**
     * When true, refreshVideoView pauses the video it finds; setVideoAutoPlay and onRelease set
     * it, bindProduct and onResume clear it.
     */
    public boolean videoAutoPaused;
    // 滚动监听器
    public VideoScrollListener scrollListener;
    /**
     * Last bound product; onItemClick reads its module list and price when opening a preview.
     */
    public ProductDetailBean productDetail;

    public EshopDetailUiManager2(EshopActivityDetailBinding binding, Context context) {

        this.binding = binding;
        this.commonConfig = ShopConfigLoader.getInstance().getCommonConfig();
        this.detailConfig = ShopConfigLoader.getInstance().getCommonConfig().getGoodsDetailConfig();
        // Assigned before setupLayout because setupRecyclerView calls haveSubscribe on this
        // callback.
        this.shopCallback = ShopManager.INSTANCE.getCallback();


        setupLayout();
        // Re-reads the detail config and swaps a null one for a default bean, so detailConfig is
        // non-null after construction.
        applyUiConfig();

    }



    /**
     * Position 0 with preview enabled opens the preview only when a callback exists and the
     * product has at least one module ID; it then records the click, passes the first module ID,
     * price and subscribe flag, and finishes the page. Other taps on a video item move it to
     * fullscreen.
     */
    private void onItemClick(int position, BaseItemView itemView, EshopDetailItemBean bean) {
        if (position == 0 && previewEnabled) {
            // 使用API回调预览
            ShopCallback callback = ShopManager.INSTANCE.getCallback();
            if (callback != null) {
                Boolean showSubscribe = detailConfig.getPreviewShowSubscribe();
                if (productDetail.getModuleIDList() != null && !productDetail.getModuleIDList().isEmpty()) {
                    trackPreviewClick();
                    callback.openProductPreview(productDetail.getModuleIDList().get(0), productDetail.getPrice(), showSubscribe);
                    closePage();
                    return;
                }
            }
        } else if (itemView instanceof VideoItemView) {
            // 视频播放的点击--非全屏时，可以直接全屏View播放
            startVideo((VideoItemView) itemView);
        }
    }

    /**
     * Bound to the fullscreen container: a tap there, unless it is a fast double tap, logs the
     * click and returns the video to its small view.
     */
    private void onVideoClick(View view) {
        if (CommonUtil.isFastDoubleClick()) return;
        EshopAioManager.recordBtnClick(productKey, "视频");
        restorePlayView2();
    }

    private void onCloseClick(View view) {
        clickListener.onClick(view);
    }




    /**
     * 刷新视频View
     */
    private void refreshVideoView() {
        // Runs 1000 ms after bindProduct: the scroll listener rescans the list, its current video
        // becomes videoItemView (possibly null), and that video is paused if auto pause was
        // requested by then. Exceptions are swallowed.
        try {
            if (scrollListener != null) {
                // 找到某个视频View
                scrollListener.onScrollUpdate(binding.rv);
                videoItemView = scrollListener.getCurrentVideoView();
            }
            if (videoAutoPaused && videoItemView != null) {
                // 暂停视频
                videoItemView.pauseAndRecord(false);
            }
        } catch (Exception ignored) {
        }


    }

    /**
     * Purchase modes 1, 2, 3 and 6 return false at once. Otherwise the first module ID (or "" when
     * there is none) and the goods ID are matched against the extend config list in order, and the
     * first hit decides; an empty or missing list gives false. Example: goods "42", no modules,
     * entry {moduleID "m1", goodsID "42", showPreview true}: "" does not match "m1", the goods ID
     * matches, so true.
     */
    public Boolean shouldShowPreview(String goodsId, int purchaseMode, ProductDetailBean productDetail) {
        // 这些购买方式不显示预览
        if (purchaseMode == 3
                || purchaseMode == 2
                || purchaseMode == 1
                || purchaseMode == 6
        ) {
            return false;
        }
        String modleId = "";
        if (productDetail.getModuleIDList() != null && !productDetail.getModuleIDList().isEmpty()) {
            modleId = productDetail.getModuleIDList().get(0);
        }
        List<EshopExtendConfigBean> extendConfigList;
        EshopConfigBean eshopConfig = ShopConfigLoader.getInstance().getEshopConfig();
        if (eshopConfig != null) {
            extendConfigList = eshopConfig.getExtendConfigList();
        } else {
            extendConfigList = new ArrayList<>();
        }

        if (extendConfigList.isEmpty()) {
            return false;
        } else {
            for (EshopExtendConfigBean config : extendConfigList) {
                // A module match counts only for goods type 0; equals is called on the entry's
                // IDs, so entries need non-null moduleID and goodsID.
                if (config.getModuleID().equals(modleId) && productDetail.getGoodsType() == 0) {
                    return config.getShowPreview();
                } else if (config.getGoodsID().equals(goodsId)) {
                    return config.getShowPreview();
                }
            }
            return false;
        }
    }


    /**
     * Records the close in both analytics managers, then finishes whichever activity BBHelper
     * reports as the top one.
     */
    public final void closePage() {
        SharjahEventManager.get().recordHomeItemClickFeedback(new SharjahEvent(null, null, null, null, "关闭页面", null, null, null, null, null, null, null, null));
        EshopAioManager.recordHomeItemClickFeedback(null, "关闭页面");
        BBHelper.getTopActivity().finish();

    }

    public void setPurchaseMode(int purchaseMode) {
        this.purchaseMode = purchaseMode;
    }

    public void applyCloseMargin(int left, int top, int right, int bottom) {
        try {
            // Any layout exception is swallowed, leaving the close button where it was.
            LegacyAutoLayout.setRelativeParams(binding.ivClose, 0f, 0f, 0f, 0f, right, 0f);
        } catch (Exception ignored) {
        }
    }

    /**
     * A null product is ignored. If the list was already built and the goods ID differs, all
     * videos are reset and recyclerReady is cleared so the list is rebuilt below; the same ID
     * keeps the list and only refreshes preview state and names.
     */
    public void bindProduct(ProductDetailBean productDetailBean, int purchaseMode) {
        //  判断商品信息是否一样
        if (productDetailBean == null) return;
        // The numeric goods ID becomes a string, e.g. 42 gives "42", which is compared with
        // productId.
        final String targetProductId = String.valueOf(productDetailBean.getGoodsID());

        if (recyclerReady && !TextUtils.equals(productId, targetProductId)) {
            // 切换视频时候第一时间关闭
            pauseAllVideos();
            recyclerReady = false;
        }
        productDetail = productDetailBean;
        this.purchaseMode = purchaseMode;
        this.previewEnabled = shouldShowPreview(targetProductId, purchaseMode, productDetail);
        /* ========新商品或新模块 ========*/
        this.videoAutoPaused = false;
        this.productId = targetProductId;
        this.productName = productDetailBean.getGoodsName();
        // Analytics key, e.g. name "Pack" and ID 42 give "Pack/42".
        this.productKey = this.productName + "/" + this.productId;

        /* ========初次渲染 ========*/
        if (!recyclerReady) {
            recyclerReady = true;
            List<EshopDetailItemBean> items = new ArrayList<>(1);
            // 需要限制内存占用时不加载视频URL
            if (!TextUtils.isEmpty(productDetailBean.getIntroduceUrl()) && !shopCallback.needLimitMemoryUsage()) {
                // The video item is added only when there is an intro URL and the callback does
                // not ask to limit memory, so it is always first when present.
                items.add(new EshopDetailItemBean(productDetailBean.getIntroduceCoverUrl(), productDetailBean.getIntroduceUrl(), EshopDetailItemBean.ItemTypeDef.VIDEO, String.valueOf(productDetail.getGoodsID())));
            }
            if (!TextUtils.isEmpty(productDetailBean.getIntroducePicList())) {
                // split takes a regex, so "$" is escaped; "a.png$b.png" gives two image items, and
                // empty pieces between "$$" become items with empty URLs.
                for (String picUrl : productDetailBean.getIntroducePicList().split("\\$")) {
                    items.add(new EshopDetailItemBean(picUrl, "", EshopDetailItemBean.ItemTypeDef.IMAGE, String.valueOf(productDetail.getGoodsID())));
                }
            }
            EshopLogUtil.d(TAG, "initRecyclerData: " + items.toString());
            // Preview state is set before the items so the first render already shows it.
            adapter.setShowPreview(previewEnabled);
            adapter.setItems(items);
        }
        // Also runs on rebinding the same product, so a changed preview flag reaches row 0.
        updatePreviewState(previewEnabled);
        // 延迟刷新一次当前可见的视频View
        HandlerUtil.postTaskDelay(this::refreshVideoView, 1000);

    }



    /**
     * Logs the tap in both analytics managers, makes this item the current video and moves its
     * player into the fullscreen container; any exception is swallowed.
     */
    public final void startVideo(@NonNull VideoItemView itemView) {
        try {
            EshopAioManager.recordBtnClick(productKey, "视频");
            String[] key = new String[]{"视频"};
            Map<String, String> value = new HashMap<>(3);
            value.put("productId", productId);
            value.put("productName", productName);
            SharjahEventManager.get().recordDetailClick(key, value);
            videoItemView = itemView;
            videoItemView.toFullScreenView(binding.rlFullScreenView);
        } catch (Exception ignored) {
        }


    }


    /**
     * Does nothing before the adapter has items; only row 0 is redrawn because the preview belongs
     * to the first item, as onItemClick treats position 0 as the preview.
     */
    public void updatePreviewState(Boolean showPreview) {
        // 更新预览显示
        if (adapter != null && adapter.getItemCount() > 0) {
            adapter.setShowPreview(showPreview);
            // 刷新第一项
            adapter.notifyItemChanged(0);
        }
    }

    /**
     * Marks videos as auto-paused whatever the argument is; the argument is only passed to
     * pauseAndRecord on the current video.
     */
    public void setVideoAutoPlay(boolean autoPlay) {
        this.videoAutoPaused = true;
        if (videoItemView != null) videoItemView.pauseAndRecord(autoPlay);
    }


    /**
     * Releases the tracked video, then every VideoItemView currently attached to the list;
     * getChildCount counts only attached children.
     */
    public final void releaseVideos() {
        if (videoItemView != null) {
            videoItemView.releasePlayer();
            videoItemView = null;
        }
        if (binding != null && binding.rv != null) {
            for (int i = 0; i < binding.rv.getChildCount(); i++) {
                View view = binding.rv.getChildAt(i);
                if (view instanceof VideoItemView) {
                    ((VideoItemView) view).releasePlayer();
                }
            }
        }
    }
    // ============================================================================
    // 点击监听器绑定
    // ============================================================================

    public void bindClickListeners() {
        // Fullscreen taps return the video to small view; close taps go to the external listener.
        binding.rlFullScreenView.setOnClickListener(this::onVideoClick);
        binding.ivClose.setOnClickListener(this::onCloseClick);
    }


    /**
     * Width is screen width minus the scaled sidebar, e.g. 1920 − 400 × 1.5 = 1320. The cast needs
     * the list's parent to be a LinearLayout, otherwise it throws ClassCastException.
     */
    public final void setupRecyclerView() {
        // 1. 列表宽度为屏幕宽度减去侧栏宽度
        int width = (int) ((AutoLayout.getScreenWidth() - ItemSizeManager.getInstance().getSidebarWidth() * AutoLayout.getScale()));
        ViewGroup.LayoutParams params = binding.rv.getLayoutParams();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) params;
        layoutParams.width = width;
        binding.rv.requestLayout();

        // 设置内边距
        binding.rv.setPadding(0, (int) (40f * AutoLayout.getScale()), 0, 0);
        adapter = new EshopDetailAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(binding.getRoot().getContext(), RecyclerView.VERTICAL, false);
        binding.rv.setHasFixedSize(true);
        binding.rv.setLayoutManager(layoutManager);
        binding.rv.setAdapter(adapter);
        // 禁用变化动画
        binding.rv.setItemAnimator(null);
        // 设置条目点击监听
        adapter.setItemClickListener(this::onItemClick);
        // A VIP config isShow value of 0 means hidden; the subscription check runs only when it is
        // shown.
        boolean isShow = ShopConfigLoader.getInstance().getVipConfig().getIsShow() != 0;
        boolean haveSubscribe = isShow && shopCallback.haveSubscribe();
        // 添加滚动监听器

        scrollListener = new VideoScrollListener();
        binding.rv.addOnScrollListener(scrollListener);
        // Bottom padding is 189 scaled units when VIP is shown and subscribed, otherwise 40; at
        // scale 1.5 that is 283 or 60 pixels.
        binding.rv.setPadding(binding.rv.getPaddingLeft(), binding.rv.getPaddingTop(), binding.rv.getPaddingRight(), isShow && haveSubscribe ? (int) (189f * AutoLayout.getScale()) : (int) (40f * AutoLayout.getScale()));

    }

    public final void applyUiConfig() {
        // Read again here, so later calls pick up any config reloaded since construction.
        this.detailConfig = ShopConfigLoader.getInstance().getCommonConfig().getGoodsDetailConfig();
        // 确保有默认值
        if (detailConfig == null) {
            detailConfig = new CommonConfigBean.DetailConfigBean();
        }
        try {
            // 设置左侧背景
            UIUtils.INSTANCE.setDetailImageBackground(detailConfig.getLeftBgImg(), detailConfig.getLeftBbgColor(), binding.ivBg);
            // Empty or invalid config colours fall back to the given defaults; parseColor throws
            // on a bad string, which is caught and logged, skipping the remaining steps.
            String rightBgColor = ColorUtils.getColor(detailConfig.getRightBgColor(), "#EDF8FC");
            String shadowColor = ColorUtils.getColor(detailConfig.getShadowColor(), "#14000000");
            String spanColor = ColorUtils.getColor(detailConfig.getSpanColor(), "#FFFFFFFF");
            binding.rlLeft.setBackgroundColor(Color.parseColor(rightBgColor));
            binding.viewShadow.setBackgroundColor(Color.parseColor(shadowColor));
            binding.viewSpan.setBackgroundColor(Color.parseColor(spanColor));
            // The close icon uses the config image when available and the bundled drawable
            // otherwise.
            String closeBtnImg = commonConfig.getCloseBtnImg();
            // 加载关闭图标
            ShopImageHelper.loadImageWithRes(binding.ivClose, closeBtnImg, R.drawable.eshop_detail_ic_close);
        } catch (Exception ignored) {
            EshopLogUtil.test("初始化UI配置");
        }
    }

    /**
     * The sidebar is resized only when ItemSizeManager asks for a reset; the list is always set up
     * after it, and setupRecyclerView reads the same sidebar width.
     */
    public final void setupLayout() {

        // 设置左侧宽度
        if (ItemSizeManager.getInstance().shouldResetUi()) {
            LegacyAutoLayout.setRelativeSize(binding.rlLeft, ItemSizeManager.getInstance().getSidebarWidth(), 0);
        }
        // 初始化RecyclerView
        setupRecyclerView();

    }

    /**
     * Setting videoAutoPaused makes a pending delayed refresh pause instead of play, and clearing
     * recyclerReady forces the next bindProduct to rebuild the list.
     */
    public void onRelease() {
        videoAutoPaused = true;
        recyclerReady = false;
        // 释放视频
        releaseVideos();
        if (scrollListener != null) {
            scrollListener.clearCurrentVideo();
        }
    }

    /**
     * Clears the auto-pause flag only; no video is restarted here.
     */
    public void onResume() {
        videoAutoPaused = false;
    }


    /**
     * Maps purchase mode 2, 3 and 6 to a label and sends it with the product ID and name; any
     * other mode sends an empty label.
     */
    public final void trackPreviewClick() {
        String buyStyle = "";
        if (purchaseMode == 2) {
            buyStyle = "VIP购买";
        } else if (purchaseMode == 3) {
            buyStyle = "内购购买";
        } else if (purchaseMode == 6) {
            buyStyle = "直接试玩";
        }
        String[] key = {"预览按钮"};
        Map<String, String> value = new HashMap<>(2);
        value.put("productId", productId);
        value.put("productName", productName);
        value.put("goodState", buyStyle);
        SharjahEventManager.get().recordDetailClick(key, value);
    }

    /**
     * 重置所有视频
     */
    public final void pauseAllVideos() {
        // Resets the tracked video and every attached VideoItemView, so a video from the previous
        // product does not keep playing while the list is swapped.
        if (videoItemView != null) videoItemView.reset();
        if (binding != null && binding.rv != null) {
            for (int i = 0; i < binding.rv.getChildCount(); i++) {
                View view = binding.rv.getChildAt(i);
                if (view instanceof VideoItemView) {
                    ((VideoItemView) view).reset();
                }
            }
        }
    }


    /**
     * Moves the current video out of the fullscreen container back into its small view; nothing
     * happens when no video is tracked.
     */
    public final void restorePlayView2() {
        Log.d(TAG,"restorePlayView() called");
        if (videoItemView != null) {
            Log.d(TAG,"restorePlayView() videoItemView!=null");

            videoItemView.toSmallScreenView2(binding.rlFullScreenView);
        }
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
