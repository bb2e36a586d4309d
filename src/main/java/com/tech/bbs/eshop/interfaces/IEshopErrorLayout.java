/*
 * Contract for a shop error view that can show empty or network-error states and be hidden; the
 * listener setters default to ErrorLayoutBindings, which attaches nothing.
 */
package com.tech.bbs.eshop.interfaces;

import android.view.View;

public interface IEshopErrorLayout {
    void hideLayout();

    default void setOnCloseListener(View.OnClickListener listener) {
        ErrorLayoutBindings.bindCloseListener(this, listener);
    }

    default void setOnRetryListener(View.OnClickListener listener) {
        ErrorLayoutBindings.bindRetryListener(this, listener);
    }

    /**
     * 显示空数据
     */
    void showEmpty();

    /**
     * 网络错误
     */
    void showNetError();
}
