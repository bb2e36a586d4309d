/*
 * Loading overlay that inflates its layout into itself; show and hide just switch its visibility
 * between VISIBLE and GONE.
 */
package com.tech.bbs.eshop.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.tech.bbs.eshop.R;

public class EshopVideoLoadingLayout extends RelativeLayout {

    public static final String TAG = "VideoLoadingLayout_TAG";

    public static final String SVGA_FILE_NAME = "plugin_video_ol_loading.svga";

    public boolean isShowing = false;

    public boolean isAnimating = false;

    public EshopVideoLoadingLayout(Context context) {
        super(context);
        initView();
    }

    public EshopVideoLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public EshopVideoLoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        // Passing this as the root attaches the inflated views as children of this layout,
        // whichever constructor ran.
        inflate(getContext(), R.layout.eshop_layout_video_loading, this);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

}
