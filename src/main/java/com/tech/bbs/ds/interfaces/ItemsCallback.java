/*
 * Single-method callback that receives a list of items when they are delivered.
 */
package com.tech.bbs.ds.interfaces;

import com.tech.bbs.ds.base.base.AbstractItem;

import java.util.List;

public interface ItemsCallback {
    void onItems(List<AbstractItem> items);
}
