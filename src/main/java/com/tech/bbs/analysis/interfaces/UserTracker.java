/*
 * Declares user tracking over EventTracker: events with no payload, one key-value pair or a map,
 * variable maps, and setting or clearing the user id; GrowingIOAnalysisManager forwards each of
 * these.
 */
package com.tech.bbs.analysis.interfaces;

import java.util.Map;

import com.tech.bbs.base.analytics.EventTracker;

public interface UserTracker extends EventTracker {

        /**
         * 数据上传
         * @param eventId
         */
        void onTrack(String eventId);

        void onTrack(String eventId, String key, String value);

        void onEvar(Map<String, String> vars);

        void setPeopleVariable(Map<String, String> vars);

        void onTrackWithMap(String eventId, Map<String, String> vars);

        void setVisitor(Map<String, String> vars);

        void onClearUserId();

        /**
         * 设置用户具体ID
         *
         * @param userId
         */
        void onSetUserId(String userId);
}
