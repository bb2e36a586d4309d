/*
 * Extends NetworkChangeRegistry with lifecycle calls and postNetState, which BBNetWorkChange
 * forwards to its current implementation.
 */
package com.tech.android.networkchange;

import com.tech.android.base.module.NetworkChangeRegistry;

public interface NetWorkChangeImpl extends NetworkChangeRegistry {
    void destroyModule();

    void initModule();

    void postNetState(int mobType, int state);
}
