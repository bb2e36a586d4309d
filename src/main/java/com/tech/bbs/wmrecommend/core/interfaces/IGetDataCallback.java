/*
 * Data fetch outcome: success delivers the list, while fail identifies the request by mediaId and
 * adPlaceId rather than an error message.
 */
package com.tech.bbs.wmrecommend.core.interfaces;

import com.tech.bbs.wmrecommend.core.bean.RecommendsData;

import java.util.List;

/**
 * Description:数据获取方法回调
 */
public interface IGetDataCallback {

    void success(List<RecommendsData> data);

    void fail(int mediaId, String adPlaceId);

}
