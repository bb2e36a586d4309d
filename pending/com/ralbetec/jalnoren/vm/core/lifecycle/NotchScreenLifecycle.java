/*
 * Tracks the display rotation of an activity or fragment owner and reports the notch size as an
 * inset on the side where the notch currently sits. The constructor registers the object as a
 * lifecycle observer and keeps the owner only weakly. onResume does a first refresh and starts a
 * sensor listener that calls refreshNotch when the device turns. refreshNotch reads the rotation
 * on a ThreadManager task, caches the rotation and notch size, and posts the listener call through
 * HandlerUtil. onDestroy releases the owner, task, listener and sensor listener.
 */
package com.ralbetec.jalnoren.vm.core.lifecycle;

import android.app.Activity;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.ralbetec.jalnoren.base.thread.TaskDisposable;
import com.ralbetec.jalnoren.baseservice.utils.HandlerUtil;
import com.ralbetec.jalnoren.baseservice.utils.NotchScreenUtil;

import java.lang.ref.WeakReference;

/**
 * Description: 监听刘海屏状态及屏幕旋转
 */
public class NotchScreenLifecycle extends FullLifecycleObserver {
    private static final String TAG = "NotchScreenLifecycle";
    private int notchSize;
    /**
     * -1 means no rotation has been read yet, which forces the first refresh to measure.
     */
    private int rotation = -1;
    /**
     * Once the sensor reports it cannot detect orientation, later onResume calls stop creating
     * listeners.
     */
    private boolean canDetectOrientation = true;
    private WeakReference<LifecycleOwner> ownerRef;
    private OnNotchUpdateListener listener;
    private TaskDisposable refreshTask;
    private OrientationEventListener orientationListener;

    public NotchScreenLifecycle(LifecycleOwner o){
        ownerRef = new WeakReference<>(o);
        o.getLifecycle().addObserver(this);
    }

    private synchronized void refreshNotch() {
        if (ownerRef == null || ownerRef.get() == null){return;}
        LogUtil.e(TAG, "**************调用方法  refreshNotch**************" + getClass().getSimpleName());
        // A newer refresh cancels any earlier pending task before scheduling its own.
        if (refreshTask != null) {
            refreshTask.cancel();
        }
        refreshTask = ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                Activity activity = getActivity();
                if (activity == null) {return;}
                int value = activity.getWindowManager().getDefaultDisplay().getRotation();
                // Measures only on the first run or when the rotation changed, so repeated sensor
                // triggers at the same rotation cost only a rotation read.
                if (rotation == -1 ||value != rotation) {
                    LogUtil.e(TAG, "**************屏幕发生旋转**************");
                    rotation = value;
                    notchSize = NotchScreenUtil.getNotchSize(activity);
                    // A zero notch size means the listener is never called.
                    if (notchSize > 0) {
                        HandlerUtil.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    // Rotation values follow Surface.ROTATION_0..270 (0..3). A
                                    // rotation of 1 puts the notch on the left, 0 on the top, 3 on
                                    // the right and 2 on the bottom. For example, rotation 1 with
                                    // notch 80 gives (80, 0, 0, 0).
                                    listener.onNotchUpdate(rotation == 1 ? notchSize : 0, rotation == 0 ? notchSize : 0,
                                            rotation == 3 ? notchSize : 0, rotation == 2 ? notchSize : 0);
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    public Activity getActivity(){
        if (ownerRef == null || ownerRef.get() == null){return null;}
        Activity activity = null;
        // Owners that are neither a FragmentActivity nor a Fragment yield null, and refreshNotch
        // then does nothing.
        if (ownerRef.get() instanceof FragmentActivity){
            activity = (FragmentActivity) ownerRef.get();
        }else if (ownerRef.get() instanceof Fragment){
            activity = ((Fragment) ownerRef.get()).getActivity();
        }
        return activity;
    }

    @Override
    public void onDestroy() {
        // All release steps share one try block, so any exception is printed and the remaining
        // steps are skipped.
        try {
            ownerRef.clear();
            ownerRef = null;
            refreshTask.cancel();
            listener = null;
            orientationListener.disable();
            orientationListener = null;
            listener=null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        if (ownerRef == null || ownerRef.get() == null || getActivity() == null){return;}
        try {
            // The sensor listener is created only once, on the first resume that has an activity.
            if (canDetectOrientation && orientationListener == null) {
                refreshNotch();
                orientationListener = new OrientationEventListener(getActivity(), SensorManager.SENSOR_DELAY_NORMAL) {
                    @Override
                    public void onOrientationChanged(int orientation) {
                        // The expected sensor angle for the cached rotation is 360 - rotation*90.
                        // For rotation 1 the expected angle is 270, so a reading of 170 differs by
                        // 100 and triggers a refresh.
                        if (Math.abs((360 - rotation * 90) - orientation) > 90) {
                            refreshNotch();
                        }
                    }
                };
                // If the sensor cannot detect orientation, the listener is dropped and the flag
                // blocks later attempts.
                canDetectOrientation = orientationListener.canDetectOrientation();
                if (canDetectOrientation) {
                    orientationListener.enable();
                } else {
                    orientationListener.disable();
                    orientationListener = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListener(OnNotchUpdateListener listener){
        this.listener=listener;
    }

    public interface OnNotchUpdateListener{
        /**
         * Insets are given in pixels as reported by NotchScreenUtil, and only one of the four is
         * non-zero per call.
         */
        void onNotchUpdate(int leftInset,int topInset, int rightInset, int bottomInset);
    }
}
