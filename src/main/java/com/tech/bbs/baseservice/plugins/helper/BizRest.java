/*
 * Entry point for the rest reminder module: getInstance returns what the template's getImpl picks,
 * and getDefaultModule offers this singleton, which never enters rest.
 */
package com.tech.bbs.baseservice.plugins.helper;

import com.tech.bbs.baseservice.plugins.BizModuleName;
import com.tech.bbs.baseservice.plugins.rest.IRest;
import com.tech.bbs.baseservice.template.BaseManagerTemplate;

/**
 * 休息提醒组件的入口；组件不在应用里时不进入休息
 */
public class BizRest extends BaseManagerTemplate<IRest> implements IRest {

    private static final BizRest INSTANCE = new BizRest();

    public static IRest getInstance() {
        return INSTANCE.getImpl();
    }

    @Override
    protected BizRest getDefaultModule() {
        return this;
    }

    @Override
    public String getModuleName() {
        return BizModuleName.Rest;
    }

    @Override
    public void showRest() {
    }

    @Override
    public void firstToRest() {
    }

    /**
     * Always false; showRest and firstToRest keep no state that could change it.
     */
    @Override
    public boolean isInRest() {
        return false;
    }

    @Override
    public void downloadRestStory() {
    }
}
