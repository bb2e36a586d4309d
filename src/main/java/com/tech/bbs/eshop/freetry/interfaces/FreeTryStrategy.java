/*
 * Contract each free-try strategy implements: getType returns one of the FreeTryType codes,
 * canPlay decides whether a game may start, and unlock reports its outcome through the result
 * callback.
 */
package com.tech.bbs.eshop.freetry.interfaces;

import com.tech.bbs.eshop.bean.GameFreeConfigBean;

import kotlin.jvm.functions.Function1;

public interface FreeTryStrategy {

    @interface FreeTryType {
        int TYPE_NONE = -1;
        int TYPE_DIRECT = 1;
        int TYPE_AD = 2;
        int TYPE_PROP = 3;
    }

    final GameFreeConfigBean EMPTY_CONFIG = null;

    @FreeTryType
    int getType();


    boolean canUnlock();

    boolean isSupported();

    boolean canPlay(String configKey);

    void unlock(String configKey, String unlockTag, Function1<Boolean, Void> result);


}
