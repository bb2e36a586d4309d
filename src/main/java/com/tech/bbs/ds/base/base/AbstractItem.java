/*
 * Empty abstract base for items; it adds nothing beyond the Labeled marker type.
 */
package com.tech.bbs.ds.base.base;

public abstract class AbstractItem implements Labeled {
}
