/*
 * Empty abstract frame layout. Subclasses supply the loading view and, for XML inflation, a
 * two-argument constructor.
 */
package com.tech.bbs.baseservice.module.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 网页加载中的布局，由 IBase.createWebLoadingLayout 提供
 */
public abstract class BaseWebLoadingLayout extends FrameLayout {

    public BaseWebLoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
