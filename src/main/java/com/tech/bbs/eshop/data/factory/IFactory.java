/*
 * Contract for a single source handed out by create and swapped by register.
 */
package com.tech.bbs.eshop.data.factory;

public interface IFactory<T> {
   T create();
   void register(T factory);
}
