package com.tech.bbs.baseservice.bean;

/**
 * 在线视频的缓存记录，由在线视频组件提供
 */
public class VideoCacheBean {
}
