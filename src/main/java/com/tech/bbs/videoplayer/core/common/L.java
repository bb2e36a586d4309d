/*
 * Debug-only logging under the fixed tag "[VideoPlayer]". Every method does nothing unless
 * GlobalConfig.debug is true and the message is non-empty.
 */
package com.tech.bbs.videoplayer.core.common;

import android.text.TextUtils;
import android.util.Log;

import org.jetbrains.annotations.NotNull;

/**
 * 自定义日志工具
 */
public class L {

	private static final String TAG = "[VideoPlayer]";

	/**
	 * The two-argument forms fold the caller's tag into the message. For example, d("Net", "up")
	 * logs "Net | up" under [VideoPlayer]. The one-argument form then checks the flag and
	 * emptiness again.
	 */
	public static void d(@NotNull String tag, @NotNull String msg) {
		if (GlobalConfig.debug && !TextUtils.isEmpty(msg))
			d(tag + " | " + msg);
	}

	public static void e(@NotNull String tag, @NotNull String msg) {
		if (GlobalConfig.debug && !TextUtils.isEmpty(msg))
			e(tag + " | " + msg);
	}

	public static void i(@NotNull String tag, @NotNull String msg) {
		if (GlobalConfig.debug && !TextUtils.isEmpty(msg))
			i(tag + " | " + msg);
	}

	public static void w(@NotNull String tag, @NotNull String msg) {
		if (GlobalConfig.debug && !TextUtils.isEmpty(msg))
			w(tag + " | " + msg);
	}

	/**
	 * Only these one-argument forms call android.util.Log.
	 */
	public static void d(@NotNull String msg) {
		if (GlobalConfig.debug && !TextUtils.isEmpty(msg))
			Log.d(TAG, msg);
	}

	public static void e(@NotNull String msg) {
		if (GlobalConfig.debug && !TextUtils.isEmpty(msg))
			Log.e(TAG, msg);
	}

	public static void i(@NotNull String msg) {
		if (GlobalConfig.debug && !TextUtils.isEmpty(msg))
			Log.i(TAG, msg);
	}

	public static void w(@NotNull String msg) {
		if (GlobalConfig.debug && !TextUtils.isEmpty(msg))
			Log.w(TAG, msg);
	}

}
