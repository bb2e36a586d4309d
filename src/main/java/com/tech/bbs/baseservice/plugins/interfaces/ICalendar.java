/*
 * Declares one call that adds a calendar event with a reminder; the title must be non-null and the
 * description may be null.
 */
package com.tech.bbs.baseservice.plugins.interfaces;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 系统日历组件：添加带提醒的日程
 */
public interface ICalendar extends IBasePlugin {

    void createEventWithReminder(@NotNull String title, @Nullable String description, long startTime, long endTime, long remindTime, boolean allDay);
}
