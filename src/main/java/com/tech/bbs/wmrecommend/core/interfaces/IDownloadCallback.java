/*
 * Download start, success and failure hooks; fail also carries the cache key and URL given to the
 * download.
 */
package com.tech.bbs.wmrecommend.core.interfaces;

import com.tech.bbs.wmrecommend.core.bean.RecommendsBean;

public interface IDownloadCallback {

    void success(RecommendsBean bean);

    void fail(RecommendsBean bean, String cacheKey, String url);

    void start(RecommendsBean bean);

}
