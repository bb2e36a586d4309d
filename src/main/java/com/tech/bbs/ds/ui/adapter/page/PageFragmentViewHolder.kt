/*
 * A row holder built from a parent ViewGroup that adds nothing to BaseViewHolder.
 */
package com.tech.bbs.ds.ui.adapter.page

import android.view.ViewGroup
import com.tech.bbs.ds.ui.adapter.BaseViewHolder

class PageFragmentViewHolder(parent: ViewGroup) : BaseViewHolder(parent)
