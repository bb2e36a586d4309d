/*
 * Computes the game area's width and height and its centering margins from the scaled screen size
 * and the app's design resolution. It picks vertical or horizontal logic by the app's orientation.
 * The results are computed in the constructor of the lazily created singleton and read through the
 * getters; initGameConf can be called again to recompute them.
 */
package com.tech.bbs.baseservice.bean;

import com.taldavex.magina.autolayout.AutoLayout;
import com.taldavex.magina.autolayout.ScaleInfo;
import com.tech.bbs.baseservice.business.AppBusinessHelper;

public class GameSizeConf {
    private int width;
    private int height;
    private int marginTB;
    private int marginLR;
    private static GameSizeConf INSTANCE;

    GameSizeConf(){
        initGameConf();
    }

    public static GameSizeConf getInstance(){
        if(INSTANCE==null){
            INSTANCE = new GameSizeConf();
        }
        return INSTANCE;
    }

    /**
     * For example, a design of 1280*720 (ratio about 1.778) on a scaled 2000x1000 screen (ratio
     * 2.0) takes the else branch: height 1000, width 1777, marginLR (2000-1777)>>1 = 111.
     */
    private void initHorizontalGameConf() {
        BusinessAppInfo appInfo = AppBusinessHelper.getAppInfo();
        ScaleInfo scaleInfo = AutoLayout.getScaleInfo(true);

        float relRatio = scaleInfo.getWidth() * 1.0f / scaleInfo.getHeight();//适配后的缩放比例（宽除以高）
        // The resolution string has the form W*H. The asterisk is escaped because split takes a
        // regex.
        String[] ratioSplit = appInfo.getScreenResolution().split("\\*");
        int w = Integer.parseInt(ratioSplit[0].trim());
        int h = Integer.parseInt(ratioSplit[1].trim());
        float ratio = w * 1.0f / h;//适配方案的比例（宽除以高）
        // Designs 540 high only get left and right margins, and only when the screen is wider and
        // the app is not fullscreen; otherwise they fill the scaled screen.
        if (h == 540) {//适配方案高为540
            if (ratio < relRatio && !appInfo.isFullScreen()) {
                height = scaleInfo.getHeight();
                width = (int) (height * ratio);
                marginLR = (scaleInfo.getWidth() - width) >> 1;
            } else {
                width = scaleInfo.getWidth();
                height = scaleInfo.getHeight();
            }
            return;
        }
        // The 0.001 tolerance treats nearly equal ratios as equal, avoiding 1-pixel margins from
        // float rounding.
        if (Math.abs(ratio - relRatio) < 0.001f) {//相同比例直接全屏
            width = scaleInfo.getWidth();
            height = scaleInfo.getHeight();
            return;
        }
        // A design wider than the screen keeps full width and centers vertically; for example, a
        // ratio of 2.0 on a 1600x1000 screen gives height 800 and marginTB 100.
        if (ratio > relRatio) {//比适配比例大，动画更宽，上下留边，游戏最大宽度为屏幕宽
            width = scaleInfo.getWidth();
            height = (int) (width / ratio);
            marginTB = (scaleInfo.getHeight() - height) >> 1;
        } else {//比适配比例小，游戏最大高度为屏幕高，左右留边
            height = scaleInfo.getHeight();
            width = (int) (height * ratio);
            marginLR = (scaleInfo.getWidth() - width) >> 1;
        }
    }

    /**
     * Uses a fixed 16:9 ratio and assigns the scaled height to width. When 16:9 is below the
     * screen ratio and the app is not fullscreen, height is width times 16/9, with marginTB taken
     * from the scaled width.
     */
    private void initVerticalGameConf() {
        BusinessAppInfo appInfo = AppBusinessHelper.getAppInfo();
        ScaleInfo scaleInfo = AutoLayout.getScaleInfo(true);
        float relRatio = scaleInfo.getWidth()*1.0f/scaleInfo.getHeight();//适配后的缩放比例（宽除以高）
        float ratio = 16 / 9f;//适配方案的比例（宽除以高）
        if (ratio < relRatio&&!appInfo.isFullScreen()) {//动画较宽，上下留边，游戏最大宽度为屏幕高
            width = scaleInfo.getHeight();
            height =(int)(width*ratio);
            marginTB = (scaleInfo.getWidth()-height)>>1;
        }else{//动画较窄，左右留边，游戏最大高度为屏幕宽
            width = scaleInfo.getHeight();
            height = scaleInfo.getWidth();
        }
    }

    public int getHeight() {
        return height;
    }

    public int getMarginLR() {
        return marginLR;
    }

    public int getMarginTB() {
        return marginTB;
    }

    public int getWidth() {
        return width;
    }

    public void initGameConf(){
        if(AppBusinessHelper.getAppInfo().isScreenVertical()){
            initVerticalGameConf();
        }else{
            initHorizontalGameConf();
        }
    }
}
