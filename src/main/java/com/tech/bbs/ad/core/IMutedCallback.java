/*
 * Single-method query for the mute state, called through isMuted whenever needed.
 */
package com.tech.bbs.ad.core;

public interface IMutedCallback {
    /**
     * @return 是否静音的实时状态
     */
    boolean isMuted();
}
