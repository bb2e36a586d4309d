/*
 * Declares an empty final class with no fields or methods.
 */
package com.tech.bbs.eshop.page.shop;

public final class ShopStub {
}
