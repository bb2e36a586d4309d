/*
 * Empty abstract class; it declares no fields or methods for subclasses.
 */
package com.tech.bbs.wmrecommend.core.bo;

public abstract class BaseBo {
}
