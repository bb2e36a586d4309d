package com.tech.android.db.interfaces;

import java.util.List;

/**
 * Receives the rows of an asynchronous database query.
 */
public interface QueryResultListener<T> {
    void onQueryResult(List<T> dataList);
}
