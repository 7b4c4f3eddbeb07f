/*
 * Room entity for a breed type, mapping id and name to the breed_type_id and breed_name columns.
 */
package com.cytelix.rabbitfarmapp.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "breed_type_model")
data class BreedType(
    @PrimaryKey @ColumnInfo(name = "breed_type_id") var id: Int?,
    @ColumnInfo(name = "breed_name") var name: String? = null,
    var short_form: String? = null
)
