package com.tech.bbs.wmrecommend.core.interfaces;

import com.tech.bbs.wmrecommend.core.bean.PlaceConfig;
import com.tech.bbs.wmrecommend.core.bean.RecommendsBean;
import com.tech.bbs.wmrecommend.core.bean.RecommendsData;

import java.util.List;

/**
 * Description: 数据请求接口层
 */
public interface IDefaultData extends IBaseWeMediaRecommend {

    //更新屏蔽列表
    void updateBlackList(List<RecommendsBean> blackList);

    //处理广告数据
    void processData(PlaceConfig config, List<Integer> placeIdArr, IProcessData iProcessData);

    //获取数据List
    List<RecommendsData> getDataList(int pos);

}
