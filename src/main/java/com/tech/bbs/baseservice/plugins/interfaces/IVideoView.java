package com.tech.bbs.baseservice.plugins.interfaces;

/**
 * 视频播放器
 */
public interface IVideoView extends IBasePlugin {

    //返回广告Activity的tag id
    int getAdActivityTagID();

}
