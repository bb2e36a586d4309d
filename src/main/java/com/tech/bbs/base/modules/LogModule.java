/*
 * Logging contract: each print method takes a level, tag and tag list and returns a boolean.
 */
package com.tech.bbs.base.modules;

import java.util.List;

public interface LogModule {
    boolean print(int level, String tag, List<String> tags, String message);

    boolean printFormatted(int level, String tag, List<String> tags, Object... args);

    boolean printWithFlag(boolean apply, int level, String tag, List<String> tags, Object... args);
}
