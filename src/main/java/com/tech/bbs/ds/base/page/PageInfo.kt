package com.tech.bbs.ds.base.page

import com.tech.bbs.ds.base.base.PageBase

/**
 * 页面信息
 *
 * @param name 页面名称
 * @param describe 页面描述
 * @constructor 创建一个页面信息实例
 */
abstract class PageInfo(name: String, describe: String?) : PageBase(name,describe) {
    /**
     * 获取额外信息key-value 形式
     *
     * @return 页面额外信息
     */
    abstract val extras: Map<String, String>
}
