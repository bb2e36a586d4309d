/*
 * Entry point for the customer service module: getInstance returns what the template's getImpl
 * picks, and getDefaultModule offers this singleton as the fallback.
 */
package com.tech.bbs.baseservice.plugins.helper;

import com.tech.bbs.baseservice.plugins.BizModuleName;
import com.tech.bbs.baseservice.plugins.interfaces.ICustomService;
import com.tech.bbs.baseservice.template.BaseManagerTemplate;

/**
 * 客服组件的入口；组件不在应用里时客服服务未开启
 */
public class BizCustomService extends BaseManagerTemplate<ICustomService> implements ICustomService {

    private static final BizCustomService INSTANCE = new BizCustomService();

    public static ICustomService getInstance() {
        return INSTANCE.getImpl();
    }

    @Override
    protected BizCustomService getDefaultModule() {
        return this;
    }

    @Override
    public String getModuleName() {
        return BizModuleName.CustomService;
    }

    /**
     * False in every case; this class keeps no state that could change the answer.
     */
    @Override
    public boolean isCustomServiceOpen() {
        return false;
    }
}
