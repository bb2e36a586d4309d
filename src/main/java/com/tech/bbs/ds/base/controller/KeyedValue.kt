package com.tech.bbs.ds.base.controller

import com.tech.bbs.ds.base.base.Labeled

/**
 * 实现Labeled接口的通用键值类
 * @property key 键，用来当名称
 * @property value 属性值
 */
class KeyedValue(var key: String) : Labeled {

    /**
     * 属性值
     */
    var value: Any?=null

}
