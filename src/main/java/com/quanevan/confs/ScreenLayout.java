/*
 * Computes the size of the content area on the phone screen, and an offset that centres it, when
 * the object is built. The constructor reads the full-screen flag from F1 meta-data. It then fills
 * the content sides and at most one offset, through either the landscape path with a fixed 16:9
 * ratio or the resolution path driven by SCREEN_RESOLUTION. Setters only overwrite fields and
 * rerun neither computation.
 */
package com.quanevan.confs;

import com.quanevan.app.App;
import com.quanevan.utils.AppLog;
import com.taldavex.magina.autolayout.AutoLayout;

/**
 * DESC ：屏幕布局自动处理
 */
public class ScreenLayout {
    /**
     * 宽高比固定
     */
    private boolean ratioFixed;
    /**
     * 是否全屏
     */
    private boolean fullScreen = true;
    /**
     * 是否是横屏
     */
    private boolean landscape;

    private int contentWidth;
    private int contentHeight;

    private int offsetX;
    private int offsetY;

    public ScreenLayout(boolean landscape, boolean ratioFixed) {
        this.landscape = landscape;
        this.ratioFixed = ratioFixed;
        // Always replaces the field initializer; a missing F1 entry gives false.
        fullScreen = App.getMetaData().getBoolean("F1", false);
        if (landscape) {
            layoutLandscape();
        } else {
            layoutByResolution();
        }
    }

    private void layoutByResolution() {
        float heightRatio = AutoLayout.getPhoneHeight() * 1.0f / AutoLayout.getPhoneWidth();
        // The value must read width*height, such as 1280*720. An empty or malformed value makes
        // parseInt throw, and a value without * fails on res[1].
        String[] res = App.getMetaData().getString("SCREEN_RESOLUTION", "").split("\\*");
        int screenWidth = Integer.parseInt(res[0].trim());
        int screenHeight = Integer.parseInt(res[1].trim());
        float screenRatio = screenWidth * 1.0f / screenHeight;
        // With a height of exactly 540, the scaled branch is taken only when full screen is off;
        // otherwise the content fills the phone.
        if (screenHeight == 540) {
            if (screenRatio < heightRatio && !fullScreen) {
                this.contentWidth = AutoLayout.getPhoneWidth();
                this.contentHeight = (int) (contentWidth * screenRatio);
                offsetX = (AutoLayout.getPhoneHeight() - this.contentHeight) >> 1;
                AppLog.logDebug("AutoLayout.getPhoneHeight():" + AutoLayout.getPhoneHeight());
            } else {
                contentHeight = AutoLayout.getPhoneHeight();
                contentWidth = AutoLayout.getPhoneWidth();
            }
        } else {
            // Exact float comparison, so it only holds when both ratios round to the same float.
            // The phone sides are assigned directly here.
            if (screenRatio == heightRatio) {
                contentHeight = AutoLayout.getPhoneHeight();
                contentWidth = AutoLayout.getPhoneWidth();
            } else if (screenRatio > heightRatio) {
                this.contentHeight = AutoLayout.getPhoneHeight();
                this.contentWidth = (int) (contentHeight / screenRatio);
                offsetY = (AutoLayout.getPhoneWidth() - this.contentWidth) >> 1;
            } else {
                // Example: phone width 1000 and height 2000 give 2.0, and 1280*720 gives 1.7778,
                // which is lower. Then contentWidth is 1000, contentHeight is (int)(1000 * 1.7778)
                // = 1777, and offsetX is (2000 - 1777) >> 1 = 111.
                this.contentWidth = AutoLayout.getPhoneWidth();
                this.contentHeight = (int) (contentWidth * screenRatio);
                offsetX = (AutoLayout.getPhoneHeight() - this.contentHeight) >> 1;
            }
        }

        AppLog.logDebug("isFullScreen:" + fullScreen + " " + contentWidth + "=" + contentHeight);
    }

    /**
     * 横屏布局
     */
    private void layoutLandscape() {
        float heightRatio = AutoLayout.getPhoneHeight() * 1.0f / AutoLayout.getPhoneWidth();
        float screenRatio = 16 / 9f;
        // Example: phone width 1080 and height 2400 give 2.22, above 16/9. Without full screen,
        // contentHeight is 1080, contentWidth is (int)(1080 * 16 / 9) = 1920, and offsetY is (2400
        // - 1920) >> 1 = 240.
        if (screenRatio < heightRatio && !fullScreen) { //需要屏幕裁剪的宽高比为16：9
            contentHeight = AutoLayout.getPhoneWidth();
            contentWidth = (int) (contentHeight * screenRatio);
            offsetY = (AutoLayout.getPhoneHeight() - contentWidth) >> 1;
        } else {
            // Otherwise the phone sides are used swapped, width as content height and height as
            // content width, and no offset is set.
            contentHeight = AutoLayout.getPhoneWidth();
            contentWidth = AutoLayout.getPhoneHeight();
        }
        AppLog.logDebug(AutoLayout.getPhoneWidth() + "==" + AutoLayout.getPhoneHeight());
    }

    public int getContentWidth() {
        return contentWidth;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public int getContentHeight() {
        return contentHeight;
    }

    public boolean isRatioFixed() {
        return ratioFixed;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public boolean isLandscape() {
        return landscape;
    }

    public void setRatioFixed(boolean ratioFixed) {
        this.ratioFixed = ratioFixed;
    }

    public void setContentWidth(int contentWidth) {
        this.contentWidth = contentWidth;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    public void setContentHeight(int contentHeight) {
        this.contentHeight = contentHeight;
    }
}
