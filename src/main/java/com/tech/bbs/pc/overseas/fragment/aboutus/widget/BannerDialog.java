/*
 * Shows a banner image from a local file in a dialog with a close button, sized to fit a fixed
 * design box. The constructor inflates the layout, stores the banner, sets the content view and
 * then binds listeners, which also loads the image. bannerBean must be assigned before
 * bindListeners, because loadBannerImage reads it. Tapping the image opens the banner URL in a
 * browser and marks the dialog clicked, tapping close dismisses it, and showing it records the
 * tracker's exit event.
 */
package com.tech.bbs.pc.overseas.fragment.aboutus.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.taldavex.magina.autolayout.AutoLayout;
import com.tech.bbs.baseservice.template.BaseDialog;
import com.tech.bbs.pc.core.helper.BBImageLoader;
import com.tech.bbs.pc.core.helper.CommonHelper;
import com.tech.bbs.pc.core.utils.BitmapUtil;
import com.tech.bbs.pc.overseas.fragment.aboutus.R;
import com.tech.bbs.pc.overseas.fragment.aboutus.bean.ParentBannerBean;
import com.tech.bbs.pc.overseas.fragment.aboutus.databinding.AboutUsDialogBannerBinding;
import com.tech.bbs.pc.overseas.fragment.aboutus.helper.AboutUsTracker;
import com.tech.bbs.utils.ApkUtil;

public class BannerDialog extends BaseDialog implements View.OnClickListener {
    /**
     * The image's bounds in design units, before the AutoLayout factor is applied.
     */
    private static final float MAX_WIDTH = 1286f;
    private static final float MAX_HEIGHT = 628f;
    private final AboutUsDialogBannerBinding binding;
    /**
     * Set on the first image tap and never cleared. Callers read it through isClicked.
     */
    private boolean clicked;
    private final ParentBannerBean bannerBean;

    public BannerDialog(@NonNull Context context, ParentBannerBean bannerBean) {
        super(context, R.style.PcBaseDialog);
        binding = AboutUsDialogBannerBinding.inflate(getLayoutInflater());
        this.bannerBean = bannerBean;
        setContentView(binding.getRoot());
        bindListeners();
    }

    public boolean isClicked() {
        return clicked;
    }

    public void bindListeners() {
        binding.image.setOnClickListener(this);
        binding.closeButton.setOnClickListener(this);
        loadBannerImage();
    }

    protected void loadBannerImage() {
        try {
            // The file is decoded here only to learn its size. If decoding returns null, the view
            // is neither resized nor loaded.
            Bitmap bitmapFromPath = BitmapUtil.decodeSampledBitmap(bannerBean.getLocalImagePath());
            if (null != bitmapFromPath) {
                int imgWidth = bitmapFromPath.getWidth();
                int imgHeight = bitmapFromPath.getHeight();

                float scaleX = MAX_WIDTH / imgWidth;
                float scaleY = MAX_HEIGHT / imgHeight;
                //取宽高缩放比中最小一个, 以保证长或者宽在规定的最大内
                float scale = Math.min(scaleX, scaleY);

                // The smaller ratio fits both sides in the box and keeps the aspect ratio, and
                // images smaller than the box are enlarged. Example: 2000x500 gives ratios 0.643
                // and 1.256, so 0.643 is used and the box is 1286x321.5 before the AutoLayout
                // factor. 643x314 gives 2 on both and becomes 1286x628.
                float imgWidthAfterScale = scale * imgWidth * AutoLayout.getScale();
                float imgHeightAfterScale = scale * imgHeight * AutoLayout.getScale();

                RelativeLayout.LayoutParams layoutParams =
                        (RelativeLayout.LayoutParams) binding.image.getLayoutParams();

                // Casting to int drops the fractional pixels.
                layoutParams.width = (int) imgWidthAfterScale;
                layoutParams.height = (int) imgHeightAfterScale;

                BBImageLoader.loadImageAuto(binding.image, "file://" + bannerBean.getLocalImagePath());
            }
        } catch (Exception e) {
            // Any exception, including a layout params type other than RelativeLayout, is only
            // printed and leaves the image unset.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        if (CommonHelper.INSTANCE.isFastClick()) {return;}
        // An image tap opens the browser but leaves the dialog open.
        if (view == binding.image) {
            clicked = true;
            AboutUsTracker.logEvent("点击");
            ApkUtil.openBrowser(bannerBean.getUrl(), 0);
        } else if (view == binding.closeButton) {
            AboutUsTracker.logEvent("关闭");
            this.dismiss();
        }
    }

    @Override
    public void show() {
        super.show();
        // The exit event is recorded after the dialog is shown.
        AboutUsTracker.logExit();
    }
}
