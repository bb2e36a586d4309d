/*
 * Marker contract that adds no methods to IBasePlugin.
 */
package com.tech.bbs.baseservice.plugins.interfaces;

public interface IVideoRequestApi extends IBasePlugin {
}
