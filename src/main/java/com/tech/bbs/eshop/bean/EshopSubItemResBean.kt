/*
 * Data holder for four integer resource ids, each defaulting to -1 when omitted.
 */
package com.tech.bbs.eshop.bean

data class EshopSubItemResBean(
    val bgResId: Int = -1,
    val titleResId: Int = -1,
    val viewPageBorderResId: Int = -1,
    val subEntranceBgResId: Int = -1
)
