package com.cytelix.rabbitfarmapp.models

/**
 * Only id is required and non-null. The counters are strings, so parse them before doing any
 * arithmetic.
 */
internal data class BreedTotals(
    val id: String,
    val name: String? = null,
    val short_form: String? = null,
    val counter: String? = null,
    val counter2: String? = null
)
