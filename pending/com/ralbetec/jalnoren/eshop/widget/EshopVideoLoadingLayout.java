/*
 * Loading overlay. Each constructor clears the two flags and inflates the loading layout into this
 * view, and show and hide switch it between VISIBLE (0) and GONE (8).
 */
package com.ralbetec.jalnoren.eshop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.ralbetec.jalnoren.eshop.R;

public class EshopVideoLoadingLayout extends RelativeLayout {
    public static final String TAG = "VideoLoadingLayout_TAG";
    public static final String LOADING_SVGA = "plugin_video_ol_loading.svga";
    public boolean isHidden;
    public boolean isShown;

    public EshopVideoLoadingLayout(Context context) {
        super(context);
        this.isHidden = false;
        this.isShown = false;
        initView();
    }

    public EshopVideoLoadingLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.isHidden = false;
        this.isShown = false;
        initView();
    }

    public EshopVideoLoadingLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.isHidden = false;
        this.isShown = false;
        initView();
    }

    /**
     * GONE (8) also frees the space the overlay took in its parent, unlike INVISIBLE.
     */
    public void hide() {
        setVisibility(8);
    }

    public void show() {
        setVisibility(0);
    }

    /**
     * Inflating with this as the root attaches the layout's views as children of this overlay, so
     * no separate addView is needed.
     */
    public final void initView() {
        View.inflate(getContext(), R.layout.eshop_layout_video_loading, this);
    }
}
