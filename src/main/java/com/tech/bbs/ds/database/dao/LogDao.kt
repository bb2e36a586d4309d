/*
 * Queries the debug log screens run on the `log` table. Inserts return row ids, lookups filter by
 * type or by route-URL prefix, and updateNetData fills in a network row's payload, matched by
 * netId, time and type.
 */
package com.tech.bbs.ds.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.tech.bbs.ds.database.data.LogEntity

/** Access to the `log` table; LogDaoImpl implements it. */
@Dao
interface LogDao {
    @Insert
    fun insertAll(vararg logs: LogEntity): List<Long>

    @Insert
    fun insertLog(logs: LogEntity): Long

    /**
     * A null url matches nothing, because NULL || '%' is NULL. A '%' or '_' inside url acts as a
     * wildcard, not a literal.
     */
    @Query("SELECT * FROM log WHERE routeUrl like :url || '%'")
    fun findByRouteUrl(url: String?): List<LogEntity>

    @Query("SELECT * FROM log")
    fun getAll(): List<LogEntity>

    @Query("SELECT * FROM log WHERE type = :type")
    fun findByType(type: String?): List<LogEntity>

    @RawQuery
    fun queryRaw(sql: SupportSQLiteQuery): List<LogEntity>

    @Query("DELETE FROM log")
    fun deleteAll()

    @Query("UPDATE log SET netData = :netData WHERE netId = :netId AND time = :time AND type = :type")
    fun updateNetData(netId: String?, time: Long, type: String?, netData: String?)

    @Delete
    fun deleteLogs(vararg datas: LogEntity)
}
