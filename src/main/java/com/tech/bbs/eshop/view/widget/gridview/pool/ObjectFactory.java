/*
 * Single-method supplier that the pool calls to build new instances.
 */
package com.tech.bbs.eshop.view.widget.gridview.pool;

public interface ObjectFactory<T> {
  T create();
}
