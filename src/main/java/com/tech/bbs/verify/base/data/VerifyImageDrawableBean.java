/*
 * Holds two background resource ids, one for the selected state and one for the normal state, each
 * left at -1 until a caller assigns one.
 */
package com.tech.bbs.verify.base.data;

public class VerifyImageDrawableBean {
    //提供一个设置点击后/未点击的图片，圈起来背景的方式
    public int resBgSelected = -1; //点击后背景
    public int resBgNormal = -1;   //未点击的背景
}
