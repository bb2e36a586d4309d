/*
 * Singleton ICalendar helper that is its own default module; createEventWithReminder takes a
 * title, an optional description, three long times and an all-day flag and does nothing with them.
 */
package com.tech.bbs.baseservice.plugins.helper;

import com.tech.bbs.baseservice.plugins.interfaces.ICalendar;
import com.tech.bbs.baseservice.plugins.interfaces.PluginModuleUtil;
import com.tech.bbs.baseservice.template.BaseManagerTemplate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BizCalendar extends BaseManagerTemplate<ICalendar> implements ICalendar {

    private static final BizCalendar INSTANCE = new BizCalendar();

    public static ICalendar getInstance() {
        return INSTANCE.getImpl();
    }

    @Override
    protected BizCalendar getDefaultModule() {
        return this;
    }

    @Override
    public String getModuleName() {
        return "BB_BUSINESS_Calendar";
    }

    @Override
    public boolean isModuleEnable() {
        return PluginModuleUtil.isModuleContained(this);
    }

    @Override
    public boolean isModuleExist() {
        return PluginModuleUtil.isModuleInApp(this);
    }

    /**
     * No event is created and no error is raised, even when endTime precedes startTime.
     */
    @Override
    public void createEventWithReminder(@NotNull String title, @Nullable String description, long startTime, long endTime, long remindTime, boolean allDay) {

    }
}
