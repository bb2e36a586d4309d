/*
 * Declares what a graft plugin provides: a version number, loading, launching with a Context and
 * Bundle, and a list of its files.
 */
package com.tech.bbs.graft.template;

import android.content.Context;
import android.os.Bundle;

public interface GraftPlugin {
    long getVersion();
    void load();
    void launch(Context ctx, Bundle bundle);
    String[] getFileList();
}
