/*
 * Abstract FrameLayout that custom startup views extend; it offers only a context-only
 * constructor, so subclasses inflated from XML need their own attribute-set constructor.
 */
package com.tech.bbs.baseservice.template.startupview;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 启动页视图的基类，应用可通过 IStartupView.setCreateCustomAction 提供自己的启动页视图
 */
public abstract class BaseStartupView extends FrameLayout {

    public BaseStartupView(Context context) {
        super(context);
    }
}
