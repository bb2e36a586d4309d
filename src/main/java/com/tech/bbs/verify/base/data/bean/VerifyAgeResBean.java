/*
 * Plain holder of resource ids and one drawable; rawShow starts at 0, inputLineDraw at null and
 * the other ints at 0.
 */
package com.tech.bbs.verify.base.data.bean;

import android.graphics.drawable.Drawable;

public class VerifyAgeResBean {
    public int resContentPart1;
    public int resContentPart2;
    public int rawShow = 0; //是否有动画
    public Drawable inputLineDraw = null; //输入光标图片
    public int btnConfirmEnable;
    public int btnConfirmDisable;
}
