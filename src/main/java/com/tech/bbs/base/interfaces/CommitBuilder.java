/*
 * Declares a CommitBase extension whose useCommit returns a CommitBuilder, so calls can be
 * chained.
 */
package com.tech.bbs.base.interfaces;

public interface CommitBuilder extends CommitBase {
    CommitBuilder useCommit();
}
