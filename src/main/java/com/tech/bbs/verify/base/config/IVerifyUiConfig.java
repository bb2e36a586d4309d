/*
 * Supplies the verify layout resource by orientation, optionally with a change flag.
 */
package com.tech.bbs.verify.base.config;

/**
 * 布置一些界面信息
 */
public interface IVerifyUiConfig {


    int getVerifyLayoutId(boolean isVertical);

    int getVerifyLayoutId(boolean isVertical, boolean change);

}
