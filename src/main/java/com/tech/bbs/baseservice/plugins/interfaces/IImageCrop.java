/*
 * Plugin contract that crops the image file at a path to a given width and height.
 */
package com.tech.bbs.baseservice.plugins.interfaces;

import org.jetbrains.annotations.NotNull;

/**
 * 图片裁切图片
 */
public interface IImageCrop extends IBasePlugin {

    void crop(@NotNull String imagePath, int width, int height);

}
