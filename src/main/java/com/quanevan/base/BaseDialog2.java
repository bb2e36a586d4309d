/*
 * Base dialog that, on creation, inflates the subclass's layout, clears the window background,
 * sizes the window to the full screen reported by AutoLayout, anchors it bottom-right and then
 * calls initViews. Subclasses supply the layout id and view setup, and can return true from
 * shouldSwapSize to use the screen height as width and width as height.
 */
package com.quanevan.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanevan.utils.UIUtil2;
import com.taldavex.magina.autolayout.AutoLayout;

public abstract class BaseDialog2 extends Dialog {
    public BaseDialog2(@NonNull Context context) {
        super(context);
    }

    public BaseDialog2(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public BaseDialog2(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * layout id
     * @return layout id
     */
    public abstract int getLayoutId();

    /**
     * 初始化view
     */
    public abstract void initViews();

    /**
     * 子类可覆写，返回 true 时交换窗口的宽高
     * @return true 代表交换宽高
     */
    public boolean shouldSwapSize() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UIUtil2.disableForceDark(getWindow());
        setContentView(getLayoutId());
        // A transparent window background leaves only the layout's own drawing visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Sizing runs after setContentView and before initViews, so initViews works inside the
        // final window size.
        applyWindowLayout();
        initViews();
    }

    private void applyWindowLayout() {
        getWindow().setGravity(Gravity.BOTTOM | Gravity.RIGHT);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        final boolean swapSize = shouldSwapSize();
        // Example: on a 1080 by 1920 screen a swap gives width 1920 and height 1080, while no swap
        // keeps 1080 by 1920.
        if (swapSize) {
            lp.width = AutoLayout.getScreenHeight();
            lp.height = AutoLayout.getScreenWidth();
        } else {
            lp.width = AutoLayout.getScreenWidth();
            lp.height = AutoLayout.getScreenHeight();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
