// Stand-in for the "once" library (jonathanfinerty.once, not on Maven Central): records when a tag
// was marked done, persisted in SharedPreferences, and answers whether it was done in a scope or a
// time window.
package jonathanfinerty.once;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Once {
    public static final int THIS_APP_INSTALL = 0;
    public static final int THIS_APP_VERSION = 1;
    public static final int THIS_APP_SESSION = 2;

    private static final String PREFS_NAME = "jonathanfinerty.once";
    private static SharedPreferences prefs;
    private static final Set<String> sessionTags = new HashSet<>();
    /**
     * Times each tag was marked done, kept in memory so marks made before ensureInitialise count too.
     */
    private static final Map<String, List<Long>> doneTimes = new HashMap<>();
    private static long versionFirstSeen;

    private Once() {
    }

    public static synchronized void ensureInitialise(Context context) {
        if (prefs != null || context == null) {
            return;
        }
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        long versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception ignored) {
        }
        String versionKey = "version:" + versionCode;
        versionFirstSeen = prefs.getLong(versionKey, 0);
        if (versionFirstSeen == 0) {
            versionFirstSeen = System.currentTimeMillis();
            prefs.edit().putLong(versionKey, versionFirstSeen).apply();
        }
    }

    public static synchronized void markDone(String tag) {
        List<Long> times = times(tag);
        times.add(System.currentTimeMillis());
        doneTimes.put(tag, times);
        save(tag, times);
        sessionTags.add(tag);
    }

    public static synchronized void clearDone(String tag) {
        sessionTags.remove(tag);
        doneTimes.remove(tag);
        if (prefs != null) {
            prefs.edit().remove(tag).apply();
        }
    }

    public static synchronized void clearAndMarkDone(String tag) {
        clearDone(tag);
        markDone(tag);
    }

    public static synchronized boolean beenDone(String tag) {
        return !times(tag).isEmpty();
    }

    /**
     * A scope (THIS_APP_INSTALL, THIS_APP_VERSION, THIS_APP_SESSION); any other value is a time
     * span in milliseconds, as the callers pass (e.g. beenDone(500, tag)).
     */
    public static synchronized boolean beenDone(int scope, String tag) {
        switch (scope) {
            case THIS_APP_INSTALL:
                return beenDone(tag);
            case THIS_APP_VERSION:
                List<Long> times = times(tag);
                return !times.isEmpty() && times.get(times.size() - 1) >= versionFirstSeen;
            case THIS_APP_SESSION:
                return sessionTags.contains(tag);
            default:
                return beenDone((long) scope, tag);
        }
    }

    /**
     * Done within the last timeSpanInMillis milliseconds.
     */
    public static synchronized boolean beenDone(long timeSpanInMillis, String tag) {
        List<Long> times = times(tag);
        return !times.isEmpty() && System.currentTimeMillis() - times.get(times.size() - 1) <= timeSpanInMillis;
    }

    public static synchronized boolean todayBeenDone(String tag) {
        return todayBeenDone(tag, Amount.moreThan(0));
    }

    public static synchronized boolean todayBeenDone(String tag, Amount amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long startOfDay = calendar.getTimeInMillis();
        int count = 0;
        for (long time : times(tag)) {
            if (time >= startOfDay) {
                count++;
            }
        }
        return amount.isSatisfied(count);
    }

    /**
     * When the tag was last marked done, or null if never.
     */
    public static synchronized Date lastDone(String tag) {
        List<Long> times = times(tag);
        return times.isEmpty() ? null : new Date(times.get(times.size() - 1));
    }

    private static List<Long> times(String tag) {
        List<Long> times = doneTimes.get(tag);
        if (times != null) {
            return times;
        }
        times = new ArrayList<>();
        String value = prefs == null || tag == null ? "" : prefs.getString(tag, "");
        if (!TextUtils.isEmpty(value)) {
            for (String time : value.split(",")) {
                times.add(Long.parseLong(time));
            }
        }
        if (prefs != null) {
            doneTimes.put(tag, times);
        }
        return times;
    }

    private static void save(String tag, List<Long> times) {
        if (prefs == null || tag == null) {
            return;
        }
        prefs.edit().putString(tag, TextUtils.join(",", times)).apply();
    }
}
