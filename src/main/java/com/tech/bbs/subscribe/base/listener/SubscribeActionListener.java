/*
 * Callback hooks for purchase, restore and reward success; each method defaults to doing nothing,
 * so implementers override only what they need.
 */
package com.tech.bbs.subscribe.base.listener;

public interface SubscribeActionListener {

    default void onPaySuccess(){};

    default void onRestoreSuccess(){};

    default void onRewardSuccess(){};
}
