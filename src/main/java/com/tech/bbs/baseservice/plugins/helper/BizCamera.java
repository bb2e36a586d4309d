/*
 * Singleton ICamera helper that is its own default module. It reports no camera, no permission and
 * a closed camera, returns position 0, and its open, close, switch, permission and takePicture
 * calls do nothing.
 */
package com.tech.bbs.baseservice.plugins.helper;

import android.app.Activity;

import com.tech.bbs.baseservice.plugins.interfaces.ICamera;
import com.tech.bbs.baseservice.plugins.interfaces.PluginModuleUtil;
import com.tech.bbs.baseservice.template.BaseManagerTemplate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BizCamera extends BaseManagerTemplate<ICamera> implements ICamera {

    private static final BizCamera INSTANCE = new BizCamera();

    public static ICamera getInstance() {
        return INSTANCE.getImpl();
    }

    @Override
    protected BizCamera getDefaultModule() {
        return this;
    }

    @Override
    public String getModuleName() {
        return "BB_BUSINESS_Camera";
    }

    @Override
    public boolean isModuleEnable() {
        return PluginModuleUtil.isModuleContained(this);
    }

    @Override
    public boolean isModuleExist() {
        return PluginModuleUtil.isModuleInApp(this);
    }

    @Override
    public void takePicture(@NotNull Activity activity) {

    }

    @Override
    public boolean hasCamera() {
        // hasCamera, hasCameraPermission, isCameraOpen and canSwitchCamera are all false, so
        // checks built on them see an unusable camera.
        return false;
    }

    @Override
    public boolean hasCameraPermission() {
        return false;
    }

    @Override
    public void requestCameraPermission() {

    }

    @Override
    public int cameraPosition() {
        // 0 is returned whatever position was given to openCamera or switchCamera, since neither
        // stores it.
        return 0;
    }

    @Override
    public void closeCamera() {

    }

    @Override
    public boolean isCameraOpen() {
        return false;
    }

    @Override
    public void openCamera(int position) {

    }

    @Override
    public boolean canSwitchCamera() {
        return false;
    }

    @Override
    public void switchCamera(int position) {

    }

    @Override
    public boolean openFrontFacingCamera(double screenX, double screenY, double pitch, double yaw, double distanceToFace, double faceWidth, @NotNull String imgDir, boolean needCompress, @Nullable String imgName) {
        // Returns false without touching any argument, so nothing is written under imgDir and no
        // image named imgName is produced.
        return false;
    }

    @Override
    public void closeFrontFacingCamera() {

    }
}
