/*
 * Static helpers that apply the current IVerify.Builder's notch listener and custom view to a
 * verify screen. Each body runs inside a try block that logs any exception. A null builder
 * therefore only produces a logged NullPointerException rather than a crash.
 */
package com.tech.bbs.verify.base.manager;

import android.animation.ObjectAnimator;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tech.bbs.baseservice.plugins.interfaces.IVerify;
import com.tech.bbs.verify.base.util.VerifyLogUtils;

public class VerifyCustomViewManager {

      public static IVerify.Builder builder;

      public static void onNotchUpdate(int leftTransX, int rightTransX, int topTransY, int height) {
            try {
                  if (builder.notchUpdateListener != null) {
                        builder.notchUpdateListener.onNotchUpdate(leftTransX, rightTransX, topTransY, height);
                  }
            } catch (Exception e) {
                  VerifyLogUtils.logException(e);
            }
      }

      public static void showCustomView(RelativeLayout viewRoot) {
            try {
                  if (builder.customView != null) {
                        // A View can have only one parent, so it is detached from any earlier
                        // container first. addView on a view that still has a parent throws
                        // IllegalStateException.
                        if (builder.customView.getParent() != null && builder.customView.getParent() instanceof ViewGroup) {
                              ViewGroup viewGroup = (ViewGroup) builder.customView.getParent();
                              viewGroup.removeView(builder.customView);
                        }
                        // Index 0 places the custom view beneath the root's existing children in
                        // drawing order.
                        viewRoot.addView(builder.customView, 0);
                  }
            } catch (Exception e) {
                  VerifyLogUtils.logException(e);
            }
      }

      public static void startEnterAnim(){
            try {
                  if (builder.customView != null) {
                        // Starting from fully transparent makes the 300 ms fade-in visible even if
                        // the view was already shown.
                        builder.customView.setAlpha(0f);
                        ObjectAnimator alpha = ObjectAnimator.ofFloat(builder.customView, "alpha", 0f, 1f);
                        alpha.setDuration(300);
                        alpha.start();
                  }
            } catch (Exception e) {
                  VerifyLogUtils.logException(e);
            }
      }
}
