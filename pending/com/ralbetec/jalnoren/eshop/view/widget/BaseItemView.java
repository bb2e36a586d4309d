/*
 * Serves as a base for detail item views. The constructor inflates the subclass's getLayoutId()
 * layout into this view, and setData stores the bean and calls bindData only when it is non-null.
 * getLayoutId runs inside the superclass constructor chain, before subclass field initializers, so
 * it must not depend on subclass instance fields.
 */
package com.ralbetec.jalnoren.eshop.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.ralbetec.jalnoren.eshop.detail.bean.EshopDetailItemBean;

public abstract class BaseItemView extends RelativeLayout {

    public EshopDetailItemBean data;

    public BaseItemView(Context context) {
        this(context, null);
    }

    public BaseItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflateLayout();
    }


    public void inflateLayout(){
        View.inflate(getContext(), getLayoutId(), this);
    }

    public void setData(EshopDetailItemBean data){
        this.data = data;
        if (data == null){
            return;
        }
        bindData();
    }

    /**
     * 绑定数据 使用子类不需要判空了
     */
    public abstract void bindData();

    public abstract int getLayoutId();
}
