/*
 * Forwards shop analytics events unchanged to the Sharjah recorder from AnalysisManager, and
 * swallows any exception so a failed record does not reach the caller.
 */
package com.quanevan.plugin.shop.impl;

import com.tech.bbs.base.proxy.AnalysisManager;
import com.tech.bbs.eshop.analyse.sharjah.ISharjahEvent;

import java.util.Map;

/**
 * @desc 电商事件记录实现类
 */
public class SharjahEventRecorder implements ISharjahEvent {

    @Override
    public void recordEvent(String eventName, String[] eventValue, Map<String, String> transmitData) {
        try {
            AnalysisManager.sharjah().recordEvent(eventName, eventValue, transmitData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
