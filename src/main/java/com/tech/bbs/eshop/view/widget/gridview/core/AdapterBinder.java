/*
 * Generic hook for components that accept an adapter of a BaseAdapter2 subtype.
 */
package com.tech.bbs.eshop.view.widget.gridview.core;

import org.jetbrains.annotations.NotNull;

public interface AdapterBinder<T extends BaseAdapter2> {
    void setAdapter(@NotNull T adapter);
}
