package com.tech.bbs.gameassets.base.template;

import com.tech.bbs.gameassets.base.model.DynamicDownloadInfo;

/**
 * Events for one key. Only onSuccess and onStateUpdate carry a DynamicDownloadInfo.
 */
public interface OnStateUpdateListener {
    void onSuccess(String key, String path, DynamicDownloadInfo info);

    void onFailed(String key, int code, String msg);

    void onStateUpdate(String key, DynamicDownloadInfo info);
}
