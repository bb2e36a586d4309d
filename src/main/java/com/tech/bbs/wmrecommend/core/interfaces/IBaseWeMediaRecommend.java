package com.tech.bbs.wmrecommend.core.interfaces;

import com.tech.bbs.wmrecommend.core.bean.WMRConfig;

/**
 * Description:基础接口
 */
public interface IBaseWeMediaRecommend {
    /**
     * 初始子类SDK配置
     */
    void init(WMRConfig config);
}
