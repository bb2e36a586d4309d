/*
 * Item view that shows one image and sizes its root from width and height values parsed from the
 * image URL. bindData keeps the width at the item width and scales the URL's height by the same
 * factor as its width, then loads the image. If loading fails, the root and image fall back to the
 * item width and preview height, and the placeholder is shown.
 */
package com.tech.bbs.eshop.view.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.taldavex.magina.autolayout.util.LegacyAutoLayout;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.tech.bbs.autolayout.widget.AutoRoundImageView;
import com.tech.bbs.core.image.listener.ImageLoaderListener;
import com.tech.bbs.core.image.strategy.ImageLoadConfig;
import com.tech.bbs.eshop.R;
import com.tech.bbs.eshop.ShopManager;
import com.tech.bbs.eshop.detail.manger.ItemSizeManager;
import com.tech.bbs.eshop.manager.ShopImageHelper;
import com.tech.bbs.eshop.utils.EshopLogUtil;

import java.util.Map;

public class ImageItemView extends BaseItemView {
    public ImageView defaultImage;
    public AutoRelativeLayout rootLayout;
    public AutoRoundImageView mainImage;
    public int defaultSize;

    public ImageItemView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        super.initView();
        rootLayout = findViewById(R.id.root);
        mainImage = findViewById(R.id.ivMain);
        defaultImage = findViewById(R.id.ivDefault);
        // The placeholder drawable is set up front, and the load-error callback makes it visible.
        defaultImage.setImageResource(ShopManager.INSTANCE.getDefaultRes());

        if (ItemSizeManager.getInstance().shouldResetUi()) {
            LegacyAutoLayout.setRelativeSize(rootLayout, ItemSizeManager.getInstance().getItemWidth(), 0);
        }
    }

    @Override
    public void bindData() {
        defaultSize = LegacyAutoLayout.scaleToPx(ItemSizeManager.getInstance().getItemWidth());
        // A zero item width falls back to 1278 design units.
        if (defaultSize == 0) {//根据建议单位进行设置
            defaultSize = LegacyAutoLayout.scaleToPx(1278);
        }
        String url = itemBean.getImage();
        ImageLoadConfig imageLoadConfig = new ImageLoadConfig.Builder()
                .setCropType(0)
                .build();
        //改变item大小
        Map<String, Float> urlSizeMap = ItemSizeManager.parseSizeFromUrl(url);
        try {
            float urlWidthRatio = resolveSize(urlSizeMap.get("w"));//url解析结果
            float urlHeightRatio = resolveSize(urlSizeMap.get("h"));
            // A missing key has already fallen back to defaultSize through resolveSize. An
            // explicit 0 falls back here, with the width going to defaultSize and the height to
            // 540.
            urlWidthRatio = urlWidthRatio == 0 ? defaultSize : urlWidthRatio;//防止url解析结果传0
            urlHeightRatio = urlHeightRatio == 0 ? 540f : urlHeightRatio;
            int baseWidth = (urlSizeMap.get("w") == null || urlSizeMap.get("w") == 0) ? defaultSize : LegacyAutoLayout.scaleToPx(urlWidthRatio);//基于宽高比例计算而来
            int baseHeight = LegacyAutoLayout.scaleToPx(urlHeightRatio);
            // Example: if defaultSize is 1000 px and the URL sizes scale to 500 by 270 px, the
            // factor is 2 and the root becomes 1000 by 540 px, keeping the URL's aspect ratio.
            float specificHeightRatio = (float) defaultSize / baseWidth;//计算图片高度缩放比例
            int specificHeight = (int) (baseHeight * specificHeightRatio);//根据缩放比例，计算图片高度
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rootLayout.getLayoutParams();
            params.width = defaultSize;//默认宽度保持不变
            params.height = specificHeight;//计算出的高度
            //设置item高宽
            rootLayout.setLayoutParams(params);
        } catch (Exception e) {
            // On any failure here the root keeps its previous layout params, and the image still
            // loads below.
            EshopLogUtil.logException(e);
        }

        EshopLogUtil.test("加载图片："+url);
        ShopImageHelper.loadImageWithConfig(mainImage, url, imageLoadConfig
                , new ImageLoaderListener() {
                    @Override
                    public void onError() {
                        //加载失败，显示占位图
                        LegacyAutoLayout.setRelativeSize(rootLayout, ItemSizeManager.getInstance().getItemWidth(), ItemSizeManager.getInstance().getPreviewHeight());
                        LegacyAutoLayout.setRelativeSize(mainImage, ItemSizeManager.getInstance().getItemWidth(), ItemSizeManager.getInstance().getPreviewHeight());
                        defaultImage.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSuccess() {
                        //这个图片把颜色去掉
                        mainImage.setBackground(null);
                    }
                }
        );

    }

    public final float resolveSize(Float ratio) {
        if (ratio == null) {
            return defaultSize;
        } else {
            return ratio;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.eshop_layout_item_image;
    }
}
