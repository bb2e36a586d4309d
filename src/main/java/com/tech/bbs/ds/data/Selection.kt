/*
 * Holds an optional title and a mutable list of string items that starts empty.
 */
package com.tech.bbs.ds.data

class Selection {

    var title: String? = null
    var items: MutableList<String> = mutableListOf()

}
