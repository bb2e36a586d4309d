package com.tech.bbs.baseservice.business.operationrecommend.interfaces;

/**
 * 流程控制接口
 */
public interface IProcessLogic {

    /**
     * 结束当前流程
     */
    void end();

}
