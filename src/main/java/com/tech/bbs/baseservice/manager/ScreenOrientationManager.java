/*
 * One OrientationEventListener is created on the first start and reused after that. start enables
 * it when the device can detect orientation, pause disables it, and each sensor reading overwrites
 * the orientation field. Both methods lock the instance, so two listeners are never created.
 */
package com.tech.bbs.baseservice.manager;

import android.hardware.SensorManager;
import android.view.OrientationEventListener;

import com.tech.bbs.base.BBHelper;

/**
 * 设备方向的监听：进程在前台时开始（start），进入后台时暂停（pause），记录设备当前的旋转角度
 */
public class ScreenOrientationManager {
    private static final ScreenOrientationManager INSTANCE = new ScreenOrientationManager();

    private OrientationEventListener orientationEventListener;
    /**
     * 设备当前的旋转角度（0~359），未知时为 OrientationEventListener.ORIENTATION_UNKNOWN
     */
    private volatile int orientation = OrientationEventListener.ORIENTATION_UNKNOWN;

    public static ScreenOrientationManager getInstance() {
        return INSTANCE;
    }

    public synchronized void start() {
        if (orientationEventListener == null) {
            orientationEventListener = new OrientationEventListener(BBHelper.getApplicationContext(), SensorManager.SENSOR_DELAY_NORMAL) {
                @Override
                public void onOrientationChanged(int orientation) {
                    ScreenOrientationManager.this.orientation = orientation;
                }
            };
        }
        // On a device that cannot detect orientation the listener stays disabled, and orientation
        // keeps its last value, ORIENTATION_UNKNOWN if no reading ever came.
        if (orientationEventListener.canDetectOrientation()) {
            orientationEventListener.enable();
        }
    }

    public synchronized void pause() {
        if (orientationEventListener != null) {
            orientationEventListener.disable();
        }
    }
}
