/*
 * Dialog that shows a banner read from a local image file. The image is scaled to fit a 1286 by
 * 628 design box and then adjusted by the AutoLayout scale. The constructor inflates the binding,
 * sets the content, wires the listeners and loads the banner, so loading happens on construction
 * and not on show. Tapping the image sets confirmClicked, reports a click and opens the banner
 * link; the close button reports and dismisses. Repeated fast taps are dropped.
 */
package com.ralbetec.jalnoren.pc.fragment.aboutus.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.ralbetec.jalnoren.baseservice.template.BaseDialog;
import com.ralbetec.jalnoren.pc.core.helper.BBImageLoader;
import com.ralbetec.jalnoren.pc.core.helper.CommonHelper;
import com.ralbetec.jalnoren.pc.core.utils.BitmapUtil;
import com.ralbetec.jalnoren.pc.fragment.aboutus.R;
import com.ralbetec.jalnoren.pc.fragment.aboutus.bean.ParentBannerBean;
import com.ralbetec.jalnoren.pc.fragment.aboutus.databinding.AboutUsDialogBannerBinding;
import com.ralbetec.jalnoren.pc.fragment.aboutus.helper.AboutUsAnalysisHelper;
import com.taldavex.magina.autolayout.AutoLayout;

/**
 * 家长中心banner弹窗
 */
public class ParentCenterBannerDialog extends BaseDialog implements View.OnClickListener {
    private final AboutUsDialogBannerBinding binding;
    private final ParentBannerBean bannerBean;
    //图片最大可缩放宽度与高度
    private final static float maxBannerWidth = 1286F;
    private final static float maxBannerHeight = 628F;
    /**
     * Set only by a tap on the banner image; it stays false if the dialog is closed with the close
     * button.
     */
    private boolean confirmClicked;

    public ParentCenterBannerDialog(@NonNull Context context, ParentBannerBean bannerBean) {
        super(context, R.style.PcBaseDialog);
        this.binding = AboutUsDialogBannerBinding.inflate(getLayoutInflater());
        this.bannerBean = bannerBean;
        setContentView(binding.getRootLayout());
        // Must run after binding and bannerBean are assigned, because loadBanner reads both.
        init();
    }

    public void init() {
        binding.bannerImage.setOnClickListener(this);
        binding.closeButton.setOnClickListener(this);
        loadBanner();
    }

    public boolean getConfirmClicked() {
        return confirmClicked;
    }

    /**
     * 加载banner并处理尺寸问题
     */
    protected void loadBanner() {
        try {
            // The bitmap is decoded only to read its size; the visible image is loaded separately
            // below. On null the method returns with layout params untouched and no image loaded.
            Bitmap bitmap = BitmapUtil.decodeSampledBitmap(bannerBean.getImagePath());
            if (bitmap == null) {
                return;
            }
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();

            // Taking the smaller ratio makes the image fit both limits and can enlarge small
            // images. Example: 2000x500 gives min(0.643, 1.256) = 0.643, so 1286x321.5; 643x314
            // gives min(2.0, 2.0) = 2, so 1286x628.
            float scale = Math.min(maxBannerWidth / (float) bitmapWidth, maxBannerHeight / (float) bitmapHeight);
            float width = bitmapWidth * scale * AutoLayout.getScale();
            float height = bitmapHeight * scale * AutoLayout.getScale();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.bannerImage.getLayoutParams();
            // Casting to int truncates fractions, so 321.5 becomes 321.
            layoutParams.width = (int) width;
            layoutParams.height = (int) height;
            BBImageLoader.loadImageAuto(binding.bannerImage, "file://" + bannerBean.getImagePath());
        } catch (Exception e) {
            // Any failure is only logged; the dialog stays up without a sized image.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (CommonHelper.INSTANCE.isFastClick()) {
            return;
        }
        if (v == binding.bannerImage) {
            confirmClicked = true;
            AboutUsAnalysisHelper.reportClick("点击");
            // The dialog is not dismissed here, so it stays open after the link is opened.
            CommonHelper.INSTANCE.openUrl(bannerBean.getLinkUrl());
        } else if (v == binding.closeButton) {
            AboutUsAnalysisHelper.reportClick("关闭");
            dismiss();
        }
    }

    @Override
    public void show() {
        super.show();
        // Reports the analysis event after super.show(), so it fires on every call to show.
        AboutUsAnalysisHelper.reportExit();
    }
}
