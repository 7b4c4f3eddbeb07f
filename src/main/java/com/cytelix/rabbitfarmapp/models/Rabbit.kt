/*
 * Describes one rabbit as a row of the Room table rabbit, with dates, parents, breed and farm all
 * kept as plain nullable strings.
 */
package com.cytelix.rabbitfarmapp.models

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Only id is required; every other column defaults to null, and offline defaults to false.
 */
@Entity(tableName = "rabbit")
data class  Rabbit(
    @PrimaryKey val id: String,
    val unit: String? = null,
    val hutch: String? = null,
    val gender: String? = null,
    val date_aquired: String? = null,
    val age_aquired: String? = null,
    val source : String? = null,
    val sire: String? = null,
    val dam: String? = null,
    val breed_id: String? = null,
    val name: String? = null,
    val remarks: String? = null,
    val picture: String? = null,
    val status: String? = null,
    val farm_id: String? = null,
    val added_by_user: String? = null,
    val current_datetime: String? = null,
    val removed_datetime: String? = null,
    val offline: Boolean? = false
)
