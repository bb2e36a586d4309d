package com.tech.bbs.ds.base.ad

import com.tech.bbs.ds.base.base.Labeled

/**
 * 广告数据抽象类
 * 包含广告值和广告信息
 * @param T 广告值的类型
 * @property value 广告值
 * @property message 广告信息
 */
abstract class AdResult<T>(
    var value: T,
    var message: String
) : Labeled
