/*
 * Declares an empty final class with no fields, methods or explicit constructor.
 */
package com.tech.bbs.baseservice.plugins;

public final class PluginHolder {

}
