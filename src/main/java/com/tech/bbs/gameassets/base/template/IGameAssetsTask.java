package com.tech.bbs.gameassets.base.template;

import com.tech.bbs.gameassets.base.model.DynamicDownloadInfo;

public interface IGameAssetsTask {
    /**
     * 依赖名字
     * dependency name
     */
    String getPackName();

    /**
     * Returns the task itself, so listener registration and execute can be chained.
     */
    IGameAssetsTask addDownloadListener(OnStateUpdateListener listener);

    void execute();

    /**
     * 错误信息
     */
    String getMessage();

    DynamicDownloadInfo getDownloadInfo();

    Throwable getException();
}
