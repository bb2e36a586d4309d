/*
 * Extends LogModule with callbacks for log modules being added and removed, and with switches for
 * debug output and for logging as a whole.
 */
package com.tech.bbs.base.interfaces;

import com.tech.bbs.base.impl.AbstractLogModule;
import com.tech.bbs.base.modules.LogModule;

public interface ComponentHost extends LogModule {

    void onComponentAdded(AbstractLogModule module);

    void setDebugEnabled(boolean debugEnabled);

    void setLoggingEnabled(boolean enabled);

    void onComponentRemoved(AbstractLogModule module);
}
