/*
 * Base dialog that makes its window full screen, transparent and immersive. onCreate sets the
 * window flags and the notch setting. Each setContentView overload sizes the window to match its
 * parent when isFullScreen allows. show and every regained focus reapply the hide-system-bar flags
 * when autoHideSystemUi allows. A subclass turns on the enter and exit animations by returning
 * true from isEnablePendingTransition and supplying the main and mask views; those animations run
 * when the window attaches and detaches.
 */
package com.ralbetec.jalnoren.baseservice.template;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbetec.jalnoren.utils.BBAnimatorUtil;
import com.ralbetec.jalnoren.utils.NotchScreenUtil;

/**
 * <p>
 * 公共基础Dialog
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(@NonNull Context context) {
        super(context);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected BaseDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Dialog默认全屏（可自行定义layout_width、layout_height）实现：setLayout和setPadding
     */
    protected boolean isFullScreen() {
        // A subclass returns false to keep its own layout_width and layout_height; setContentView
        // then leaves the window size alone.
        return true;
    }

    /**
     * 设置Dialog宽高
     */
    protected void setFullScreen() {
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Clears the decor view's padding so the content reaches the screen edges instead of
        // sitting inside the default inset.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);

        // Applied after the content is set, in all three overloads, so every way of setting
        // content gives the same window size.
        if (isFullScreen()) {
            setFullScreen();
        }
    }

    @Override
    public void setContentView(@NonNull View view) {
        super.setContentView(view);

        if (isFullScreen()) {
            setFullScreen();
        }
    }

    @Override
    public void setContentView(@NonNull View view, @Nullable ViewGroup.LayoutParams params) {
        super.setContentView(view, params);

        if (isFullScreen()) {
            setFullScreen();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The show animation starts when the window is attached and does nothing unless
        // isEnablePendingTransition returns true.
        configShowAnimation();

    }

    protected boolean isEnablePendingTransition() {
        return false;
    }

    protected Animator.AnimatorListener getShowAnimatorListener() {
        return null;
    }

    /**
     * Both views default to null, so a subclass that turns the transition on must override them or
     * BBAnimatorUtil receives null views.
     */
    protected View getDialogMainView() {
        return null;
    }

    protected View getDialogMaskView() {
        return null;
    }

    protected void configShowAnimation() {
        if (this.isEnablePendingTransition()) {
            BBAnimatorUtil.dialogShowAnimation(this.getDialogMainView(), this.getDialogMaskView(), this.getShowAnimatorListener());
        }
    }

    protected void configFinishAnimation() {
        if (this.isEnablePendingTransition()) {
            // Passes null as the only argument; no views or listener are given to the dismiss
            // animation here.
            BBAnimatorUtil.dialogDismissAnimation(null);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.configFinishAnimation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 适配刘海
        NotchScreenUtil.openNotchSupport(getWindow());
        int currentVersion = Build.VERSION.SDK_INT;
        // 半透明导航栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // 设置全屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 不允许强制深色主题
        if (currentVersion >= 29) {
            // setForceDarkAllowed exists only from API 29, hence the version check.
            getWindow().getDecorView().setForceDarkAllowed(false);
        }
        // 设置Window为透明
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    protected boolean autoHideSystemUi() {
        return true;
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show() so the flags land on the window that is now showing.
        if (this.autoHideSystemUi()) {
            this.hideNavigation();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The system can clear these flags while focus is elsewhere, so they are set again each
        // time focus returns.
        if (hasFocus && this.autoHideSystemUi()) {
            this.hideNavigation();
        }
    }

    /**
     * 隐藏底部系统栏
     */
    protected void hideNavigation() {
        this.setSystemUiInVisibilityHide();
    }

    /**
     * 隐藏状态栏和底部虚拟栏
     */
    protected void setSystemUiInVisibilityHide() {
        // The LAYOUT flags let content draw under the bars, the hide flags remove both bars, and
        // IMMERSIVE_STICKY shows them only briefly on a swipe before hiding them again.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
