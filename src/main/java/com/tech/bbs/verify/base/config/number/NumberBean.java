package com.tech.bbs.verify.base.config.number;

/**
 * 数字密码键盘UI配置
 * {createDefaultConfig} 使用默认配置
 */
 public class NumberBean {
    /**
     * 默认颜色
     */
    public String normalColor ;
    /**
     * 点击时颜色
     */
    public String selectColor;
    /**
     * 是否缩放
     */
    public boolean needScale =false;

    /**
     * 问题文字大小
     */
    public float questionTxtSize = 57f;
    /**
     * 忘记密码数字键盘 UI 配置
     */
    public NumberBean forgetPwd =null;
 }
