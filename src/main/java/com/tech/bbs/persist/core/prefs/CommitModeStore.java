/*
 * Reuses whatever engine another BasePreferences returns, while reporting its own commit mode,
 * fixed by the flag given at construction.
 */
package com.tech.bbs.persist.core.prefs;

public class CommitModeStore extends BasePreferences {

    /**
     * Only getEngine is taken from the delegate; its own commit mode is ignored here.
     */
    public BasePreferences delegate;
    public boolean commit;

    public CommitModeStore(BasePreferences delegate, boolean commit) {
        this.delegate = delegate;
        this.commit = commit;
    }

    @Override
    public boolean isCommitMode() {
        return commit;
    }

    @Override
    public PreferenceEngine getEngine() {
        return delegate.getEngine();
    }

}
