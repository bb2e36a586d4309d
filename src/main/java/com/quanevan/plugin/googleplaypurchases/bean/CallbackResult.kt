/*
 * Holds a result type and message, serialised to JSON for engine callbacks.
 */
package com.quanevan.plugin.googleplaypurchases.bean

class CallbackResult {
    var type = ""
    var message: String? = ""
}
