/*
 * Contract for media actions: sharing or saving a local image, sharing content to a channel,
 * opening a page, opening the gallery, and opening the video editing page for a file name. Its
 * parameters carry no null annotations.
 */
package com.quanevan.plugins.interfaces;

public interface MediaSharePlugin {

    /**
     * 分享图片
     */
    void shareImage(String localPath,String sensorComponent,boolean isProhibit);

    /**
     * 保存图片
     */
    void saveImage(String localPath,String sensorComponent);

    /**
     * 分享内容
     */
    void shareContent(String title, String localPath, String sensor_component, String shareChannel, boolean isProhibit);


    void openPage(String path, String back, String uploadError, boolean hasProgress);

    void openGallery();

    /**
     * 跳去视频编辑页面
     */
    void toVideoAlbum(String fileName);
}
