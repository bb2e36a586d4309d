/*
 * Abstract frame layout whose subclasses draw the no-network, empty and hidden states and wire up
 * the back button.
 */
package com.tech.bbs.baseservice.module.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 网页加载出错时的布局：无网络、无内容、隐藏，以及返回按钮，由 IBase.createWebErrorLayout 提供
 */
public abstract class BaseWebErrorLayout extends FrameLayout {

    /**
     * Only the three-argument constructor exists, so a subclass inflated from XML must declare its
     * own two-argument one.
     */
    public BaseWebErrorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void showNoNet();

    public abstract void showEmpty();

    public abstract void hideLayout();

    public abstract void hideBackView();

    public abstract void setBackOnClickListener(OnClickListener listener);
}
