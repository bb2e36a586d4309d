package com.tech.bbs.baseservice.bean;

/**
 * H5 游戏的信息
 */
public class WebGameInfo {
}
