package com.quanevan.plugins.interfaces;

/**
 * day and hour are int durations. childProtectRemindId is a long, so do not narrow it to int.
 */
public interface RestPlugin {

    /**
     * 展示孩童防网瘾dialog
     * @param day 使用总时长
     * @param hour 使用时间段时长
     * @param needLongLanding 是否需要开启强制横屏
     * @param childProtectLogo 孩童防网瘾logo url
     * @param childProtectBg 孩童防网瘾背景 url
     * @param childProtectLink 孩童防网瘾链接
     * @param childProtectRemindId 孩童防网瘾远程id
     */
    void showRest(int day,int hour,boolean needLongLanding,
                  String childProtectLogo, String childProtectBg,
                  String childProtectLink, long childProtectRemindId);
    /**
     * 请求图片，搜索本地是否存在图片，不存在则下载
     */
    void requestConfigImage(String logo, String bg, String gameId, String link,
                            String errorContent, String onlineContent, String offlineContent);
}
