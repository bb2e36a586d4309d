@file:JvmName("a")

package androidx.sqlite.db

import android.annotation.SuppressLint

/**
 * Reports whether [SupportSQLiteDatabase] can execute statements with bind arguments.
 * This implementation never can.
 */
fun SupportSQLiteDatabase.b(): Boolean = false

/**
 * Would execute [sql] with the bind [args]. This implementation does not support it
 * and always throws [UnsupportedOperationException].
 */
fun SupportSQLiteDatabase.a(
    sql: String,
    @SuppressLint("ArrayReturn") args: Array<Any?>?,
): Unit = throw UnsupportedOperationException()
