/*
 * Entry point for the chat module: getInstance returns what the template's getImpl picks, and
 * getDefaultModule offers this singleton.
 */
package com.tech.bbs.baseservice.plugins.helper;

import android.content.Context;
import com.tech.bbs.baseservice.plugins.BizModuleName;
import com.tech.bbs.baseservice.plugins.interfaces.IWeChat;
import com.tech.bbs.baseservice.template.BaseManagerTemplate;

/**
 * 微信组件的入口；组件不在应用里时打不开小程序
 */
public class BizWeChat extends BaseManagerTemplate<IWeChat> implements IWeChat {

    private static final BizWeChat INSTANCE = new BizWeChat();

    public static IWeChat getInstance() {
        return INSTANCE.getImpl();
    }

    @Override
    protected BizWeChat getDefaultModule() {
        return this;
    }

    @Override
    public String getModuleName() {
        return BizModuleName.WeChat;
    }

    @Override
    public boolean openMiniProgram(Context context, int type, String name, String path, String origin) {
        // False for any type, name, path and origin; no mini program opens.
        return false;
    }
}
