/*
 * Contract for a view that shows network-error or empty states and offers retry.
 */
package com.ralbetec.jalnoren.eshop.interfaces;

import android.view.View;

public interface IEshopErrorLayout {
    void showNetError();

    void showEmpty();

    void hideLayout();

    void setOnRetryListener(View.OnClickListener onRetryListener);
}
