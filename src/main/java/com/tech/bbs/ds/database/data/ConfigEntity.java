/*
 * Maps an empty Room entity onto the database table named config.
 */
package com.tech.bbs.ds.database.data;

import androidx.room.Entity;

@Entity(tableName = "config")
public final class ConfigEntity {
}
