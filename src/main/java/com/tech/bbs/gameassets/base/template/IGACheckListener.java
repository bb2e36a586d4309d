package com.tech.bbs.gameassets.base.template;

/**
 * Both callbacks echo the name, so one listener can serve several checks.
 */
public interface IGACheckListener {
    void onSuccess(String dependencyName, long totalBytes);
    void onFailed(String dependencyName, Throwable throwable);
}
