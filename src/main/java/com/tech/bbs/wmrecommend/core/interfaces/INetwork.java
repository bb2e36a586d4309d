package com.tech.bbs.wmrecommend.core.interfaces;

import com.tech.bbs.wmrecommend.core.bean.ReportDataBean;
import com.tech.bbs.wmrecommend.core.network.bean.BlockRecommendRequestBean;
import com.tech.bbs.wmrecommend.core.network.bean.RequestBean;

import java.util.List;

/**
 * Description:网络请求接口
 */
public interface INetwork extends IBaseWeMediaRecommend {

    //数据请求
    @Deprecated
    void request(String url, IRequestCallback iRequestCallback);

    //批量上报
    void report(List<ReportDataBean> dataArr,IRequestCallback iRequestCallback);

    //数据请求(新)
    void request(RequestBean requestBean, IRequestCallback iRequestCallback);

    //屏蔽推荐数据请求
    void requestBlockRecommend(BlockRecommendRequestBean requestBean,IRequestBlockRecommendCallback iRequestCallback);
}
