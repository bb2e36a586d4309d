/*
 * Final class that declares no members and so holds no constants.
 */
package com.quanevan.widgets;

public final class WidgetConstants {
}
