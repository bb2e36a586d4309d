/*
 * Adapts the recommendation module's download interface to the shared download manager. Each
 * request is logged, then forwarded to DownloadManager2 with the URL and target path. The
 * manager's plain success or failure is reported back to the caller's IDownloadCallback, together
 * with the RecommendsBean that started the request. A WMRConfig is also held here, written by both
 * init and setConfig.
 */
package com.tech.bbs.wmrecommend.core.download;

import com.tech.bbs.wmrecommend.base.WMRLog;
import com.tech.bbs.wmrecommend.core.bean.RecommendsBean;
import com.tech.bbs.wmrecommend.core.bean.WMRConfig;
import com.tech.bbs.wmrecommend.core.interfaces.IDownload;
import com.tech.bbs.wmrecommend.core.interfaces.IDownloadCallback;

public class DownloadImpl implements IDownload {

    static DownloadImpl INSTANCE = new DownloadImpl();
    public static DownloadImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public void download(RecommendsBean recommendsBean,
                         String downloadUrl,
                         String filePath,
                         IDownloadCallback callback) {
        WMRLog.i("", "downloadUrl:"+downloadUrl);
        WMRLog.i("", "filePath:"+filePath);

        // The anonymous adapter captures recommendsBean, so each result stays tied to the request
        // that produced it even when downloads overlap.
        DownloadManager2.getInstance().download(downloadUrl, filePath, new DownloadCallback() {
            @Override
            public void onSuccess() {
                callback.success(recommendsBean);
            }

            @Override
            public void onFailure(String errorCode, String errorDesc) {
                callback.fail(recommendsBean, errorCode, errorDesc);
            }
        });
    }

    private WMRConfig mConfig;

    public WMRConfig getConfig() {
        return mConfig;
    }

    public void setConfig(WMRConfig mConfig) {
        this.mConfig = mConfig;
    }

    @Override
    public void init(WMRConfig mConfig) {
        WMRLog.i("", "");
        this.mConfig = mConfig;
    }

}
