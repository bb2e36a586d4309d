/*
 * Empty marker interface implemented by the item and key-value base types.
 */
package com.tech.bbs.ds.base.base;

public interface Labeled {
}
