/*
 * Singleton IUpdate helper that is its own default module under the key BB_BUSINESS_BbsUpdate. It
 * reports no update, no forced update and download status 0, and its handling and finish calls do
 * nothing.
 */
package com.tech.bbs.baseservice.plugins.helper;

import com.tech.bbs.baseservice.plugins.interfaces.PluginModuleUtil;
import com.tech.bbs.baseservice.plugins.update.IUpdate;
import com.tech.bbs.baseservice.plugins.update.UpdateStateListener;
import com.tech.bbs.baseservice.template.BaseManagerTemplate;

import org.jetbrains.annotations.Nullable;

public class BizJalnorenUpdate extends BaseManagerTemplate<IUpdate> implements IUpdate {
    private static final BizJalnorenUpdate INSTANCE = new BizJalnorenUpdate();

    public static IUpdate getInstance() {
        return INSTANCE.getImpl();
    }

    @Override
    protected BizJalnorenUpdate getDefaultModule() {
        return this;
    }

    @Override
    public String getModuleName() {
        // The key string does not follow the class name, so renaming the class leaves it
        // unchanged.
        return "BB_BUSINESS_BbsUpdate";
    }

    @Override
    public boolean isModuleEnable() {
        return PluginModuleUtil.isModuleContained(this);
    }

    @Override
    public boolean isModuleExist() {
        return PluginModuleUtil.isModuleInApp(this);
    }

    @Override
    public boolean launchBbsUpdate() {
        // False here, as from isForceUpdate and isUpdate.
        return false;
    }

    @Override
    public boolean isForceUpdate() {
        return false;
    }

    @Override
    public void handleAppUpdate() {

    }

    @Override
    public boolean isUpdate() {
        return false;
    }

    @Override
    public int getUpdateDownloadStatus() {
        // 0 is a fixed value, not read from any download.
        return 0;
    }

    @Override
    public void onFinish() {

    }

    /**
     * The listener is not stored, so getUpdateStateListener still returns null after this call.
     */
    @Override
    public void setUpdateStateListener(@Nullable UpdateStateListener updateStateListener) {

    }

    /**
     * 获取更新状态下载回调监听
     *
     * @return UpdateStateListener
     */
    @Nullable
    @Override
    public UpdateStateListener getUpdateStateListener() {
        return null;
    }
}
