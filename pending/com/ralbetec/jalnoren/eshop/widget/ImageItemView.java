/*
 * Detail item that shows one image sized to the item width. initViews finds the views, picks the
 * placeholder drawable from ShopManager and may resize the root from DetailSizeManager. bindData
 * then sets the root height from the width and height that parseImageSize reads out of the image
 * string, and starts the load. On a load failure the root and image fall back to the size
 * manager's item width and image height, and the placeholder is shown.
 */
package com.ralbetec.jalnoren.eshop.widget;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralbetec.jalnoren.autolayout.widget.AutoRoundImageView;
import com.ralbetec.jalnoren.core.image.listener.ImageLoaderListener;
import com.ralbetec.jalnoren.core.image.strategy.ImageLoadConfig;
import com.ralbetec.jalnoren.eshop.R;
import com.ralbetec.jalnoren.eshop.ShopManager;
import com.ralbetec.jalnoren.eshop.detail.manger.DetailSizeManager;
import com.ralbetec.jalnoren.eshop.manager.ImageLoader;
import com.ralbetec.jalnoren.eshop.utils.EshopLogUtil;
import com.taldavex.magina.autolayout.util.AutoLayoutUtil;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;

import java.util.Map;

public class ImageItemView extends BaseItemView {
    public ImageView defaultImage;
    public AutoRoundImageView mainImage;
    public AutoRelativeLayout rootLayout;
    public int width;

    public ImageItemView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.eshop_layout_item_image;
    }

    @Override
    public void initViews() {
        super.initViews();
        this.rootLayout = (AutoRelativeLayout) findViewById(R.id.root);
        this.mainImage = (AutoRoundImageView) findViewById(R.id.ivMain);
        this.defaultImage = (ImageView) findViewById(R.id.ivDefault);
        this.defaultImage.setImageResource(ShopManager.INSTANCE.isInternationalApp() ? R.drawable.eshop_ic_default_google : R.drawable.eshop_ic_default);
        // The root width is set from the size manager only when it reports that resizing is
        // needed.
        if (DetailSizeManager.getInstance().needResize()) {
            AutoLayoutUtil.setViewSize(this.rootLayout, DetailSizeManager.getInstance().getItemWidth(), 0.0f);
        }
    }

    /**
     * Falls back to the item width when the parsed map has no entry for a key, so a missing "w" or
     * "h" never yields null.
     */
    public final float valueOrWidth(Float f) {
        return f == null ? (float) this.width : f.floatValue();
    }

    @Override
    public void bindData() {
        this.width = AutoLayoutUtil.getRealWidth(DetailSizeManager.getInstance().getItemWidth());
        // If the manager reports no item width, the fixed value 1278 is converted instead.
        if (this.width == 0) {
            this.width = AutoLayoutUtil.getRealWidth(1278.0f);
        }
        String image = this.data.getImage();
        ImageLoadConfig build = new ImageLoadConfig.Builder().setCropType(0).build();
        Map<String, Float> sizeMap = DetailSizeManager.parseImageSize(image);
        try {
            float imageWidth = valueOrWidth(sizeMap.get("w"));
            float imageHeight = valueOrWidth(sizeMap.get("h"));
            // A zero parsed width falls back to the item width, and a zero height falls back to
            // 540.
            float widthValue = imageWidth == 0.0f ? (float) this.width : imageWidth;
            float heightValue = imageHeight == 0.0f ? 540.0f : imageHeight;
            // When "w" is absent or zero, this.width is already in real pixels and is used
            // unconverted. Otherwise the parsed width is converted in the same way as the height.
            int realWidth = (sizeMap.get("w") == null || imageWidth == 0.0f) ? this.width : AutoLayoutUtil.getRealWidth(widthValue);
            int realHeight = AutoLayoutUtil.getRealWidth(heightValue);
            int i = this.width;
            // The height keeps the image's aspect ratio at the item width: width times realHeight
            // over realWidth. For example, with "w" 800 and "h" 400 the height is this.width times
            // getRealWidth(400) divided by getRealWidth(800).
            int i2 = (int) ((((float) i) / ((float) realWidth)) * ((float) realHeight));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.rootLayout.getLayoutParams();
            layoutParams.width = i;
            layoutParams.height = i2;
            this.rootLayout.setLayoutParams(layoutParams);
        } catch (Exception e) {
            EshopLogUtil.logException(e);
        }
        EshopLogUtil.test("加载图片：" + image);
        ImageLoader.loadImage(this.mainImage, image, build, new ImageLoaderListener() {
            @Override
            public void onError() {
                // On failure both the root and the image are sized to the manager's item width and
                // image height, and the placeholder is made visible.
                AutoLayoutUtil.setViewSize(getRootLayout(ImageItemView.this),
                        DetailSizeManager.getInstance().getItemWidth(),
                        DetailSizeManager.getInstance().getImageHeight());
                AutoLayoutUtil.setViewSize(ImageItemView.this.mainImage, DetailSizeManager.getInstance().getItemWidth(),
                        DetailSizeManager.getInstance().getImageHeight());
                ImageItemView.this.defaultImage.setVisibility(0);
            }

            @Override
            public void onSuccess() {
                // Clearing the background removes whatever was drawn behind the image once it has
                // loaded.
                getMainImage(ImageItemView.this).setBackground(null);
            }
        });
    }

    /**
     * Static accessors let the anonymous loader listener reach this view's fields.
     */
    public static ImageView getDefaultImage(ImageItemView view) {
        return view.defaultImage;
    }

    public static AutoRoundImageView getMainImage(ImageItemView view) {
        return view.mainImage;
    }

    public static AutoRelativeLayout getRootLayout(ImageItemView view) {
        return view.rootLayout;
    }
}
