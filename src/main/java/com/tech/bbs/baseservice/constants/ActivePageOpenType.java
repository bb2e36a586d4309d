package com.tech.bbs.baseservice.constants;

/**
 * 打开活动页类型
 */
public interface ActivePageOpenType {
    /**
     * 调用浏览器打开url连接
     */
    public static final String URL = "1";

    /**
     * 打开小程序
     */
    public static final String MINI_PROGRAM = "2";

    /**
     * 会员
     */
    public static final String MEMBER = "3";
}
