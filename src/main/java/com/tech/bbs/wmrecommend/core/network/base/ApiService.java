/*
 * Retrofit interface for three POST calls. Each call takes its full target address through @Url, a
 * body that Gson maps to JSON, and a typed result. All three carry the same dynamic-header entry,
 * whose value names a header class.
 */
package com.tech.bbs.wmrecommend.core.network.base;

import com.tech.bbs.wmrecommend.core.bean.ReportDataBean;
import com.tech.bbs.wmrecommend.core.bean.ReportDataResultBean;
import com.tech.bbs.wmrecommend.core.bean.RequestDataResultBean;
import com.tech.bbs.wmrecommend.core.bean.blockrecommend.RequestBlockRecommendDataResultBean;
import com.tech.bbs.wmrecommend.core.network.bean.BlockRecommendRequestBean;
import com.tech.bbs.wmrecommend.core.network.bean.RequestBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ApiService {
    /**
     * Sends the whole list as one request body, to the stats address the caller passes in.
     */
    @POST
    @Headers("dynamic-header:com.tech.bbs.wmrecommend.core.network.base.WMRHeader")
    Call<ReportDataResultBean> reportData(@Url String url, @Body List<ReportDataBean> list);

    @POST
    @Headers("dynamic-header:com.tech.bbs.wmrecommend.core.network.base.WMRHeader")
    Call<RequestDataResultBean> requestData(@Url String url, @Body RequestBean bean);

    /**
     * Asks for the recommendations of one block, at the address the caller supplies.
     */
    @POST
    @Headers("dynamic-header:com.tech.bbs.wmrecommend.core.network.base.WMRHeader")
    Call<RequestBlockRecommendDataResultBean> requestBlockRecommendData(@Url String url, @Body BlockRecommendRequestBean bean);

}
