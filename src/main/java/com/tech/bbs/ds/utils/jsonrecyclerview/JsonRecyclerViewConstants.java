/*
 * Holds a shared default size constant of 12 for the JSON recycler view.
 */
package com.tech.bbs.ds.utils.jsonrecyclerview;

public final class JsonRecyclerViewConstants {

    public static final float DEFAULT_SIZE = 12;

}
