/*
 * Persistence factory contract: builds preference stores by file name and backend type, and looks
 * up value holders or a store.
 */
package com.tech.bbs.base.modules;

import com.tech.android.base.module.PersistentStore;
import com.tech.bbs.base.interfaces.CommitBuilder;
import com.tech.bbs.base.interfaces.ValueHolder;

public interface PersistModule {
    /**
     * persistType codes; PersistManager defines matching constants.
     */
    int TYPE_SP = 0;
    int TYPE_MMKV = 1;

    @Deprecated
    CommitBuilder createSharePreference(String fileName, boolean enableWr);

    CommitBuilder createSharePreference(String fileName, boolean enableWr, int persistType, String processName);

    ValueHolder getFilePersist(String fileId);

    PersistentStore getPlatformAvatars(String regionName);

    ValueHolder getXmlPersist(String tag);
}
