/*
 * Base dialog that fills the screen over a transparent background and hides the system bars. It
 * hides them after show and again whenever the window regains focus. Touches are checked for the
 * first click on a view with an effective listener, sharing one static flag with BaseActivity.
 * Show and dismiss animations run only when isEnablePendingTransition is true, which it is not by
 * default.
 */
package com.tech.bbs.baseservice.template;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.baseservice.AppModuleManager;
import com.tech.bbs.utils.BBAnimatorUtil;
import com.tech.bbs.utils.NotchScreenUtil;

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

    // 首次用户点击有效控件回调
    protected void onFirstEffectiveClick() {
        // Called only after dispatchTouchEvent has set the shared flag. Later clicks in any dialog
        // or BaseActivity skip this while the flag stays true.
        LogUtil.d("BaseDialog", "onFirstEffectiveClick: " + getClass().getSimpleName());
        AppModuleManager.get().tryToCollectPrivacyData();
    }

    // 是否启用首次有效点击检测
    protected boolean enableEffectiveClickDetection() {
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A click counts on ACTION_UP, when the finger lifts. The view under the raw screen
        // coordinates must have an effective listener. Whatever happens, the event still goes on
        // to super.
        if (ev.getAction() == MotionEvent.ACTION_UP && !BaseActivity.sFirstEffectiveClickFired && enableEffectiveClickDetection()) {
            View clickedView = BaseActivity.findTouchedView(getWindow().getDecorView(), ev.getRawX(), ev.getRawY());
            if (clickedView != null && BaseActivity.hasEffectiveListener(clickedView)) {
                BaseActivity.sFirstEffectiveClickFired = true;
                onFirstEffectiveClick();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NotchScreenUtil.openNotchSupport(getWindow());
        int sdk = Build.VERSION.SDK_INT;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (sdk >= Build.VERSION_CODES.Q) {
            // setForceDarkAllowed only exists from API 29 (Q), hence the version check. Passing
            // false stops the system from auto-darkening this dialog.
            getWindow().getDecorView().setForceDarkAllowed(false);
        }
        // A ColorDrawable with color 0 is fully transparent, which replaces the default dialog
        // frame background.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        // Each setContentView overload reapplies full-screen sizing after the content is set. A
        // subclass returning false from isFullScreen keeps the normal dialog size.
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
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        if (isFullScreen()) {
            setFullScreen();
        }
    }

    @Override
    public void show() {
        super.show();
        // Bars are hidden after super.show so the window and decor view exist.
        // onWindowFocusChanged repeats this each time focus returns.
        if (autoHideSystemUi()) {
            hideNavigation();
        }
    }

    protected void setFullScreen() {
        // MATCH_PARENT in both directions plus zero decor padding lets the dialog cover the whole
        // window.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View decorView = getWindow().getDecorView();
        decorView.setPadding(0, 0, 0, 0);
    }

    protected boolean isFullScreen() {
        return true;
    }

    protected void hideNavigation() {
        setSystemUiInVisibilityHide();
    }

    protected boolean autoHideSystemUi() {
        return true;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        configShowAnimation();
    }

    protected void configShowAnimation() {
        if (isEnablePendingTransition()) {
            // The main and mask views are null unless a subclass overrides their getters.
            BBAnimatorUtil.dialogShowAnimation(getDialogMainView(), getDialogMaskView(), getShowAnimatorListener());
        }
    }

    protected View getDialogMainView() {
        return null;
    }

    protected View getDialogMaskView() {
        return null;
    }

    protected Animator.AnimatorListener getShowAnimatorListener() {
        return null;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        configFinishAnimation();
    }

    protected void configFinishAnimation() {
        if (isEnablePendingTransition()) {
            BBAnimatorUtil.dialogDismissAnimation(null);
        }
    }

    protected boolean isEnablePendingTransition() {
        // False by default, so neither the show nor the dismiss animation runs unless a subclass
        // opts in.
        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && autoHideSystemUi()) {
            hideNavigation();
        }
    }

    protected void setSystemUiInVisibilityHide() {
        View rootView = getWindow().getDecorView();
        // The LAYOUT flags lay content out behind the bars. HIDE_NAVIGATION and FULLSCREEN hide
        // the bars. IMMERSIVE_STICKY lets a swipe show them only briefly.
        rootView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }
}
