/*
 * Module contract extended with the version code and version name each module reports.
 */
package com.tech.bbs.base;

import com.tech.android.base.Module;

public interface IBBModule<T> extends Module<T> {


    int getVersionCode();

    String getVersionName();
}
