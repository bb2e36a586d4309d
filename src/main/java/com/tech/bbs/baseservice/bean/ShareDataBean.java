package com.tech.bbs.baseservice.bean;

/**
 * 分享的数据，交给分享组件
 */
public class ShareDataBean {
}
