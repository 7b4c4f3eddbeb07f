/*
 * Room entity for breeding_type rows, also parsed from the breeding-cycle reply.
 */
package com.cytelix.rabbitfarmapp.ui.breeding

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "breeding_type")
class BreedingType(
    @PrimaryKey val id: String,
    val name: String? = null,
    val no_of_rabbits: String? = null
)
