/*
 * Block-recommend request outcome: success gets a BlockRecommendRequestResultBean, and fail gets
 * only an error message string.
 */
package com.tech.bbs.wmrecommend.core.interfaces;

import com.tech.bbs.wmrecommend.core.bean.blockrecommend.BlockRecommendRequestResultBean;

/**
 * Description:屏蔽推荐请求回调
 */
public interface IRequestBlockRecommendCallback {
    void success(BlockRecommendRequestResultBean resultBean);

    void fail(String errorMsg);
}
