/*
 * Listener registration, a keyed text decoder, and integer constants for a log on/off flag and log
 * detail level.
 */
package com.tech.bbs.bbnetwork.logging;

public interface LogManager {
    void addListener(LogListener listener);

    void removeListener(LogListener listener);

    String decode(int key, String value);

    @interface LogFlag {
        int OFF = 0;
        int ON = 1;
    }

    /**
     * 日志模式
     */
    @interface LogMode {
        int NONE = 0;
        int BASIC = 1;
        int FULL = 2;
    }
}
