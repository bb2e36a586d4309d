/*
 * Single-method contract for freeing held resources, implemented by BaseObserver3.
 */
package com.tech.bbs.network;

public interface Releasable {

    void release();
}
