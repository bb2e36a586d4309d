package com.tech.android.config.library.interfaces;

import com.tech.android.config.library.bean.RequestResultParam;

/**
 * Told of every finished config request, with the key it asked for and whether it succeeded.
 */
public interface RequestResultListener {

    void onResult(RequestResultParam param);
}
