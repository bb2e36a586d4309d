/*
 * Empty marker type with no fields or behaviour.
 */
package com.tech.bbs.ds.ui.window;

public class WindowTag {

}
