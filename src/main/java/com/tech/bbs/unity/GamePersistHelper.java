/*
 * Static wrappers over the GameSpUtil singleton that save and read typed values by key. Doubles
 * are held only as floats: both the double setter and the double getter narrow to float, so 0.1 is
 * read back as 0.10000000149011612. Each getter catches any exception thrown while reading and
 * returns the caller's default. The setters have no such catch, so their exceptions reach the
 * caller.
 */
package com.tech.bbs.unity;

import com.tech.bbs.engine.GameSpUtil;

public class GamePersistHelper {
    /**
     * 持久化保存一个boolean
     *
     * @param key
     */
    public static void setBoolForKey(String key, boolean value) {
        GameSpUtil.getInstance().set(key, value);
    }

    /**
     * 持久化保存一个double
     *
     * @param key
     */
    public static void setDoubleForKey(String key, double value) {
        // The narrowing cast loses precision, and values beyond float range turn into infinity;
        // for example 1e40 becomes Infinity.
        GameSpUtil.getInstance().set(key, (float) value);
    }

    /**
     * 持久化保存一个float
     *
     * @param key
     */
    public static void setFloatForKey(String key, float value) {
        GameSpUtil.getInstance().set(key, value);
    }

    /**
     * 持久化保存一个int
     *
     * @param key
     */
    public static void setIntegerForKey(String key, int value) {
        GameSpUtil.getInstance().set(key, value);
    }

    /**
     * 持久化保存一个String
     *
     * @param key
     */
    public static void setStringForKey(String key, String value) {
        GameSpUtil.getInstance().set(key, value);
    }

    /**
     * 读取一个Boolean
     *
     * @param key
     * @param defaultBool
     * @return
     */
    public static boolean getBoolForKey(String key, boolean defaultBool) {
        try {
            return GameSpUtil.getInstance().get(key, defaultBool);
        } catch (Exception ex) {
            // Any exception while reading yields the default rather than propagating.
            return defaultBool;
        }
    }

    /**
     * 读取一个Double
     *
     * @param key
     * @param defaultDouble
     * @return
     */
    public static double getDoubleForKey(String key, double defaultDouble) {
        try {
            // The default is narrowed to float before the lookup, and the float result is widened
            // back to double on return.
            return GameSpUtil.getInstance().get(key, (float) defaultDouble);
        } catch (Exception ex) {
            return defaultDouble;
        }
    }

    /**
     * 读取一个float
     *
     * @param key
     * @param defaultFloat
     * @return
     */
    public static float getFloatForKey(String key, float defaultFloat) {
        try {
            return GameSpUtil.getInstance().get(key, defaultFloat);
        } catch (Exception ex) {
            return defaultFloat;
        }
    }

    /**
     * 读取一个String
     *
     * @param key
     * @param defaultStr
     * @return
     */
    public static String getStringForKey(String key, String defaultStr) {
        try {
            // On failure the default is returned as given, so a null default gives null.
            return GameSpUtil.getInstance().get(key, defaultStr);
        } catch (Exception ex) {
            return defaultStr;
        }
    }

    /**
     * 读取一个int
     *
     * @param key
     * @param defaultInt
     * @return
     */
    public static int getIntegerForKey(String key, int defaultInt) {
        try {
            return GameSpUtil.getInstance().get(key, defaultInt);
        } catch (Exception ex) {
            return defaultInt;
        }
    }
}
