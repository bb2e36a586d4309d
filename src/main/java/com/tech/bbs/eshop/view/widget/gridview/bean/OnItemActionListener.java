/*
 * Callbacks for an item's click and long-click, given its position and view; long-click returns a
 * boolean.
 */
package com.tech.bbs.eshop.view.widget.gridview.bean;

import android.view.View;

import org.jetbrains.annotations.NotNull;

public interface OnItemActionListener {
    boolean onItemLongClick(int position, @NotNull View view);

    void onItemClick(int position, @NotNull View view);
}
