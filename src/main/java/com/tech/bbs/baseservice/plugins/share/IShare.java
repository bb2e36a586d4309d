/*
 * Plugin contract for sharing. It covers opening a share UI from a string or a ShareDataBean,
 * one-off and direct shares, screenshot shares and shares of an image path. Outcomes are reported
 * through ShareListener. It also checks platform data completeness and whether a platform app is
 * installed.
 */
package com.tech.bbs.baseservice.plugins.share;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tech.bbs.baseservice.bean.ShareDataBean;
import com.tech.bbs.baseservice.plugins.interfaces.IBasePlugin;

public interface IShare extends IBasePlugin {

    void openShare(String shareInfo);

    void configShareKey();

    void shareOne(int imageRes, String title, String content, String url, String action, boolean isPrivate, boolean taskShare);

    /**
     * The listener is nullable here. ShareHelper offers a static counterpart with the same
     * parameters.
     */
    void shareScreenshot(String title, @NonNull String fromInfo, @Nullable ShareListener shareListener);

    void share(ShareDataBean shareDataBean);

    void directShare(String key, String sts, String title, String content, int shareType, ShareListener shareListener);

    boolean dataComplete(int platformType);

    void openShareWithImagePath(int[] platformList, String title, String content, String url, String imagePath, ShareListener shareListener);

    boolean isPlatformInstall(String platformName);
}
