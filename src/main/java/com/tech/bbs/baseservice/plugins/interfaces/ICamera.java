/*
 * Declares the camera module: hardware and permission checks, and opening, switching and closing a
 * camera chosen by an int position. It also takes pictures for an activity and runs a separate
 * front-facing capture set up from screen point, head angles and face size.
 */
package com.tech.bbs.baseservice.plugins.interfaces;

import android.app.Activity;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 相机组件
 */
public interface ICamera extends IBasePlugin {

    void takePicture(@NotNull Activity activity);

    boolean hasCamera();

    boolean hasCameraPermission();

    void requestCameraPermission();

    int cameraPosition();

    void closeCamera();

    boolean isCameraOpen();

    void openCamera(int position);

    boolean canSwitchCamera();

    void switchCamera(int position);

    boolean openFrontFacingCamera(double screenX, double screenY, double pitch, double yaw, double distanceToFace, double faceWidth, @NotNull String imgDir, boolean needCompress, @Nullable String imgName);

    void closeFrontFacingCamera();
}
