/*
 * Supplies "ClickCount" as the action for subclasses, which is the same text as
 * IReportBean.ACTION_CLICK.
 */
package com.tech.android.config.library.bean.report;

public abstract class IClickReportBean extends IReportBean {
    @Override
    public String getAddedAction() {
        return "ClickCount";
    }
}
