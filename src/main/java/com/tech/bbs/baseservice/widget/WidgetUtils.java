/*
 * Final class with no members, so there is nothing in it to call.
 */
package com.tech.bbs.baseservice.widget;

public final class WidgetUtils {
}
