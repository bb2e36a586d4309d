/*
 * Chain listener contract that can also hand back an Activity through getActivity.
 */
package com.tech.bbs.base.chainevent;

import android.app.Activity;

interface ActivityChainEventListener extends ChainEventListener {
    Activity getActivity();
}
