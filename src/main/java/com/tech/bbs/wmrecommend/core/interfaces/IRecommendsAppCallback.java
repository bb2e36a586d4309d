package com.tech.bbs.wmrecommend.core.interfaces;

import com.tech.bbs.wmrecommend.core.bean.RecommendsBean;

/**
 * Description:获取App推荐
 */
public interface IRecommendsAppCallback {
    /**
     * 关闭回调
     */
    void onClose(RecommendsBean data);

    /**
     * 展示回调
     *
     */
    void onShow(RecommendsBean data);

    /**
     * 每个广告点击
     *
     * @param data                 需要展示的数据
     *
     * @param iClickActionCallback 点击行为回调
     */
    void onClick(RecommendsBean data, IClickActionCallback iClickActionCallback);

    /**
     * 切换到下一个
     */
    void next();

    /**
     * 退出 取消
     */
    void cancel();

}
