/*
 * Keeps a process-wide key/value store in one static HashMap with typed setters and getters.
 * Setters box primitives into Double, Float, Integer or Long. Each typed getter casts back to the
 * same wrapper and returns a default when the cast or unboxing throws. The one-argument getters
 * pass 0, or null for strings, as that default.
 */
package com.tech.bbs.wmrecommend.base;

import java.util.HashMap;
import java.util.Map;

public class WMRAppGlobal {

	/**
	 * All the static accessors share this map. Keys are compared as exact strings, and a later put
	 * replaces the earlier value for the same key.
	 */
	private static final Map<String, Object> params = new HashMap<String, Object>();

	public static boolean isHasBeenPaid = false;

	public WMRAppGlobal() {
	}

	public static Object get(String key) {
		return params.get(key);
	}

	public static double getDouble(String key) {
		return getDouble(key, 0);
	}

	public static float getFloat(String key) {
		return getFloat(key, 0);
	}

	public static int getInt(String key) {
		return getInt(key, 0);
	}



	public static long getLong(String key) {
		return getLong(key, 0);
	}

	public static String getString(String key) {
		return getString(key, null);
	}

	/**
	 * Logs the key and value through WMRLog.i before storing; the typed setters store without
	 * logging. An Object stored here comes back through get, and through a typed getter only if
	 * its runtime class matches that getter's wrapper.
	 */
	public static void set(String key, Object value) {
		WMRLog.i("AppGlobal", "set " + key + " " + value);
		params.put(key, value);
	}

	public static void setDouble(String key, double value) {
		params.put(key, Double.valueOf(value));
	}

	public static void setFloat(String key, float value) {
		params.put(key, Float.valueOf(value));
	}

	public static void setInt(String key, int value) {
		params.put(key, Integer.valueOf(value));
	}

	public static void setLong(String key, long value) {
		params.put(key, Long.valueOf(value));
	}

	public static void setString(String key, String value) {
		params.put(key, value);
	}

	/**
	 * A missing key gives null, and unboxing null throws NullPointerException. A value of another
	 * wrapper type throws ClassCastException. Both are caught, the stack trace is printed and
	 * defaultValue is returned. For example, setInt("k", 5) followed by getLong("k") gives 0, not
	 * 5. The float, int and long getters below behave the same way.
	 */
	public static double getDouble(String key, double defaultValue) {
		try {
		return ((Double) params.get(key)).doubleValue();
		} catch (Exception e) {
		e.printStackTrace();
	}
		return defaultValue;
	}

	public static float getFloat(String key, float defaultValue) {
		try {
			return ((Float) params.get(key)).floatValue();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return defaultValue;
	}

	public static int getInt(String key, int defaultValue) {
		try {
			return ((Integer) params.get(key)).intValue();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return defaultValue;
	}

	public static long getLong(String key, long defaultValue) {
		try {
			return ((Long) params.get(key)).longValue();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return defaultValue;
	}

	/**
	 * A missing key returns defaultValue, as do the typed getters. defaultValue is also returned
	 * if the cast throws.
	 */
	public static String getString(String key, String defaultValue) {
		try {
			String value = (String) params.get(key);
			return value != null ? value : defaultValue;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return defaultValue;
	}

}
