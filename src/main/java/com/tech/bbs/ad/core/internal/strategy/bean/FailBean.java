/*
 * Plain holder of hourly placement and source counters for a placement and ad unit; its string
 * fields start empty rather than null.
 */
package com.tech.bbs.ad.core.internal.strategy.bean;

public class FailBean {
        public String placementId = "";
        public String unitId = "";
        public int hourPlacementRequestCount;
        public int hourSourceRequestCount;
        public int hourSourceShowCount;
        public String hourTimeFormat = "";
        public String dateTimeFormat = "";
        public int format;//广告类型
    }
