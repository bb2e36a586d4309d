/*
 * Singleton IAlbum helper that is its own default module; both openAlbum overloads and both save
 * methods do nothing, so the listener never receives onFail or onSucceed from here.
 */
package com.tech.bbs.baseservice.plugins.helper;

import com.tech.bbs.baseservice.plugins.album.IAlbum;
import com.tech.bbs.baseservice.plugins.album.IAlbumPickListener;
import com.tech.bbs.baseservice.plugins.interfaces.PluginModuleUtil;
import com.tech.bbs.baseservice.template.BaseManagerTemplate;

public class BizAlbum extends BaseManagerTemplate<IAlbum> implements IAlbum {
    private static final BizAlbum INSTANCE = new BizAlbum();

    public static IAlbum getInstance() {
        return INSTANCE.getImpl();
    }

    @Override
    protected BizAlbum getDefaultModule() {
        return this;
    }

    @Override
    public String getModuleName() {
        return "BB_BUSINESS_Album";
    }

    @Override
    public boolean isModuleEnable() {
        return PluginModuleUtil.isModuleContained(this);
    }

    @Override
    public boolean isModuleExist() {
        return PluginModuleUtil.isModuleInApp(this);
    }

    /**
     * The listener passed in is not kept or called, so a caller waiting on it gets nothing from
     * this class.
     */
    @Override
    public void openAlbum(String requestCode, IAlbumPickListener listener, boolean needCropImage, boolean isNeedCompress) {

    }

    /**
     * Arguments bind by position: the first boolean is the interface's crop, the int its
     * minImageCount and the fifth value its isEdit, whatever the names here say.
     */
    @Override
    public void openAlbum(boolean isMultiPick, int maxSelectCount, String requestCode, IAlbumPickListener listener, boolean needCropImage, boolean isNeedCompress) {

    }

    /**
     * 保存图片到相册
     *
     * @param path 要保存的图片路径
     */
    @Override
    public void saveImageToAlbum(String path) {

    }

    /**
     * 保存视频到相册
     *
     * @param path 要保存的视频路径
     */
    @Override
    public void saveVideoToAlbum(String path) {

    }


}
