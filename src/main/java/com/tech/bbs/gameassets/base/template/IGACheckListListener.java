package com.tech.bbs.gameassets.base.template;

import com.tech.bbs.gameassets.base.model.DynamicBaseInfo;

import java.util.List;

/**
 * A batch check gives either one list of results or a single failure for the whole batch.
 */
public interface IGACheckListListener {
    void onSuccess(List<DynamicBaseInfo> results);
    void onFailed(Throwable throwable);
}
