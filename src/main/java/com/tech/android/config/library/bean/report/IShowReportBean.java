/*
 * Supplies "ShowCount" as the action for subclasses, which is the same text as
 * IReportBean.ACTION_SHOW.
 */
package com.tech.android.config.library.bean.report;

public abstract class IShowReportBean extends IReportBean {
    @Override
    public String getAddedAction() {
        return "ShowCount";
    }
}
