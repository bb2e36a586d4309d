/*
 * Declares a Room database with one entity table at schema version 3 and hands out a single DAO
 * that is created lazily.
 */
package com.ralbetec.jalnoren.ds.database

import androidx.room.Database
import androidx.room.RoomDatabase

import com.ralbetec.jalnoren.ds.database.dao.DsDao
import com.ralbetec.jalnoren.ds.database.data.DsEntity

@Database(entities = [DsEntity::class], version = 3, exportSchema = false)
abstract class DsDatabase : RoomDatabase() {

    abstract fun createDao(): DsDao

    /**
     * Built on the first getDao call, so every later call returns that same DAO.
     */
    private val daoLazy: Lazy<DsDao> = lazy { createDao() }

    fun getDao(): DsDao {
        return daoLazy.value
    }
}
