package com.tech.bbs.gameassets.base.template;

import com.tech.bbs.gameassets.base.model.DynamicDownloadInfo;

import java.util.List;

/**
 * In the GameAssetsManager fallback, unsupported means false, null, or an immediate failure
 * callback.
 */
public interface IGameAssetsManager {
    void init();

    boolean isSupport();

    boolean enable();

    String getVersion();

    void setOnStateUpdateListener(OnStateUpdateListener listener);

    void checkKeyListState(List<String> keyList, IGACheckListListener listener);

    void checkKeyState(String dependencyName, IGACheckListener listener);

    IGameAssetsTask download(String dependencyName);

    void stop(String key);

    void stopNClear(String key);

    boolean isReady(String key);

    String getRootPath(String key);

    DynamicDownloadInfo getDownloadInfo(String key);

    boolean isInstall(String key);
}
