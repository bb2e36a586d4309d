/*
 * Activity that looks and animates like a dialog. Transitions are always on: setting content with
 * a View plays a fade-in window transition plus the BBAnimatorUtil show animation on the
 * subclass's main and mask views, and the finish animation plays the dismiss animation and a
 * fade-out.
 */
package com.ralbetec.jalnoren.baseservice.template;

import android.animation.Animator;
import android.view.View;

import com.ralbetec.jalnoren.baseservice.R;
import com.ralbetec.jalnoren.utils.BBAnimatorUtil;

/**
 * <p>
 * Dialog样式的Activity，其实底层为Activity
 */
public abstract class BaseDialogActivity extends BaseActivity {

    @Override
    protected boolean isEnablePendingTransition() {
        return true;
    }

    protected Animator.AnimatorListener getShowAnimatorListener() {
        return null;
    }

    public abstract View getDialogMainView();

    public abstract View getDialogMaskView();

    protected void configShowAnimation() {
        if (isEnablePendingTransition()) {
            // Replaces the default activity enter transition with a fade-in while the view
            // animation runs on the content.
            this.overridePendingTransition(R.anim.common_dialog_fade_in, R.anim.slide_null);

            BBAnimatorUtil.dialogShowAnimation(
                    this.getDialogMainView(),
                    this.getDialogMaskView(),
                    this.getShowAnimatorListener()
            );
        }
    }

    @Override
    protected void configFinishAnimation() {
        if (this.isEnablePendingTransition()) {
            BBAnimatorUtil.dialogDismissAnimation(null);
            this.overridePendingTransition(R.anim.slide_null, R.anim.common_dialog_fade_out);
        }
    }

    @Override
    public void setContentView(View view) {
        // Only this overload starts the show animation; content set by layout id does not start it
        // here.
        super.setContentView(view);
        //动画
        this.configShowAnimation();
    }
}
