/*
 * Pairs a mutable name with an optional, mutable string value, and is open for subclassing.
 */
package com.tech.bbs.ds.base

open class NamedValue(var name: String, var value: String?)
