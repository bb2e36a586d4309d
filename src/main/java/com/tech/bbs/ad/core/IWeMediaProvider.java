package com.tech.bbs.ad.core;

import com.tech.bbs.ad.core.bean.AdNativeContentBean;

import java.util.List;

public interface IWeMediaProvider {
    /**
     * @param dataStr      客户端所需要的JSon格式字符串
     */
    void clickApp(String dataStr, boolean isAuto, AdNativeContentBean.IWeMediaClickCallback callback);

    /**
     * The value is in dp, not pixels.
     */
    void adTipMarginBottom(float dpValue);
    /**
     *
     * @param dataStr  客户端所需要的JSon格式字符串
     */
    void exposureApp(String dataStr);

    /***
     *
     * 获取自媒体的推荐内容
     * @param blockId 内容块的ID
     * @param Format  内容块模板
     * @param count   内容块项目个数
     */
     void requestBlockRecommend(int blockId, String Format, int count);

    /**
     * finished is the step to run once exit completes.
     */
    void exit(Runnable finished);

    void intoBackground();

    boolean isHasRequest();

    void forceUploadAnalysis();
    //是否允许自媒体去检测安装市场的apk信息
    void setAllowToCheckInstallMarketInfo(boolean allow);

    /**
     * Replaces the request list with the given list.
     */
    void setRequestList(List<Integer> requestList);
}
