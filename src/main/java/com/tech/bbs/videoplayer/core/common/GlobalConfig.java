/*
 * Process-wide debug switch read by the video player's L logger.
 */
package com.tech.bbs.videoplayer.core.common;

public class GlobalConfig {
	public static boolean debug;
}
