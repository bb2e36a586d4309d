/*
 * Marker for number verification forms; inherits only IVerifyBase's methods.
 */
package com.tech.bbs.verify.base.interfaces;

public interface INumberVerify extends IVerifyBase {

}
