/*
 * One record row: a name and its goods ids.
 */
package com.tech.bbs.eshop.page.record.bean

data class GoodsOrderBean(
    val name:String,
    val goodsId : List<String>,
)
