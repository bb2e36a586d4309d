/*
 * Receives width, height, top and bottom values for adapting system UI.
 */
package com.tech.bbs.baseservice.interfaces;

public interface ISystemUIAdapter {

    void adapterSystemUI(int width, int height, int top, int bottom );

}
