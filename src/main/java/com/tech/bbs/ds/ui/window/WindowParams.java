/*
 * Plain holder for a window's position, size and input flags, plus an alpha that defaults to 0.6.
 */
package com.tech.bbs.ds.ui.window;

public class WindowParams {
    public int x;
    public int y;

    public int width;
    public int height;

    public boolean focusable;
    public boolean touchable;

    public float alpha = 0.6f;
}
