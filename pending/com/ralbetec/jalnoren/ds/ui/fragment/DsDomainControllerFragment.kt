/*
 * Keeps the config screen's linear layout and expand/collapse actions but lists domain items.
 */
package com.ralbetec.jalnoren.ds.ui.fragment

import com.ralbetec.jalnoren.ds.LabelRepository

internal class DsDomainControllerFragment : DsAppConfigFragment() {
    override fun loadData() {
        gridAdapter.setItems(LabelRepository.getDomainItems())
    }

}
