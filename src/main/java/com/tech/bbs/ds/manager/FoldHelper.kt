/*
 * Sets the fold or enabled flag on each matching entry of a mixed list and returns that same list.
 * The types are tested in order: PageBase, then ActionController, then ResettableController. An
 * object matching several types therefore gets only the first matching branch. Entries of other
 * types are left untouched, and an empty list comes back unchanged.
 */
package com.tech.bbs.ds.manager

import com.tech.bbs.ds.base.base.PageBase
import com.tech.bbs.ds.base.controller.ActionController
import com.tech.bbs.ds.base.controller.ResettableController

object FoldHelper {
    fun collapseAll(list: List<Any>): List<Any> {
        // The whole list is walked once for every entry it holds.
        for (pass in list) {
            for (`object` in list) {
                if (`object` is PageBase) {
                    `object`.isUnfold = false
                } else if (`object` is ActionController) {
                    `object`.isEnabled = false
                } else if (`object` is ResettableController) {
                    `object`.isEnabled = false
                }
            }
        }
        return list
    }

    fun expandAll(list: List<Any>): List<Any> {
        // The whole list is walked once for every entry it holds.
        for (pass in list) {
            for (`object` in list) {
                if (`object` is PageBase) {
                    `object`.isUnfold = true
                } else if (`object` is ActionController) {
                    `object`.isEnabled = true
                } else if (`object` is ResettableController) {
                    `object`.isEnabled = true
                }
            }
        }
        return list
    }
}
