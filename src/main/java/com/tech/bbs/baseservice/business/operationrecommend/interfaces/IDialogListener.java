package com.tech.bbs.baseservice.business.operationrecommend.interfaces;

import com.tech.bbs.baseservice.business.operationrecommend.OperationRecommendBean;

/**
 * 弹框控制监听事件
 */
public interface IDialogListener {

    /**
     * 弹框
     *
     * @param data 数据
     */
    void show(OperationRecommendBean data);

    /**
     * 弹框
     */
    void showError();

    /**
     * 关闭弹框
     * @param onlyHide true 隐藏弹框，false 销毁弹框
     */
    void close(boolean onlyHide);

}
