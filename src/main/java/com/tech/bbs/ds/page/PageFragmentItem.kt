/*
 * Pairs a titled NamedValue with the Fragment that shows that page.
 */
package com.tech.bbs.ds.page

import androidx.fragment.app.Fragment
import com.tech.bbs.ds.base.NamedValue

class PageFragmentItem(title: String, value: String?,var fragment: Fragment) : NamedValue(title, value)
