/*
 * Callbacks invoked just before and just after the game surface is destroyed.
 */
package com.tech.bbs.engine.template;

public interface ISurfaceViewDestroyListener {
    void afterSurfaceDestroyed();

    void beforeSurfaceDestroyed();
}
