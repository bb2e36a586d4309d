package com.tech.bbs.baseservice.plugins.interfaces;

import org.jetbrains.annotations.l;

/**
 * 图片裁切图片
 */
public interface IImageCrop extends IBasePlugin {

    /**
     * Crops the image at imagePath to the given width and height.
     */
    void crop(@l String imagePath, int width, int height);

}
