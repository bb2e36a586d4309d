/*
 * Singleton LogModule that forwards every print call to LogWriter and returns true from all three
 * methods. printWithFlag adds a JSON bit to the level when the tag list contains the exact string
 * "Json". It then prints the arguments under the tag, or, when there are no arguments, the tag
 * itself as the content.
 */
package com.tech.bbs.base.log;

import android.text.TextUtils;

import com.tech.bbs.base.modules.LogModule;

import java.util.List;

public final class BbsLogger implements LogModule {

    /**
     * Eagerly created instance returned by getInstance.
     */
    private static BbsLogger instance = new BbsLogger();

    public static BbsLogger getInstance() {
        return instance;
    }

    @Override
    public boolean print(int level, String tag, List<String> tags, String message) {
        LogWriter.printText(level,tag,message);
        return true;
    }

    @Override
    public boolean printFormatted(int level, String tag, List<String> tags, Object... args) {
        LogWriter.printArgs(level,tag,args);
        return true;
    }

    /**
     * Example: level 3 with tags ["Debug","Json"] becomes 3 | 0x40 = 67. The match is
     * case-sensitive, so "json" leaves the level unchanged.
     */
    @Override
    public boolean printWithFlag(boolean apply, int level, String tag, List<String> tags, Object... args) {

        if (tags != null) {
            String tempJson = null;
            for (String temp : tags) {
                if (TextUtils.equals("Json",temp)){
                    tempJson = temp;
                    break;
                }
            }
            if (!TextUtils.isEmpty(tempJson)){
                // mark the output as JSON
                level |= 0x40;
            }
        }

        if (args != null && args.length > 0) {
            LogWriter.printWithTags(apply, level, tag, tags, args);
        } else if (!TextUtils.isEmpty(tag)){
            LogWriter.printWithTags(apply, level, null, tags, tag);
        }
        return true;
    }
}
