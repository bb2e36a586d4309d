/*
 * Receives UI data for an ad place as string key-value pairs.
 */
package com.tech.bbs.wmrecommend.core.interfaces;

import java.util.Map;

/**
 * Description:更新广告位UI接口
 */
public interface IPlaceUiCallback {

    void updateUiData(Map<String, String> uiData);

}
