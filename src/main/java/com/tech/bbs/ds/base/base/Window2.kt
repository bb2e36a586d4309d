package com.tech.bbs.ds.base.base

/**
 * 窗口组件
 *
 * @property name 组件名称
 */
abstract class Window2(
    var name: String
) : Labeled
