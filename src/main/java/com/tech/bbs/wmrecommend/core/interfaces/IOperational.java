package com.tech.bbs.wmrecommend.core.interfaces;

import com.tech.bbs.wmrecommend.core.bean.PlaceConfig;
import com.tech.bbs.wmrecommend.core.bean.RecommendsBean;
import com.tech.bbs.wmrecommend.core.bean.RecommendsData;

import java.util.List;

/**
 * Description: 核心数据处理接口层
 */
public interface IOperational extends IBaseWeMediaRecommend {
    //预请求数据
    void prepareCacheData(List<PlaceConfig> configArr, IProcessData iProcessData);

    //请求数据
    void request(List<PlaceConfig> configArr, IProcessData iProcessData);

    //处理本地数据
    void processLocalData(List<PlaceConfig> configArr, IProcessData iProcessData);

    //获取数据List
    List<RecommendsData> getDataList(PlaceConfig config);

    //更新屏蔽列表
    void updateBlackList(List<RecommendsBean> blackList);

}
