/*
 * Holds a result code and an optional message.
 */
package com.jalnoren.plugin.googleplaypurchases.bean

class QueryResult {
    var code: String = ""
    var msg: String? = ""
}
