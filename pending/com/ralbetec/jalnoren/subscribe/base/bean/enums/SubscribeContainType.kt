package com.ralbetec.jalnoren.subscribe.base.bean.enums

/**
 * 交易菜单
 */
enum class SubscribeContainType(val des: String) {

    //子包
    PACKAGE("子包"),

    //视频
    VIDEO("视频")

}
