/*
 * Contract for a view that shows loading, empty or error states and takes a close listener.
 */
package com.quanevan.widgets.loading;

import android.view.View;

import org.jetbrains.annotations.NotNull;

public interface LoadingView {

    void showLoading();

    void showEmpty();

    void showError();

    void hideLoading();

    void setOnCloseListener(@NotNull View.OnClickListener listener);
}
