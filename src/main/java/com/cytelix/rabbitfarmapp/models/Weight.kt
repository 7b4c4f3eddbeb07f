/*
 * Room entity for rows of rabbit_weights; rabbit_id is stored in the column
 * rabbit_weights_rabbit_id, and weight is kept as text.
 */
package com.cytelix.rabbitfarmapp.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "rabbit_weights")
data class Weight(
    @PrimaryKey val id:String,
    @ColumnInfo(name = "rabbit_weights_rabbit_id") val rabbit_id:String?=null,
    val weight:String?=null,
    val current_datetime:String?=null,
    val offline_weight:Boolean?=false
)
