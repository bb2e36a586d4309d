/*
 * Base for custom RelativeLayouts that build themselves from a layout resource. Each constructor
 * calls init, which inflates getLayoutResID into this layout and then runs initViews before
 * initListeners, so listeners can rely on the views already being bound.
 */
package com.ralbetec.jalnoren.ds.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

public abstract class BaseLayout extends RelativeLayout {
    public BaseLayout(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // This runs inside the BaseLayout constructor, before a subclass's own field initializers
        // execute, so the three hooks must not depend on subclass fields being assigned.
        LayoutInflater.from(context).inflate(getLayoutResID(), this, true);
        initViews();
        initListeners();
    }

    public BaseLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    public abstract void initListeners();

    public abstract void initViews();

    public abstract int getLayoutResID();
}
