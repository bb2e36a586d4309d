/*
 * Binds BasePreferences to a SharedPrefsStore named by spName and always reports isCommitMode as
 * false.
 */
package com.tech.bbs.persist.core.prefs;

public class ApplyModeStore extends BasePreferences {
    public SharedPrefsStore store;
    public ApplyModeStore(String spName) {
        store = new SharedPrefsStore(spName);
    }
    @Override
    public boolean isCommitMode() {
        return false;
    }

    @Override
    public PreferenceEngine getEngine() {
        return store;
    }
}
