package com.tech.bbs.base.modules;

import java.util.List;

/**
 * Logging backend; each of the three calls reports its outcome as a boolean.
 */
public interface LogModule {
    boolean print(int i, String str, List<String> list, String str2);

    boolean printFormatted(int i, String str, List<String> list, Object... objArr);

    boolean printWithFlag(boolean z, int i, String str, List<String> list, Object... objArr);
}
