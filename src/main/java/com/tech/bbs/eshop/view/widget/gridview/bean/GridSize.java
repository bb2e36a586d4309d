/*
 * Read-only contract for anything that exposes an integer width and height.
 */
package com.tech.bbs.eshop.view.widget.gridview.bean;

public interface GridSize {
  public int getWidth();
  public int getHeight();
}
