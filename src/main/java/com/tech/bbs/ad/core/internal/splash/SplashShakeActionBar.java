/*
 * Shows a shake prompt on the splash screen. init inflates the layout and starts the ShakeView
 * animation after the first layout pass. onClick stops that animation, plays an after-shake
 * animation with a 400 ms vibration, and runs the caller's runnable 500 ms after it ends. init
 * must run before getRootView or getClickViewList, because mViewGroup is set only there. destroy,
 * pause and resume act on the ShakeView's stored animator.
 */
package com.tech.bbs.ad.core.internal.splash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.tech.bbs.ad.core.IBaseNativeViewListener;
import com.tech.bbs.ad.core.R;
import com.tech.bbs.ad.core.common.ThreadHelper;
import com.tech.bbs.ad.core.internal.util.PermissionUtil;
import com.tech.bbs.ad.core.internal.util.ScreenUtil;
import com.tech.bbs.ad.core.internal.widget.ShakeView;

import java.util.ArrayList;
import java.util.List;

public class SplashShakeActionBar implements ISplashActionBar {
    private boolean mHasClick;
    private SensorEventListener mSensorEventListener;
    private SensorManager mSensorManager;
    private Vibrator mVibrator;
    private ShakeView mShakeView;
    private ViewGroup mViewGroup;

    /**
     * Static accessors through which the anonymous listeners in init reach the private ShakeView
     * and start().
     */
    static ShakeView getShakeView(SplashShakeActionBar splashShakeActionBar) {
        return splashShakeActionBar.mShakeView;
    }

    static void startShake(SplashShakeActionBar splashShakeActionBar, ShakeView shakeView) {
        splashShakeActionBar.start(shakeView);
    }

    /**
     * Cancels any running animator before replacing it, so two start animations never run at once
     * on the same view. Then it attaches the view's own listener adapter and starts the animator.
     */
    private void start(ShakeView shakeView) {
        if (shakeView.mAnimator != null) {
            shakeView.mAnimator.cancel();
        }
        if (shakeView.mImageView != null) {
            shakeView.mAnimator = ShakeView.getAnimatorStart(shakeView.mImageView);
        }
        if (shakeView.mAnimator != null) {
            shakeView.mAnimator.addListener(shakeView.mAnimatorListenerAdapter);
            shakeView.mAnimator.start();
        }
    }

    /**
     * Cancels the animation and clears the image's view animation. The sensor listener is
     * unregistered only when both it and the manager are set, then nulled, so calling destroy
     * twice does not unregister again.
     */
    public void destroy() {
        if (this.mShakeView != null) {
            if (this.mShakeView.mAnimator != null) {
                this.mShakeView.mAnimator.cancel();
            }
            if (this.mShakeView.mImageView != null) {
                this.mShakeView.mImageView.clearAnimation();
            }
        }
        if (!(this.mSensorEventListener == null || this.mSensorManager == null)) {
            this.mSensorManager.unregisterListener(this.mSensorEventListener);
            this.mSensorEventListener = null;
        }
    }

    /**
     * Returns the three views found by id inside the inflated layout. Any id that is not found
     * adds a null entry.
     */
    public List<View> getClickViewList() {
        List arrayList = new ArrayList();
        arrayList.add(this.mViewGroup.findViewById(R.id.ad_shake_view));
        arrayList.add(this.mViewGroup.findViewById(R.id.ad_shake_text));
        arrayList.add(this.mViewGroup.findViewById(R.id.ad_shake_action));
        return arrayList;
    }

    public View getRootView() {
        return this.mViewGroup;
    }

    /**
     * Any exception is only printed, so a failure partway leaves later fields unset. For example,
     * mViewGroup can be set while mShakeView stays null.
     */
    public void init(Context context, IBaseNativeViewListener bAdBusinessNativeBaseViewListener) {
        try {
            this.mVibrator = (Vibrator) context.getSystemService("vibrator");
            this.mViewGroup = (ViewGroup) View.inflate(context, R.layout.ad_core_splash_shake_layout, null);
            this.mShakeView = this.mViewGroup.findViewById(R.id.ad_shake_view);
            this.mShakeView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    try {
                        // The listener removes itself first, so the start animation begins only on
                        // the first global layout and later layouts do not restart it.
                        SplashShakeActionBar.getShakeView(SplashShakeActionBar.this).getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        if (SplashShakeActionBar.getShakeView(SplashShakeActionBar.this) != null) {
                            SplashShakeActionBar.startShake(SplashShakeActionBar.this, SplashShakeActionBar.getShakeView(SplashShakeActionBar.this));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onClick(final boolean animate, final Runnable runnable) {
        // mHasClick makes this run only once, and later calls are ignored. If mShakeView is null,
        // the image view is missing or animate is false, runnable is run at once.
        if (!this.mHasClick) {
            this.mHasClick = true;
            if (this.mShakeView != null) {
                // Runs on animation end. It posts to the UI thread with a 500 ms delay, then
                // cancels and clears any leftover animation before calling runnable. The total
                // delay is the after-shake duration plus 500 ms.
                AnimatorListenerAdapter animatorListenerAdapter = new AnimatorListenerAdapter() {
                    public void onAnimationEnd(Animator animator) {
                        super.onAnimationEnd(animator);
                        ThreadHelper.postUiThread(new Runnable() {
                            public void run() {
                                if (SplashShakeActionBar.getShakeView(SplashShakeActionBar.this).mAnimator != null) {
                                    SplashShakeActionBar.getShakeView(SplashShakeActionBar.this).mAnimator.cancel();
                                }
                                if (SplashShakeActionBar.getShakeView(SplashShakeActionBar.this).mImageView != null) {
                                    SplashShakeActionBar.getShakeView(SplashShakeActionBar.this).mImageView.clearAnimation();
                                }
                                if (runnable != null) {
                                    runnable.run();
                                }
                            }
                        }, 500);
                    }
                };
                // mStop is set before cancel because Animator.cancel also calls onAnimationEnd on
                // every listener, including the ShakeView adapter added in start().
                this.mShakeView.mStop = true;
                if (this.mShakeView.mAnimator != null) {
                    this.mShakeView.mAnimator.cancel();
                }

                if (this.mShakeView.mImageView != null &&
                        animate){
                    // The after-shake animator is a local and is not stored in mAnimator. pause,
                    // resume and destroy therefore do not affect it.
                    Animator animatorAfterShake = ShakeView.getAnimatorAfterShake(this.mShakeView.mImageView, ScreenUtil.dip2px(this.mShakeView.getContext(), 8.0f));
                    animatorAfterShake.addListener(animatorListenerAdapter);
                    animatorAfterShake.start();
                    // Vibration runs alongside the animation and only when the VIBRATE permission
                    // is held. Without it, the animation and the delayed runnable still happen.
                    if (this.mVibrator != null && PermissionUtil.hasPermission(this.mShakeView.getContext(), "android.permission.VIBRATE")) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // API 26 and above use a one-shot VibrationEffect of 400 ms at default
                            // amplitude. Older versions fall back to vibrate(long) with the same
                            // length.
                            this.mVibrator.vibrate(VibrationEffect.createOneShot(400, VibrationEffect.DEFAULT_AMPLITUDE));
                        } else {
                            this.mVibrator.vibrate(400);
                        }
                    }
                } else if (runnable != null) {
                    runnable.run();
                }
            } else if (runnable != null) {
                runnable.run();
            }
        }
    }

    /**
     * Only pauses the stored start animator, and does nothing if the ShakeView or its animator is
     * absent.
     */
    public void pause() {
        if (this.mShakeView != null && this.mShakeView.mAnimator != null) {
            this.mShakeView.mAnimator.pause();
        }
    }

    public void resume() {
        if (this.mShakeView != null && this.mShakeView.mAnimator != null) {
            this.mShakeView.mAnimator.resume();
        }
    }
}
