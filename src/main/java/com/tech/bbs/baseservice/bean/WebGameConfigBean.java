package com.tech.bbs.baseservice.bean;

/**
 * 打开 H5 游戏的配置
 */
public class WebGameConfigBean {
}
