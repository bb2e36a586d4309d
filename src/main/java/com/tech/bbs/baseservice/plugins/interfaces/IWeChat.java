package com.tech.bbs.baseservice.plugins.interfaces;

import android.content.Context;

/**
 * 微信相关
 */
public interface IWeChat extends IBasePlugin{

    /**
     * 打开微信小程序
     *
     * @param type 0：“正式”版本；<br/>
     *             1：“开发”版本；<br/>
     *             2：“体验”版本。<br/>
     */
    boolean openMiniProgram(Context context, int type, String name, String path, String origin);

}
