/*
 * Exposes four string codes: page, area, section and navigation.
 */
package com.tech.android.analysis.interfaces;

public interface IPageRecordDot {
    String pageCode();

    String areaCode();

    String sectionCode();

    /**
     * 导航ID
     * */
    String navCode();
}
