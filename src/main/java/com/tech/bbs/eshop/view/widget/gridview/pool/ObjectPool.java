/*
 * Reuses objects through a LIFO stack: recycle pushes an item, and obtain pops the most recently
 * recycled one, calling the factory only when the stack is empty. PoolStats tracks size, hits,
 * misses and created objects, and describe reports them. The Parcelable methods write and read no
 * data, so a pool rebuilt from a Parcel arrives empty, with fresh stats and no factory.
 */
package com.tech.bbs.eshop.view.widget.gridview.pool;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Stack;

public class ObjectPool<T> implements Parcelable {
  public ObjectFactory<T> factory;
  public PoolStats stats = new PoolStats();
  public Stack<T> items = new Stack<>();

  public static class PoolStats {
    public int size = 0;
    public int hits = 0;
    public int misses = 0;
    public int created = 0;

    @SuppressLint("DefaultLocale")
    public String summarize(String name) {
      return String.format(
          "%s: size %d, hits %d, misses %d, created %d",
          name, size, hits, misses, created);
    }
  }

  public String describe(String name) {
    return stats.summarize(name);
  }

  /**
   * Without a factory, obtain returns null whenever the stack is empty.
   */
  public ObjectPool() {}

  public ObjectPool(ObjectFactory<T> factory) {
    this.factory = factory;
  }

  /**
   * Replacing stats resets all counters to zero, together with dropping the pooled items.
   */
  public void clear() {
    stats = new PoolStats();
    items.clear();
  }

  /**
   * Duplicates are not detected, so recycling the same item twice lets obtain hand it out twice.
   */
  public void recycle(T item) {
    items.push(item);
    stats.size++;
  }
  /**
   * A hit decrements size. On a miss, misses always increments, but created increments only when
   * the factory exists and returns non-null; otherwise null is returned.
   */
  public T obtain() {
    if (!items.isEmpty()) {
      stats.hits++;
      stats.size--;
      return items.pop();
    } else {
      stats.misses++;
      T result = factory != null ? factory.create() : null;
      if (result != null) {
        stats.created++;
      }
      return result;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(@NonNull Parcel dest, int flags) {}

  public ObjectPool(Parcel in) {}

  public static final Parcelable.Creator<ObjectPool> CREATOR = new Parcelable.Creator<ObjectPool>() {
    @Override
    public ObjectPool createFromParcel(@NonNull Parcel in) {
      return new ObjectPool(in);
    }

    @Override
    @NonNull
    public ObjectPool[] newArray(int size) {
      return new ObjectPool[size];
    }
  };
}
