/*
 * Marker for image verification forms, adding no members beyond IVerifyBase.
 */
package com.tech.bbs.verify.base.interfaces;

public interface IImageVerify extends IVerifyBase {
}
