package com.tech.bbs.baseservice.plugins.interfaces;

/**
 * IVideoOl 的默认实现
 */
public final class VideoOlUtil {

    /**
     * 跳转视频专辑
     *
     * @param source 来源
     */
    public static void toVideoAlbum(IVideoOl videoOl, String source) {
        // Implementations must accept null playRecordId and filter.
        videoOl.toVideoAlbum(source, null, null);
    }
}
