/*
 * Activity presented as a dialog, with pending transitions enabled by default. Setting a content
 * view plays a fade-in window transition and a show animation on the subclass's main and mask
 * views. configFinishAnimation plays the dismiss animation and a fade-out transition.
 */
package com.tech.bbs.baseservice.template;

import android.animation.Animator;
import android.view.View;

import androidx.annotation.Keep;

import com.tech.bbs.baseservice.R;
import com.tech.bbs.utils.BBAnimatorUtil;

@Keep
public abstract class BaseDialogActivity extends BaseActivity {

    public abstract View getDialogMainView();

    public abstract View getDialogMaskView();

    @Override
    public void setContentView(View view) {
        super.setContentView(view);

        // Only this setContentView(View) overload is overridden here, so the layout-id and params
        // overloads do not start the show animation in this class.
        configShowAnimation();
    }

    protected void configShowAnimation() {
        if (isEnablePendingTransition()) {
            // slide_null is paired with the fade, so the window fades in while the content
            // animation runs on the supplied views.
            overridePendingTransition(R.anim.common_dialog_fade_in, R.anim.slide_null);
            BBAnimatorUtil.dialogShowAnimation(getDialogMainView(), getDialogMaskView(), getShowAnimatorListener());
        }
    }

    protected Animator.AnimatorListener getShowAnimatorListener() {
        return null;
    }

    @Override
    protected boolean isEnablePendingTransition() {
        return true;
    }

    @Override
    protected void configFinishAnimation() {
        if (isEnablePendingTransition()) {
            BBAnimatorUtil.dialogDismissAnimation(null);
            overridePendingTransition(R.anim.slide_null, R.anim.common_dialog_fade_out);
        }
    }
}
