/*
 * Callback that is handed an ApiError describing a failure.
 */
package com.tech.bbs.network;

import com.tech.bbs.network.bean.ApiError;

public interface ErrorListener {
    void onError(ApiError error);
}
