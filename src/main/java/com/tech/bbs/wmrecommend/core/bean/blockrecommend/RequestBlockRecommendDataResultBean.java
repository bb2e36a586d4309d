package com.tech.bbs.wmrecommend.core.bean.blockrecommend;

import com.google.gson.annotations.SerializedName;
import com.tech.bbs.wmrecommend.core.bean.BaseResultBean;

/**
 * Block-recommend response: the payload sits under the "data" key.
 */
public class RequestBlockRecommendDataResultBean extends BaseResultBean {
    @SerializedName(value = "data")
    protected BlockRecommendRequestResultBean data;

    public BlockRecommendRequestResultBean getData() {
        return data;
    }
}
