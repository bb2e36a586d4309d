package com.tech.bbs.baseservice.plugins.album;

import com.tech.bbs.baseservice.plugins.interfaces.IBasePlugin;

/**
 * Album access: picking images with optional crop and compress, and saving images or videos by
 * path.
 */
public interface IAlbum extends IBasePlugin {

    /**
     * 浏览相册
     * @param requestCode 标识识，主要用于应用区分Activity内多按钮点击使用
     * @param listener 回调监听
     * @param crop 是否需要裁剪
     * @param compress 是否需要压缩
     */
    void openAlbum(String requestCode, IAlbumPickListener listener, boolean crop, boolean compress);

    /**
     * 浏览相册
     * @param requestCode 标识识，主要用于应用区分Activity内多按钮点击使用
     * @param listener 回调监听
     * @param compress 是否需要压缩
     */
    void openAlbum(boolean crop, int minImageCount, String requestCode, IAlbumPickListener listener, boolean isEdit, boolean compress);

    /**
     * 保存图片到相册
     * @param path 图片地址
     */
    void saveImageToAlbum(String path);

    /**
     * 保存视频到相册
     * @param path 视频地址
     */
    void saveVideoToAlbum(String path);
}
