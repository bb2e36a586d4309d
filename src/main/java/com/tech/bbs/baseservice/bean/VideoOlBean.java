package com.tech.bbs.baseservice.bean;

/**
 * 打开自定义在线视频的参数
 */
public class VideoOlBean {
}
