package com.tech.bbs.ds.database.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "quickAction")
class QuickActionEntity {
    /**
     * Left at 0, Room assigns the id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id = 0

    var position = 0
    var label = ""
}
