/*
 * Lazily builds a single Room database for the debug log data on first access to database, using
 * the application context. On a fresh install, the create callback runs each migration in
 * migrations against the new database. These migrations are not added to the builder, so upgrading
 * from an older version drops and recreates the tables.
 */
package com.tech.bbs.ds.database

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.tech.bbs.base.BBHelper

object DatabaseHolder {

    /** 数据库名 */
    private const val databaseName = "debugSystem.db"

    /** migrations集合 */
    private val migrations = arrayOf(Migration1To2)

    val database by lazy {
        Room.databaseBuilder(BBHelper.getApplicationContext(), DsDatabase::class.java, databaseName)
            .addCallback(CreateCallback)
            .fallbackToDestructiveMigration()
            .build()
    }

    /**
     * Runs only when Room first creates the database file, not when an existing file is opened.
     */
    private object CreateCallback : RoomDatabase.Callback() {
        override fun onCreate(db: SupportSQLiteDatabase) {
            for (migration in migrations) {
                migration.migrate(db)
            }
        }
    }

    private object Migration1To2 : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // 版本1到2无表结构变更
        }
    }
}
