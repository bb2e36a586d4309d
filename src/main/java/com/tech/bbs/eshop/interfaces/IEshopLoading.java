/*
 * Contract for a shop loading view; the close-listener setter defaults to LoadingBindings, which
 * attaches nothing.
 */
package com.tech.bbs.eshop.interfaces;

import android.view.View;

public interface IEshopLoading {
    void showLoading();


    void hideLoading();


    default void setOnCloseListener(View.OnClickListener onClickListener) {
        LoadingBindings.bindCloseListener(this, onClickListener);
    }
}
