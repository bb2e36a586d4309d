/*
 * Keeps a replaceable list of type codes, "0" then "1" by default, and joins them in order with no
 * separator, which gives "01" by default.
 */
package com.tech.bbs.agreement.core.manager

/**
 * 协议类型管理器.
 */
object AgreementTypes {

    private const val CODE_ONE = "1"
    private const val CODE_ZERO = "0"

    private var types: ArrayList<String> = arrayListOf(CODE_ZERO, CODE_ONE)

    fun joinTypes(): String {
        val builder = StringBuilder()
        types.forEach {
            builder.append(it)
        }
        return builder.toString()
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show up in
     * joinTypes.
     */
    fun setTypes(types: ArrayList<String>) {
        this.types = types
    }

    fun getTypes(): ArrayList<String> {
        return this.types
    }

}
