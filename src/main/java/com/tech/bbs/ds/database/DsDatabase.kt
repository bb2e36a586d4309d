/*
 * Room database at schema version 5 that holds only the log table; logDao keeps one DAO instance
 * for reuse.
 */
package com.tech.bbs.ds.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.tech.bbs.ds.database.dao.LogDao
import com.tech.bbs.ds.database.data.LogEntity

@Database(entities = [LogEntity::class], version = 5, exportSchema = false)
abstract class DsDatabase : RoomDatabase() {
    abstract fun logDao(): LogDao
    val logDao: LogDao by lazy { logDao() }
}
