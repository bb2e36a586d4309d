/*
 * A final class with no declared members.
 */
package com.tech.bbs.baseservice.imageloader;

public final class ImageLoaderUtils {
}
