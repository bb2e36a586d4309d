/*
 * A mutable pair of an int and a String, held in public fields and set by the constructor.
 */
package com.tech.bbs.safe.internal;

public class IntStringPair {

    public IntStringPair(int val1, String val2) {
        first = val1;
        second = val2;
    }

    public int first = 0;
    public String second = null;

}
