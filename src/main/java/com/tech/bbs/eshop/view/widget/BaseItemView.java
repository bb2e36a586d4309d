/*
 * Base for detail item views: construction inflates the layout that a subclass names in
 * getLayoutId into this view, and setData stores a bean and asks the subclass to bind it.
 */
package com.tech.bbs.eshop.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.tech.bbs.eshop.detail.bean.EshopDetailItemBean;

public abstract class BaseItemView extends RelativeLayout {
    public EshopDetailItemBean itemBean;

    public BaseItemView(Context context) {
        this(context, null);
    }

    public BaseItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Runs from the constructor, before subclass field initializers, so getLayoutId must not
     * depend on subclass instance fields.
     */
    public void initView() {
        View.inflate(getContext(), getLayoutId(), this);
    }

    public abstract int getLayoutId();

    /**
     * A null bean is still stored, replacing the previous one, but bindData is skipped.
     */
    public void setData(EshopDetailItemBean itemBean) {
        this.itemBean = itemBean;
        if (itemBean == null) {
            return;
        }
        bindData();
    }

    public abstract void bindData();

}
