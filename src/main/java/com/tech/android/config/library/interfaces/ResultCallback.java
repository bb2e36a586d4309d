package com.tech.android.config.library.interfaces;

import com.tech.android.config.library.bean.VerData;

/**
 * Answer of a config request: the loaded data, or the error message, then the version data.
 */
public interface ResultCallback<T> {

    void onSuccess(T data);

    void onError(String msg);

    void onVerData(VerData verData);
}
