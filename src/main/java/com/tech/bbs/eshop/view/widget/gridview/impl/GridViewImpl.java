/*
 * Abstract BaseAdapter2 subtype that adds no members of its own.
 */
package com.tech.bbs.eshop.view.widget.gridview.impl;

import com.tech.bbs.eshop.view.widget.gridview.core.BaseAdapter2;

public abstract class GridViewImpl extends BaseAdapter2 {
}
