// Stand-in for the `once` library (jonathanfinerty.once), not served by Maven Central; written from its callers.
package jonathanfinerty.once;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Remembers when tagged actions were done, so code can do something once per install, per app
 * version, per session, per day or per time span. Marks of the install and version scopes are kept
 * in a preferences file; session marks live in memory.
 */
public final class Once {
    public static final int THIS_APP_INSTALL = 0;
    public static final int THIS_APP_VERSION = 1;
    public static final int THIS_APP_SESSION = 2;

    private static final String PREFS = "jonathanfinerty_once";
    /**
     * Marks kept per tag; older ones are dropped.
     */
    private static final int MAX_MARKS = 50;
    private static SharedPreferences prefs;
    private static long versionStartMillis;
    private static final long SESSION_START = System.currentTimeMillis();
    /**
     * Every time each tag was marked, oldest first.
     */
    private static final Map<String, List<Long>> MARKS = new ConcurrentHashMap<>();

    private Once() {
    }

    /**
     * Loads the stored marks once; later calls do nothing. Marks made before this are kept.
     */
    public static synchronized void ensureInitialise(Context context) {
        if (prefs != null || context == null) {
            return;
        }
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (!(entry.getValue() instanceof String)) {
                continue;
            }
            List<Long> times = new ArrayList<>();
            for (String part : ((String) entry.getValue()).split(",")) {
                if (!part.isEmpty()) {
                    times.add(Long.parseLong(part));
                }
            }
            List<Long> inMemory = MARKS.get(entry.getKey());
            if (inMemory != null) {
                times.addAll(inMemory);
            }
            MARKS.put(entry.getKey(), times);
        }
        long lastUpdate = 0;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            lastUpdate = info.lastUpdateTime;
        } catch (Exception ignored) {
        }
        versionStartMillis = lastUpdate;
    }

    public static synchronized void markDone(String tag) {
        List<Long> times = MARKS.get(tag);
        if (times == null) {
            times = new ArrayList<>();
            MARKS.put(tag, times);
        }
        times.add(System.currentTimeMillis());
        while (times.size() > MAX_MARKS) {
            times.remove(0);
        }
        save(tag, times);
    }

    public static synchronized void clearDone(String tag) {
        MARKS.remove(tag);
        if (prefs != null) {
            prefs.edit().remove(tag).apply();
        }
    }

    public static synchronized void clearAndMarkDone(String tag) {
        clearDone(tag);
        markDone(tag);
    }

    private static void save(String tag, List<Long> times) {
        if (prefs == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (Long time : times) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(time);
        }
        prefs.edit().putString(tag, sb.toString()).apply();
    }

    private static synchronized int countSince(String tag, long since) {
        List<Long> times = MARKS.get(tag);
        if (times == null) {
            return 0;
        }
        int count = 0;
        for (Long time : times) {
            if (time >= since) {
                count++;
            }
        }
        return count;
    }

    /**
     * Ever marked.
     */
    public static boolean beenDone(String tag) {
        return countSince(tag, Long.MIN_VALUE) > 0;
    }

    /**
     * Marked in the scope (THIS_APP_INSTALL, THIS_APP_VERSION, THIS_APP_SESSION). Any other number
     * is a time span in milliseconds, as with beenDone(long, String).
     */
    public static boolean beenDone(int scope, String tag) {
        switch (scope) {
            case THIS_APP_INSTALL:
                return beenDone(tag);
            case THIS_APP_VERSION:
                return countSince(tag, versionStartMillis) > 0;
            case THIS_APP_SESSION:
                return countSince(tag, SESSION_START) > 0;
            default:
                return beenDone((long) scope, tag);
        }
    }

    /**
     * Marked within the last timeSpanMillis.
     */
    public static boolean beenDone(long timeSpanMillis, String tag) {
        return countSince(tag, System.currentTimeMillis() - timeSpanMillis) > 0;
    }

    /**
     * Marked since midnight today.
     */
    public static boolean todayBeenDone(String tag) {
        return countSince(tag, startOfToday()) > 0;
    }

    /**
     * The number of marks since midnight today passes the checker.
     */
    public static boolean todayBeenDone(String tag, Amount.CountChecker checker) {
        return checker.check(countSince(tag, startOfToday()));
    }

    /**
     * When the tag was last marked, or null.
     */
    public static synchronized Date lastDone(String tag) {
        List<Long> times = MARKS.get(tag);
        if (times == null || times.isEmpty()) {
            return null;
        }
        return new Date(times.get(times.size() - 1));
    }

    private static long startOfToday() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
