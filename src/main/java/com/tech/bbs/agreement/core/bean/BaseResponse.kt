package com.tech.bbs.agreement.core.bean

import com.google.gson.annotations.SerializedName

/**
 * 基类数据实体类 的封装
 *
 * 模板类 T 表示数据实体类
 */
class BaseResponse<T> {
    /**
     * 状态码
     */
    @SerializedName("status")
    var status: String? = null

    /**
     * 错误信息，默认为null
     */
    @SerializedName("info")
    var info: String? = null

    /**
     * 获取到的数据
     */
    @SerializedName("data")
    var data: List<T>? = null

    /**
     * 判断状态码是否是成功状态码
     */
    val isSuccess: Boolean
        get() = status != null && "1" == status
}
