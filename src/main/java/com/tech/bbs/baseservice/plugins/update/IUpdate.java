/*
 * Declares the app-update module: starting and handling an update, force and pending flags, an int
 * download status, a finish call, and one nullable state-listener slot with its getter.
 */
package com.tech.bbs.baseservice.plugins.update;

import com.tech.bbs.baseservice.plugins.interfaces.IBasePlugin;
import org.jetbrains.annotations.Nullable;

/**
 * 应用更新组件
 */
public interface IUpdate extends IBasePlugin {

    boolean launchBbsUpdate();

    boolean isForceUpdate();

    void handleAppUpdate();

    boolean isUpdate();

    int getUpdateDownloadStatus();

    void onFinish();

    void setUpdateStateListener(@Nullable UpdateStateListener updateStateListener);

    @Nullable
    UpdateStateListener getUpdateStateListener();
}
