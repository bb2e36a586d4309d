package com.tech.bbs.baseservice.plugins.wemedia;

/**
 * 取得推荐应用数据的回调，交给自媒体组件
 */
public interface IWeMediaGetDataCallback {
}
