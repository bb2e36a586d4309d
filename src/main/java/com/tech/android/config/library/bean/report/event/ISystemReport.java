/*
 * Contract for a report that can turn itself into a string parameter map and name its event code.
 */
package com.tech.android.config.library.bean.report.event;

import java.util.Map;

public interface ISystemReport {

    Map<String,String> convert();

    String getEventCode();
}
