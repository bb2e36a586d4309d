package com.tech.bbs.ds.base.base

/**
 * 页面基类抽象，实现Labeled接口
 *
 * @property name 标签名称
 * @property describe 标签描述
 */
abstract class PageBase(
    var name: String,
    var describe: String?
) : Labeled {

    /** 是否为快速操作 */
    var isOuickAction: Boolean = false

    /** 是否展开 */
    var isUnfold: Boolean = false

}
