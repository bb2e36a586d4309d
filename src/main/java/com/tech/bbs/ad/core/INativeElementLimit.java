/*
 * Checks whether native ad elements qualify, either by a list of element types or by a content
 * bean returning a flag paired with a string.
 */
package com.tech.bbs.ad.core;

import android.util.Pair;

import com.tech.bbs.ad.core.bean.AdNativeContentBean;

import java.util.List;

public interface INativeElementLimit {

    /**
     * 广告位接口返回的元素是否满足条件
     *
     */
    boolean isAvailable(List<Integer> tplElements);

    Pair<Boolean, String> isAvailableCustom(AdNativeContentBean contentBean);
}
