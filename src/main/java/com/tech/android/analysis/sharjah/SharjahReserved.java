/*
 * An empty final class: it declares no members and cannot be subclassed.
 */
package com.tech.android.analysis.sharjah;

public final class SharjahReserved {

}
