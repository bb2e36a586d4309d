/*
 * Overlay that shows either an empty state or a network error state, each with an icon and a
 * message; only the error state shows the underlined retry button. Icons come from the error
 * resource provider that the shop callback supplies at construction. Bundled drawables are used
 * when there is no provider or it returns a non-positive id. Taps on the overlay are consumed, and
 * the close button's margin depends on whether a notch is reported.
 */
package com.ralbetec.jalnoren.eshop.page.shop.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.ralbetec.jalnoren.base.AppContextHolder;
import com.ralbetec.jalnoren.eshop.R;
import com.ralbetec.jalnoren.eshop.ShopCallback;
import com.ralbetec.jalnoren.eshop.ShopManager;
import com.ralbetec.jalnoren.eshop.databinding.ErrorLayoutBinding;
import com.ralbetec.jalnoren.eshop.interfaces.IErrorRes;
import com.ralbetec.jalnoren.eshop.interfaces.IEshopErrorLayout;
import com.ralbetec.jalnoren.utils.NotchScreenUtil;
import com.taldavex.magina.autolayout.util.AutoLayoutUtil;

public class ErrorLayout extends RelativeLayout implements IEshopErrorLayout {
    /**
     * Stays 0 until initIcon runs. Before that, showEmpty's fallback is 0, and
     * setBackgroundResource(0) clears the icon.
     */
    public int defaultEmptyRes;
    public IErrorRes errorResProvider = null;

    public ErrorLayoutBinding binding;

    public ErrorLayout(Context context) {
        this(context, null);
    }

    public ErrorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ErrorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = ErrorLayoutBinding.inflate(LayoutInflater.from(context), this, true);

        // setFlags replaces all paint flags with the underline flag alone, so anti-aliasing has to
        // be turned back on in the next line.
        binding.retryButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.retryButton.getPaint().setAntiAlias(true);

        // An empty listener makes the overlay clickable, so taps stop here and do not reach views
        // beneath it.
        this.setOnClickListener(v -> {
            // 防止点击穿透
        });
        ShopCallback callback = ShopManager.INSTANCE.getCallback();
        // The provider is read once, here. Changes to the callback after construction are not
        // picked up.
        errorResProvider = callback.getNetErrorConfig();


        // The close button gets 50 instead of 20 for the third margin argument when the device
        // reports a notch.
        if (NotchScreenUtil.getNotchSize(AppContextHolder.getContext()) == 0) {
            AutoLayoutUtil.adaptMargin(binding.closeButton, 0f, 0f, 20F, 15f, 0f, 0f);
        } else {
            AutoLayoutUtil.adaptMargin(binding.closeButton, 0f, 0f, 50F, 15f, 0f, 0f);
        }
    }

    public void initIcon() {
        defaultEmptyRes = R.drawable.eshop_icon_empty;
        AutoLayoutUtil.adaptSize(binding.iconView, 335f, 252f, 0f, 0f, 0f, 0f);
    }

    @Override
    public void hideLayout() {
        setVisibility(GONE);
    }

    @Override
    public void setOnCloseListener(OnClickListener listener) {
        // The close button becomes visible only once a listener is set.
        binding.closeButton.setVisibility(VISIBLE);
        binding.closeButton.setOnClickListener(listener);
    }

    @Override
    public void setOnRetryListener(OnClickListener listener) {
        binding.retryButton.setOnClickListener(listener);
    }

    @Override
    public void showEmpty() {
        int resId;
        if (errorResProvider != null) {
            resId = errorResProvider.getEmptyRes();
        } else {
            resId = defaultEmptyRes;
        }
        // A provider that returns 0 or a negative id also falls back to the default.
        if (resId <= 0) {
            resId = defaultEmptyRes;
        }
        binding.iconView.setBackgroundResource(resId);
        binding.messageView.setText(R.string.eshop_record_empty);
        binding.retryButton.setVisibility(GONE);
        setVisibility(VISIBLE);
    }

    @Override
    public void showNetError() {
        int resId;
        if (errorResProvider != null) {
            resId = errorResProvider.getErrorRes();
        } else {
            resId = R.drawable.eshop_icon_network_error;
        }
        if (resId <= 0) {
            resId = R.drawable.eshop_icon_network_error;
        }
        binding.iconView.setBackgroundResource(resId);
        binding.messageView.setText(R.string.eshop_net_error);
        binding.retryButton.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }
}
