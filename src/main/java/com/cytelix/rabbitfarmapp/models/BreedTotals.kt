/*
 * Room entity holding per-breed totals under a string id; the name and both counters are nullable
 * strings.
 */
package com.cytelix.rabbitfarmapp.models

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "breed_totals_model")
data class BreedTotals(
    @PrimaryKey val id: String,
    val name: String? = null,
    val short_form: String? = null,
    val counter: String? = null,
    val counter2: String? = null
)
