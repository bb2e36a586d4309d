/*
 * Forwards page position changes to the navigation view's button refresh, skipping the
 * sub-navigation hiding check.
 */
package com.ralbetec.jalnoren.eshop.page.shop.view

internal class PageListener(private val navigationView: GoodsNavigationView) :
    GoodsNavigationView.PositionListener {
    override fun onPositionChanged(position: Int) {
        navigationView.updateButtonStates()
    }
}
