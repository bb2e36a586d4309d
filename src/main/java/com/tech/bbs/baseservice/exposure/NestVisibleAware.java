/*
 * Implemented by ancestor views that run their own detection when asked.
 */
package com.tech.bbs.baseservice.exposure;

public interface NestVisibleAware {

    void onDetectVisibleItems();
}
