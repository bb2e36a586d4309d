/*
 * Download contract for a recommendation bean, taking a cache key and URL and reporting through
 * IDownloadCallback.
 */
package com.tech.bbs.wmrecommend.core.interfaces;

import com.tech.bbs.wmrecommend.core.bean.RecommendsBean;

/**
 * Description:下载接口
 */
public interface IDownload extends IBaseWeMediaRecommend {
    void download(RecommendsBean recommendsBean, String cacheKey, String url, IDownloadCallback iDownloadCallback);
}
