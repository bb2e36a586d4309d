/*
 * Overlay for the shop's empty and network-error states. It shows a state icon, a hint and an
 * underlined retry link, plus a close button once a listener is given. Icons come from the host's
 * error-resource provider when it supplies a positive id, and otherwise fall back to built-in
 * drawables. The close button's spacing depends on whether the screen has a notch.
 */
package com.tech.bbs.eshop.page.shop.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.taldavex.magina.autolayout.util.LegacyAutoLayout;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.eshop.R;
import com.tech.bbs.eshop.ShopManager;
import com.tech.bbs.eshop.databinding.ErrorLayoutBinding;
import com.tech.bbs.eshop.interfaces.IErrorRes;
import com.tech.bbs.eshop.interfaces.IEshopErrorLayout;
import com.tech.bbs.utils.NotchScreenUtil;

public class ErrorLayout extends RelativeLayout implements IEshopErrorLayout{
    public ErrorLayoutBinding binding;
    public IErrorRes errorResProvider = null;
    /**
     * Stays 0 until applyEmptyStyle runs; showEmpty then passes 0 to setBackgroundResource, which
     * clears the icon background.
     */
    public int defaultEmptyRes;

    public ErrorLayout(Context context) {
        this(context, null);
    }

    public ErrorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ErrorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = ErrorLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        binding.retryText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.retryText.getPaint().setAntiAlias(true);
        //屏蔽事件传递
        setOnClickListener(v -> {
        });
        // The provider may be null, in which case both states use the built-in drawables.
        this.errorResProvider = ShopManager.INSTANCE.getCallback().getNetErrorConfig();
        float notchSize = NotchScreenUtil.getNotchSize(BBHelper.getApplicationContext());
        // The close button gets 20 instead of 50 as its third layout argument when no notch is
        // reported.
        if (notchSize == 0) {
            LegacyAutoLayout.setRelativeParams(binding.closeImage, 0, 0, 20, 15, 0, 0);
        } else {
            LegacyAutoLayout.setRelativeParams(binding.closeImage, 0, 0, 50, 15, 0, 0);
        }
    }

    public void applyEmptyStyle() {
        defaultEmptyRes = R.drawable.eshop_icon_empty;
        LegacyAutoLayout.setLinearParams(binding.stateIcon, 335, 252, 0, 0, 0, 0);
    }

    /**
     * PC skin (entered from the PC page): the retry action takes the PC title blue.
     */
    public void setPcStyle() {
        binding.retryText.setTextColor(android.graphics.Color.parseColor("#27B1F1"));
    }

    @Override
    public void hideLayout() {
        setVisibility(GONE);
    }

    @Override
    public void setOnCloseListener(OnClickListener listener) {
        // The close button appears only after a listener is attached.
        binding.closeImage.setVisibility(VISIBLE);
        binding.closeImage.setOnClickListener(listener);
    }

    @Override
    public void setOnRetryListener(OnClickListener listener) {
        binding.retryText.setOnClickListener(listener);
    }

    @Override
    public void showEmpty() {
        int backRes;
        if (errorResProvider != null) {
            backRes = errorResProvider.getEmptyRes();
        } else {
            backRes = defaultEmptyRes;
        }
        // Both a missing provider and a non-positive id fall back: if the provider returns 0, the
        // default empty drawable is used.
        if (backRes <= 0) {
            backRes = defaultEmptyRes;
        }
        binding.stateIcon.setBackgroundResource(backRes);
        binding.hintText.setText(R.string.eshop_record_empty);
        // The empty state hides the retry link, while showNetError shows it again.
        binding.retryText.setVisibility(GONE);
        setVisibility(VISIBLE);
    }

    @Override
    public void showNetError() {
        int backRes;
        if (errorResProvider != null) {
            backRes = errorResProvider.getErrorRes();
        } else {
            backRes = R.drawable.eshop_icon_network_error;
        }
        if (backRes <= 0) {
            backRes = R.drawable.eshop_icon_network_error;
        }
        binding.stateIcon.setBackgroundResource(backRes);
        binding.hintText.setText(R.string.eshop_net_error);
        binding.retryText.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }
}
