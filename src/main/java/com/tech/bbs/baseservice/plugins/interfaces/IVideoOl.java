/*
 * Plugin contract for the video section: it opens albums, game video lists and categories, lists
 * cached videos as VideoCacheBean items and deletes them by bean or id, and reports whether
 * playback is active.
 */
package com.tech.bbs.baseservice.plugins.interfaces;

import com.tech.bbs.baseservice.bean.VideoCacheBean;
import com.tech.bbs.baseservice.bean.VideoOlBean;

import java.util.List;
import java.util.Map;

/**
 * 影视
 */
public interface IVideoOl extends IBasePlugin {

    void toVideoAlbum(String source);

    /**
     * Full form; VideoOlUtil.toVideoAlbum passes null for both playRecordId and filter.
     */
    void toVideoAlbum(String source, String playRecordId, Map<String, Object> filter);

    void toGameVideoList(String game_id);

    void toCustomVideo(VideoOlBean videoOlBean);

    void toGameVideoCategory(String menu, String category, boolean onlyMainMenu);

    List<VideoCacheBean> getVideoCacheList();

    void deleteVideoCache(List<VideoCacheBean> videoCacheList);

    void deleteVideoCacheById(List<String> videoIdList);

    void toVideoAlbumOTT(String albumId);

    /**
     * 判断当前是否在 视频播放页 播放视频
     */
    boolean isInVideoOl();
}
