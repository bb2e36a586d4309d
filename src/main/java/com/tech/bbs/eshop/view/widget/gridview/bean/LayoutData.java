/*
 * Holds a grid cell's position as immutable x and y, plus mutable span and flag state. Equality,
 * hashing, toString and the component accessors use only the position, so two cells at the same
 * coordinates compare equal whatever their spans or flags. copy also carries over just the
 * coordinates, so the new instance has zero spans and both flags false.
 */
package com.tech.bbs.eshop.view.widget.gridview.bean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LayoutData {
  /**
   * Both spans stay at zero until setSpan is called, and both flags stay false until setFlags is
   * called.
   */
  public int columnSpan;
  public int rowSpan;
  public final int x;
  public final int y;
  public boolean selected;
  public boolean locked;

  public LayoutData(int x, int y) {
    this.x = x;
    this.y = y;
  }

  /**
   * Bit 1 of mask keeps the current x, bit 2 keeps the current y. For example, mask = 3 copies both.
   */
  public static LayoutData copyWithDefaults$default(LayoutData layoutData, int x, int y, int mask, Object obj) {
    if ((mask & 1) != 0) {
      x = layoutData.x;
    }
    if ((mask & 2) != 0) {
      y = layoutData.y;
    }
    return layoutData.copy(x, y);
  }

  public final int component1() {
    return this.x;
  }

  public final int component2() {
    return this.y;
  }

  @NotNull
  public final LayoutData copy(int x, int y) {
    return new LayoutData(x, y);
  }

  @Override
  public boolean equals(@Nullable Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof LayoutData)) {
      return false;
    }
    LayoutData layoutData = (LayoutData) obj;
    if (this.x != layoutData.x) {
      return false;
    }
    return this.y == layoutData.y;
  }

  @Override
  public int hashCode() {
    // Example: x=2 and y=5 hash to 2*31+5 = 67; very large coordinates wrap around in int
    // arithmetic but still give the same hash for equal positions.
    return (this.x * 31) + this.y;
  }

  @Override
  @NotNull
  public String toString() {
    return "LayoutData(x=" + this.x + ", y=" + this.y + ')';
  }

  public final int getX() {
    return this.x;
  }

  public final int getY() {
    return this.y;
  }

  public final int getRowSpan() {
    return this.rowSpan;
  }

  public final int getColumnSpan() {
    return this.columnSpan;
  }

  public final boolean isSelected() {
    return this.selected;
  }

  public final boolean isLocked() {
    return this.locked;
  }

  /**
   * Both spans are replaced together, with no range or sign checks.
   */
  public final void setSpan(int columnSpan, int rowSpan) {
    this.columnSpan = columnSpan;
    this.rowSpan = rowSpan;
  }

  public final void setFlags(boolean locked, boolean selected) {
    this.locked = locked;
    this.selected = selected;
  }
}
