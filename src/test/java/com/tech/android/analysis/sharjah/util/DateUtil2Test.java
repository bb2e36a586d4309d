/*
 * Checks that DateUtil2.parseDateTime keeps the hours, minutes and seconds of a full date-time
 * string.
 */
package com.tech.android.analysis.sharjah.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil2Test {

    @Test
    public void aFullDateTimeIsParsedWithItsTimeOfDay() {
        Date parsed = DateUtil2.getInstance().parseDateTime("2024-03-05 14:30:15");
        // Formatting back with the same pattern must return the input unchanged; a dropped time
        // would print 00:00:00.
        assertEquals("2024-03-05 14:30:15", new SimpleDateFormat(DateUtil2.DATE_TIME_PATTERN).format(parsed));
    }
}
