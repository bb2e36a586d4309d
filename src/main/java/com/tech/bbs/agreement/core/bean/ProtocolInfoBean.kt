/*
 * Gson-mapped record of one protocol entry from the server: id, URL, type and start time, all as
 * strings.
 */
package com.tech.bbs.agreement.core.bean

import com.google.gson.annotations.SerializedName

data class ProtocolInfoBean(
    @SerializedName("id")
    val id: String, // 协议id
    @SerializedName("url")
    val url: String,
    @SerializedName("type")
    val type: String, // 协议类型
    @SerializedName("starttime")
    val startTime: String
)
